/*
 * Fills a ListView with entries from a list of KQMomentDetail: the author's avatar, name, age and
 * level, plus the content, a formatted time and a like count. Rows are reused through a ViewHolder
 * stored as the view's tag. setData appends to the same list object passed to the constructor, so
 * the caller's list grows too. getItem returns null and getItemId returns 0, so the ListView
 * cannot tell rows apart by item or id.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMomentDetail
import com.welvarix.live.util.KQFormatCurrentData

/**
 * 动态详情页adapter
 */
class MomentDetailsAdapter(
    private val context: Context,
    private val trend: ArrayList<KQMomentDetail>
) :
    BaseAdapter() {
    override fun getCount(): Int {
        return trend.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Reuses convertView when the list hands one back, else inflates a row and keeps its
     * ViewHolder as the tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convertView = convertView ?: newRow(parent)
        // The cast assumes every reused view came from newRow. A view without a ViewHolder tag
        // would throw ClassCastException.
        val holder = convertView.tag as ViewHolder
        // Without an avatar view the row is left untouched
        Glide.with(convertView)
            .load(trend[position].user.avatar)
            .into(holder.civAvatar ?: return convertView)
        holder.tvName?.text = trend[position].user.nick_name
        holder.tvAge?.text = trend[position].user.age
        holder.tvLevel?.text = trend[position].user.user_level
        holder.tvContent?.text = trend[position].content
        holder.tvTime?.text = KQFormatCurrentData.getTimeRange2(trend[position].create_time)
        holder.tvZan?.text = trend[position].like_count
        return convertView
    }

    private fun newRow(parent: ViewGroup): View {
        val row = LayoutInflater.from(context).inflate(R.layout.item_moment_comment, parent, false)
        // Each view is looked up once per inflated row. The fields stay null when the layout lacks
        // an id, so the safe-call writes in getView skip that view.
        row.tag = ViewHolder().apply {
            civAvatar = row.findViewById(R.id.civ_avatar)
            tvName = row.findViewById(R.id.tv_name)
            tvAge = row.findViewById(R.id.tv_age)
            tvLevel = row.findViewById(R.id.tv_level)
            tvContent = row.findViewById(R.id.tv_content)
            tvTime = row.findViewById(R.id.tv_time)
            tvZan = row.findViewById(R.id.tv_zan)
        }
        return row
    }

    /**
     * Adds to the existing entries and never replaces them. A null argument adds nothing, but the
     * list is still refreshed.
     */
    fun setData(trend: ArrayList<KQMomentDetail>?) {
        if (trend != null) {
            this@MomentDetailsAdapter.trend.addAll(trend)
        }
        notifyDataSetChanged()
    }

    class ViewHolder {
        var civAvatar: ImageView? = null
        var tvName: TextView? = null
        var tvAge: TextView? = null
        var tvLevel: TextView? = null
        var tvContent: TextView? = null
        var tvTime: TextView? = null
        var tvZan: TextView? = null
        var tvLiuyan: TextView? = null
    }

}

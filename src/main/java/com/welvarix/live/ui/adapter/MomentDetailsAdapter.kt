package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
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
    /**
     * getItem and getItemId carry no data, so rows are looked up only by position.
     */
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
     * Expects convertView to be an existing row whose tag is a ViewHolder; no view is inflated
     * here.
     */
    override fun getView(position: Int, convertView: View, parent: ViewGroup): View {
        // The cast fails when the tag is missing or of another type.
        val holder = convertView.tag as ViewHolder
        // Without an avatar view the row is left untouched
        Glide.with(convertView)
            .load(trend[position].user.avatar)
            .into(holder.civAvatar ?: return convertView)
        // Text views that are null are skipped, so only the views present are filled.
        holder.tvName?.text = trend[position].user.nick_name
        holder.tvAge?.text = trend[position].user.age
        holder.tvLevel?.text = trend[position].user.user_level
        holder.tvContent?.text = trend[position].content
        holder.tvTime?.text = KQFormatCurrentData.getTimeRange2(trend[position].create_time)
        holder.tvZan?.text = trend[position].like_count
        return convertView
    }

    /**
     * New items are appended, never replacing the list; a null argument still triggers a refresh.
     */
    fun setData(trend: ArrayList<KQMomentDetail>?) {
        if (trend != null) {
            this@MomentDetailsAdapter.trend.addAll(trend)
        }
        notifyDataSetChanged()
    }

    /**
     * tvLiuyan is declared but never filled in getView.
     */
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

/*
 * Shows a vertical list of event-rank rows, each with type text, rank, team name and a logo loaded
 * through Glide. addList appends beans and refreshes the list, while clear empties it without
 * refreshing. getView reuses recycled rows through a ViewHolder kept in the row tag. Tapping a row
 * opens a web page whose address is built from the configured site domain, a sport path and the
 * event id.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQEventRankBean
import com.welvarix.live.ui.act.KQWebViewActivity
import com.welvarix.live.util.KQMyUserInstance

class KQVerticalScrollLayoutAdpter : BaseAdapter() {
    private val list = mutableListOf<KQEventRankBean>()
    /**
     * Appends to whatever is already held, so a caller wanting a fresh list calls clear first; a
     * null argument adds nothing but still notifies the list view.
     */
    fun addList(list: List<KQEventRankBean>?) {
        list?.let { this.list.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Empties the rows without notifying, so the list view keeps showing the old rows until a
     * later addList notifies it.
     */
    fun clear() {
        list.clear()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): KQEventRankBean {
        return list[position]
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }


    /**
     * A row is inflated only when convertView is null, and its ViewHolder is stored in the tag so
     * reused rows skip the findViewById lookups.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        var viewHolder: ViewHolder
        if (convertView == null) {
            convertView =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_match_rank, parent, false)
            viewHolder = ViewHolder(convertView)
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        viewHolder.tvTypeText.text = item.type_text
        viewHolder.tvPosition.text = "第" + item.position + "名"
        viewHolder.tvName.text = item.team_name
        val context = convertView?.context ?: return convertView
        Glide.with(context)
            .applyDefaultRequestOptions(
                RequestOptions().centerCrop().placeholder(R.mipmap.kq_moren)
            )
            .load(item.logo).into(viewHolder.ivLogo)
        // The position is kept in the tag and read back when the row is clicked to fetch the bean,
        // because recycled rows change position between binds.
        viewHolder.llSorceRank.tag = position
        viewHolder.llSorceRank.setOnClickListener { v: View ->
            val tag = v.tag as Int
            val item1 = getItem(tag)
            // The domain comes from the user config and falls back to empty when any link in the
            // chain is null; sport_id "1" picks the football path, and any other value, null
            // included, picks the basketball path.
            val origin_site_h5 =
                KQMyUserInstance.getInstance()?.userConfig?.config?.site_h5_prep_domain
                    ?: ""
            //足球
            val path =
                if (TextUtils.equals(item1.sport_id, "1")) "/database/league/football/" else "/database/league/basketball/"
            // Example: domain D, sport_id "1" and event_id 42 give D/database/league/football/42,
            // which is opened with the query sp_source=1 and an empty title.
            val format = String.format("%s%s%s", origin_site_h5, path, item1.event_id)
            KQWebViewActivity.start(v.context, "", "$format?sp_source=1")
        }
        return convertView
    }

    class ViewHolder(view: View) {
        val tvTypeText: TextView = view.findViewById(R.id.tv_type_text)
        val tvPosition: TextView = view.findViewById(R.id.tv_position)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val ivLogo: ImageView = view.findViewById(R.id.iv_logo)
        val llSorceRank: LinearLayout = view.findViewById(R.id.ll_sorce_rank)
    }
}

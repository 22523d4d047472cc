/*
 * Feeds event ranking entries into an AdapterView, one row per entry showing type text, position,
 * team name and a Glide-loaded logo. Rows are recycled through a ViewHolder kept in each view's
 * tag. Tapping a row's rank container builds a league page URL from the user config and the
 * entry's sport and event ids, then opens it in WebViewActivity. Entries are appended by addList
 * and removed by clear.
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
import com.welvarix.live.model.entity.EventRankBean
import com.welvarix.live.ui.act.WebViewActivity
import com.welvarix.live.util.MyUserInstance

class VerticalScrollLayoutAdpter : BaseAdapter() {

    private val list = mutableListOf<EventRankBean>()

    /**
     * A null list adds nothing but still triggers a redraw, while non-null entries are appended
     * after the existing ones rather than replacing them.
     */
    fun addList(list: List<EventRankBean>?) {
        if (list != null) {
            this.list.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun clear() {
        list.clear()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): EventRankBean {
        return list[position]
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        var holder: ViewHolder
        // The layout is inflated and a holder cached only for a fresh view, because a recycled
        // view already carries its holder in its tag.
        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.layout_match_rank, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        val bean = getItem(position)
        holder.tvTypeText.text = bean.type_text
        holder.tvPosition.text = bean.position
        holder.tvName.text = bean.team_name
        view.context?.apply {
            Glide.with(this)
                .applyDefaultRequestOptions(
                    RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.moren)

                )
                .load(bean.logo)
                .into(holder.ivLogo)
            // The click handler reads the row index back from this tag when the click happens.
            holder.llSorceRank.tag = position
            holder.llSorceRank.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val index = v.tag as Int
                    val bean = getItem(index)
                    val site_h5_prep_domain =
                        MyUserInstance.getInstance()?.userConfig?.config?.site_h5_prep_domain
                            ?: ""
                    var sportStr = ""
                    // A sport_id of exactly "1" picks the football path, and any other value, null
                    // included, picks basketball.
                    sportStr = if (TextUtils.equals(bean.sport_id, "1")) {
                        "/database/league/football/"
                    } else {
                        "/database/league/basketball/"
                    }
                    // For example, config domain D, sport_id "1" and event_id 42 give
                    // D/database/league/football/42, and ?sp_source=1 is appended below. A missing
                    // domain leaves only the path.
                    val url = String.format(
                        "%s%s%s", site_h5_prep_domain,
                        sportStr, bean.event_id
                    )
                    WebViewActivity.start(v.context, "", "$url?sp_source=1")
                }
            })
        }
        return view!!
    }

    class ViewHolder(view: View) {
        val tvTypeText: TextView = view.findViewById(R.id.tv_type_text)
        val tvPosition: TextView = view.findViewById(R.id.tv_position)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val ivLogo: ImageView = view.findViewById(R.id.iv_logo)
        val llSorceRank: LinearLayout = view.findViewById(R.id.ll_sorce_rank)
    }
}

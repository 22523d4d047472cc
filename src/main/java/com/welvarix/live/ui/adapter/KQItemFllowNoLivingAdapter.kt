/*
 * Binds a followed user who is not live: avatar, nickname, fan count and a horizontal strip of
 * recent matches. Fan counts above 10000 are shown in 万 through getintimacy. Each row that has
 * matches gets a new KQItemFllowNoLivingBookingAdapter on its nested RecyclerView.
 */
package com.welvarix.live.ui.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQAttentUser
import java.text.DecimalFormat

class KQItemFllowNoLivingAdapter(data: List<KQAttentUser>) :
        BaseQuickAdapter<KQAttentUser, BaseViewHolder>(R.layout.item_fllow_no_living_adapter, data) {

    /**
     * Holds only the adapter created by the latest bind that had matches, and each such bind
     * replaces it.
     */
    var itemFllowNoLivingBookingAdapter: KQItemFllowNoLivingBookingAdapter? = null

    override fun convert(helper: BaseViewHolder, item: KQAttentUser) {
        Glide.with(helper.itemView.context).applyDefaultRequestOptions(
                RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.kq_moren)
        )
                .load(item.avatar).into(helper.getView(R.id.civ_avatar))
        helper.setText(R.id.tv_nickname, item.nick_name)

        if (item.fans_count > 10000) {

            // Example: 150000 fans gives 15.0, shown as 15.0万, while exactly 10000 stays as 10000.
            helper.getView<TextView>(R.id.tv_attend_num).text = getintimacy(item.fans_count * 1f / 10000) + "万"
        } else {
            helper.getView<TextView>(R.id.tv_attend_num).text = item.fans_count.toString()
        }


        // When recent_matchs is null the RecyclerView's adapter is cleared, so a recycled row
        // shows no matches.
        if (item.recent_matchs != null) {
            helper.getView<RecyclerView>(R.id.rv).apply {
                // A fresh layout manager and adapter are set on every bind, so the recycled
                // RecyclerView never keeps the previous row's matches.
                layoutManager = LinearLayoutManager(helper.itemView.context, RecyclerView.HORIZONTAL, false)
                itemFllowNoLivingBookingAdapter = KQItemFllowNoLivingBookingAdapter(item.recent_matchs)
                adapter = itemFllowNoLivingBookingAdapter
            }
        } else {
            helper.getView<RecyclerView>(R.id.rv).adapter = null
        }
    }

    private fun getintimacy(profile: Float): String {
        // Keeps one fraction digit, so a value like 1.26 is shown as 1.3.
        return DecimalFormat(".0").format(profile)
    }
}

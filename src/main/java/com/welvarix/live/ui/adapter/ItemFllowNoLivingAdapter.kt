/*
 * Binds each followed user to a row with a Glide-loaded avatar, a nickname, a follower count and a
 * horizontal nested list of recent matches. Follower counts above 10000 are divided by 10000,
 * formatted to one decimal place and given the suffix 万. Each bind that has matches creates a new
 * ItemFllowNoLivingBookingAdapter and a new layout manager for that row's RecyclerView.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.AttentUser
import java.text.DecimalFormat

class ItemFllowNoLivingAdapter(data: List<AttentUser>?) :
    BaseQuickAdapter<AttentUser, BaseViewHolder>(R.layout.item_fllow_no_living_adapter, data) {
    /**
     * Each bind with matches overwrites this field, so it holds only the nested adapter from the
     * latest such bind, which may belong to any row.
     */
    var itemFllowNoLivingBookingAdapter: ItemFllowNoLivingBookingAdapter? = null
    override fun convert(helper: BaseViewHolder, item: AttentUser) {
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.moren))
            .load(item.avatar)
            .into(helper.getView<ImageView>(R.id.civ_avatar))
        helper.setText(R.id.tv_nickname,item.nick_name)
        if (item.fans_count>10000){
            // For example, 123456 fans becomes 12.3456f, which formats as "12.3万". Exactly 10000
            // takes the else branch and shows "10000".
            helper.getView<TextView>(R.id.tv_attend_num).text = getintimacy((item.fans_count * 1.0f / 10000)) + "万"
        }else{
            helper.getView<TextView>(R.id.tv_attend_num).text = item.fans_count.toString()
        }
        // When recent_matchs is null the nested list's adapter is cleared, so a recycled row does
        // not keep the previous user's matches.
        if (item.recent_matchs!=null) {
            helper.getView<RecyclerView>(R.id.rv).apply {
                // The layout manager is replaced on every bind along with the adapter.
                layoutManager= LinearLayoutManager(helper.itemView.context,LinearLayoutManager.HORIZONTAL,false)
                itemFllowNoLivingBookingAdapter = ItemFllowNoLivingBookingAdapter(item.recent_matchs)
                adapter = itemFllowNoLivingBookingAdapter
            }
        } else {
            helper.getView<RecyclerView>(R.id.rv).adapter = null
        }

    }

    private fun getintimacy(number: Float): String {
        // The pattern ".0" keeps one fraction digit and, by DecimalFormat's default, rounds
        // half-even. Callers pass values above 1, so the integer digits still appear.
        val df = DecimalFormat(".0")
        return df.format(number)
    }
}

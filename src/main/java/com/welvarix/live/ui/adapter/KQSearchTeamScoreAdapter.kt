/*
 * Binds team search result rows from the same bean and layout as the league list, loading the logo
 * into a circular image view with centre crop and a default placeholder.
 */
package com.welvarix.live.ui.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQLeagueMatchBean

import de.hdodenhof.circleimageview.CircleImageView

class KQSearchTeamScoreAdapter(data: List<KQLeagueMatchBean.DataBean>?)
    : BaseQuickAdapter<KQLeagueMatchBean.DataBean, BaseViewHolder>(R.layout.item_search_league_match,data) {
    override fun convert(helper: BaseViewHolder, item: KQLeagueMatchBean.DataBean) {
        helper.setText(R.id.tv_name,item.nameZh)
        // The cast throws ClassCastException unless iv_logo in item_search_league_match is a
        // CircleImageView.
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions()
                .centerCrop().placeholder(R.mipmap.kq_moren)).load(item.logo).into(helper.getView<View>(R.id.iv_logo) as CircleImageView)
    }
}

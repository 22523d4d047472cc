/*
 * Binds each league or event search result row: nameZh goes into tv_name, and Glide loads the logo
 * URL into iv_logo, cropped to fill, with a default image shown until it arrives.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQLeagueMatchBean

/**
 * 搜索-联赛/赛事
 */
class KQSearchLeagueMatchScoreAdapter(data: List<KQLeagueMatchBean.DataBean>?)
    : BaseQuickAdapter<KQLeagueMatchBean.DataBean, BaseViewHolder>(R.layout.item_search_league_match, data) {

    override fun convert(helper: BaseViewHolder, item: KQLeagueMatchBean.DataBean) {
        helper.setText(R.id.tv_name,item.nameZh)
        // The cast relies on iv_logo in item_search_league_match being an ImageView or a subclass
        // of it.
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions()
                .centerCrop().placeholder(R.mipmap.kq_moren)).load(item.logo).into(helper.getView<View>(R.id.iv_logo) as ImageView)
    }
}

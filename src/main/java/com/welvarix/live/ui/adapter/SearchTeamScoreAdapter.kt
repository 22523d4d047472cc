/*
 * Binds LeagueMatchBean.DataBean items to the same item_search_league_match layout used for
 * leagues, so team rows look identical: nameZh in tv_name and the logo center-cropped by Glide
 * with a placeholder.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.LeagueMatchBean

class SearchTeamScoreAdapter(data: List<LeagueMatchBean.DataBean>?) :
    BaseQuickAdapter<LeagueMatchBean.DataBean, BaseViewHolder>(R.layout.item_search_league_match, data){
    override fun convert(helper: BaseViewHolder, item: LeagueMatchBean.DataBean) {

        helper.setText(R.id.tv_name,item.nameZh)

        // Throws if the layout has no iv_logo, because of the !!.
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren)).load(item.logo).into(helper.getView<ImageView>(R.id.iv_logo)!!)
    }
}

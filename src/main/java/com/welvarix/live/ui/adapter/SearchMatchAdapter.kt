/*
 * Binds KQMatchList items to search result rows that show both team logos and names, a league name
 * and a time line, and groups consecutive matches under a date header. To decide whether to show
 * the header, the row compares its own formatted time with that of the entry before it in data, so
 * data must stay in the same order as the adapter positions.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyTextUtils

class SearchMatchAdapter(data: List<KQMatchList>?) :
    BaseQuickAdapter<KQMatchList, BaseViewHolder>(R.layout.item_search_match, data){
    override fun convert(helper: BaseViewHolder, item: KQMatchList) {

        var timeStr:String
        // Position 0 compares against an empty string, so the first row shows its header unless
        // its own formatted time is empty too. For example, times formatting to A, A, B show
        // headers on rows 0 and 2 only.
        timeStr = if(helper.adapterPosition == 0){
            ""
        }else{
            var item = data[helper.adapterPosition - 1]
            KQDateUtil.allTimeToString2(item.time * 1000)
        }
        val itemTime = KQDateUtil.allTimeToString2(item.time * 1000)

        if(!TextUtils.equals(timeStr,itemTime)){
            helper.setText(R.id.tv_time,KQDateUtil.allTimeToString2(item.time * 1000))
            helper.setGone(R.id.tv_time,true)
        }else{
            helper.setGone(R.id.tv_time,false)
        }

        //主队
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren).centerCrop()).load(item.hometeam.logo).into(helper.getView<ImageView>(R.id.iv_home_logo)!!)
        //客队
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren).centerCrop()).load(item.awayteam.logo).into(helper.getView<ImageView>(R.id.iv_guest_logo)!!)

        // Uses the short Chinese name and falls back to the full name when it is empty. The league
        // name below follows the same rule.
        val homeTeamName = if(TextUtils.isEmpty(item.hometeam.short_name_zh)){item.hometeam.name_zh}else{item.hometeam.short_name_zh}
        val guestTeamName = if(TextUtils.isEmpty(item.awayteam.short_name_zh)){item.awayteam.name_zh}else{item.awayteam.short_name_zh}
        helper.setText(R.id.tv_home_name,homeTeamName)
        helper.setText(R.id.tv_guest_name,guestTeamName)

        helper.setText(R.id.tv_word_time,"文字直播:"+KQDateUtil.allTimeToString2(item.time * 1000))

        if(!KQMyTextUtils.isEmpty(item.matchevent.short_name_zh)){
            helper.setText(R.id.tv_league,item.matchevent.short_name_zh)
        }else{
            helper.setText(R.id.tv_league,item.matchevent.name_zh)
        }

    }
}

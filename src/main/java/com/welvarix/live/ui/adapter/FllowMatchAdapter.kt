/*
 * Binds followed matches: competition and team names, both team logos, a follow icon, and a status
 * area whose layout depends on sport and status. For sports 1 and 2, status 1 shows the status
 * name and time in ll_status, while the other listed statuses show only the name in tv_match. Taps
 * on the follow icon pass the row's match to the listener set through setOnAttendClickListener.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.Awayteam
import com.welvarix.live.model.entity.Hometeam
import com.welvarix.live.model.entity.MatchList
import com.welvarix.live.model.entity.Matchevent
import com.welvarix.live.util.DateUtil
import com.welvarix.live.util.MyTextUtils
import com.welvarix.live.widget.RedFormBasketBallStatus
import com.welvarix.live.widget.RedFormFoodBallStatus

import de.hdodenhof.circleimageview.CircleImageView

class FllowMatchAdapter(data:List<MatchList>):BaseQuickAdapter<MatchList, BaseViewHolder>(R.layout.item_fllow_match,data){

    /**
     * Receives the match whose follow icon was tapped.
     */
    interface OnAttendClickListener{
        fun onAttendClick(item: MatchList)
    }

    /**
     * This is read at click time rather than bind time, so a listener set or cleared after rows
     * are bound still takes effect.
     */
    private var onAttendClickListener : OnAttendClickListener?=null

    fun setOnAttendClickListener(onAttendClickListener: OnAttendClickListener?) {
        this.onAttendClickListener = onAttendClickListener
    }

    override fun convert(helper: BaseViewHolder, item: MatchList) {
        val matchevent: Matchevent = item.matchevent
        helper.setText(R.id.event_short_name_zh,matchevent.short_name_zh)
        val hometeam: Hometeam =item.hometeam
        helper.setText(R.id.home_short_name_zh,hometeam.name_zh)
        val awayteam: Awayteam =item.awayteam
        helper.setText(R.id.away_short_name_zh,awayteam.name_zh)
        // Without the logo views there is nothing more to bind
        Glide.with(helper.itemView.context).applyDefaultRequestOptions(
            RequestOptions().centerCrop()
                .placeholder(R.mipmap.moren)
        )
            .load(item.hometeam.logo).into(helper.getView<CircleImageView>(R.id.home_logo) ?: return)
        Glide.with(helper.itemView.context).applyDefaultRequestOptions(
            RequestOptions().centerCrop()
                .placeholder(R.mipmap.moren)
        )
            .load(item.awayteam.logo).into(helper.getView<CircleImageView>(R.id.away_logo) ?: return)
        // The time is multiplied by 1000 before formatting and is shown only in the status 1
        // branches below.
        val time = DateUtil.allTimeToString2(item.time * 1000)
        // Any value other than "1", including an empty one, gets ic_favorite, and "1" gets
        // ic_favorite_pre from the next check. Every bind therefore sets the icon, and a reused
        // row does not keep the previous match's icon.
        if(!MyTextUtils.isEmpty(item.attented)&&TextUtils.equals(item.attented,"1")){
            //已关注
        }else{
            //未关注
            helper.setBackgroundRes(R.id.tv_attented,R.mipmap.ic_favorite)
        }
        if(!MyTextUtils.isEmpty(item.attented)&&TextUtils.equals(item.attented,"1")){
            //已经关注
            helper.setBackgroundRes(R.id.tv_attented,R.mipmap.ic_favorite_pre)
        }
        // Sport ids other than 1 and 2 leave tv_match and ll_status as they are.
        when (item.sport_id) {
            //足球
            1 -> {
                // The status string is parsed with Integer.valueOf, which throws
                // NumberFormatException on non-numeric text. For example, "1" shows ll_status with
                // the time, while "8" shows only the name in tv_match.
                when (Integer.valueOf(item.status)) {
                    0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                        helper.setText(R.id.tv_match,
                            RedFormFoodBallStatus.getName(Integer.valueOf(item.status)))
                        helper.getView<View>(R.id.tv_match).setVisibility(View.VISIBLE)
                        helper.getView<View>(R.id.ll_status).setVisibility(View.GONE)
                    }
                    1 -> {
                        helper.getView<View>(R.id.tv_match).setVisibility(View.GONE)
                        helper.getView<View>(R.id.ll_status).setVisibility(View.VISIBLE)
                        helper.setText(R.id.tv_match_status,
                            RedFormFoodBallStatus.getName(Integer.valueOf(item.status)))
                        helper.setText(R.id.tv_match_time, time)
                    }
                }
            }
            //篮球
            2 -> {
                // Basketball uses its own status names and accepts 2 to 15 for the label-only
                // layout, where football accepts 0 and 2 to 13.
                when (Integer.valueOf(item.status)) {
                    1 -> {
                        helper.getView<View>(R.id.tv_match).setVisibility(View.GONE)
                        helper.getView<View>(R.id.ll_status).setVisibility(View.VISIBLE)
                        helper.setText(R.id.tv_match_status,
                            RedFormBasketBallStatus.getName(Integer.valueOf(item.status)))
                        helper.setText(R.id.tv_match_time, time)
                    }
                    2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                        helper.setText(R.id.tv_match,
                            RedFormBasketBallStatus.getName(Integer.valueOf(item.status)))
                        helper.getView<View>(R.id.tv_match).setVisibility(View.VISIBLE)
                        helper.getView<View>(R.id.ll_status).setVisibility(View.GONE)
                    }
                }
            }
        }
        // A new listener is set on every bind, so the click reports this row's item rather than
        // one from an earlier bind of the same view.
        helper.getView<View>(R.id.tv_attented).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if(onAttendClickListener!=null){
                    onAttendClickListener?.onAttendClick(item)
                }
            }
        })
        // The flag is true for every row but the last, because adapterPosition+1 equals mData.size
        // only at the final index; for example, with 5 matches, position 4 gives false.
        helper.setGone(R.id.rl_view,(helper.adapterPosition+1)!=mData.size)
    }

}

/*
 * Binds each KQMatchList to one row of a live World Cup match list. Each row gets a title, both
 * team names and logos, the two scores, a state icon and the kickoff time. BaseQuickAdapter
 * inflates the single row layout and calls convert for each visible position, so every view a row
 * uses is set again on each bind.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyTextUtils

class WorldCupLiveMatchAdapter(data: List<KQMatchList>?) :
    BaseQuickAdapter<KQMatchList, BaseViewHolder>(R.layout.item_world_cup_live_match_football, data) {
    private var onAttendClickListener: KQMatchAdapter.OnAttendClickListener? = null
    override fun convert(helper: BaseViewHolder, data: KQMatchList) {
        // The first row hides v_line, because setGone with false means GONE. Every later row shows
        // it, so only rows below the top get the separator.
        if (helper.layoutPosition == 0) helper.setGone(
            R.id.v_line,
            false
        ) else helper.setGone(R.id.v_line, true)
        // A fixed fallback title is used when group_name is empty or matchevent is null. Otherwise
        // the title is formatted from group_name and matchevent.cur_round, for example group "B"
        // with round 2.
        helper.setText(
            R.id.tv_title,
            if (KQMyTextUtils.isEmpty(data.group_name) || data.matchevent == null) "世界杯" else String.format(
                "%s组第%d轮",
                data.group_name,
                data.matchevent.cur_round
            )
        )
        helper.setText(R.id.tv_hometeam_score, data.home_score)
        helper.setText(R.id.tv_awayteam_score, data.away_score)
        // A null hometeam gives a fixed placeholder name and loads no logo. Otherwise
        // short_name_zh is shown, or name_zh when short_name_zh is empty.
        if (data.hometeam == null) {
            helper.setText(R.id.hometeam_tv, "主队")
        } else {
            helper.setText(
                R.id.hometeam_tv,
                if (KQMyTextUtils.isEmpty(data.hometeam.short_name_zh)) data.hometeam.name_zh else data.hometeam.short_name_zh
            )
            // Glide shows the moren placeholder while country_logo loads, then center-crops the
            // logo into hometeam_iv.
            Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
                .load(data.hometeam.country_logo).into(helper.getView<View>(R.id.hometeam_iv) as ImageView)
        }
        // Same rule as the home side: a null awayteam gets a placeholder name and no logo, and
        // otherwise the short name is preferred over name_zh.
        if (data.awayteam == null) {
            helper.setText(R.id.awayteam_tv, "客队")
        } else {
            helper.setText(
                R.id.awayteam_tv,
                if (KQMyTextUtils.isEmpty(data.awayteam.short_name_zh)) data.awayteam.name_zh else data.awayteam.short_name_zh
            )
            Glide.with(mContext)
                .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
                .load(data.awayteam.country_logo).into(helper.getView<View>(R.id.awayteam_iv) as ImageView)
        }
        // Statuses "1" and "8" each get their own state icon and color_333333 scores. Any other
        // value, including null or empty, falls to the last branch with the start icon and
        // color_FF7517 scores.
        if (TextUtils.equals(data.status, "1")) {
            helper.setBackgroundRes(R.id.iv_state, R.mipmap.ic_world_cup_match_notstart)
            helper.setTextColor(
                R.id.tv_hometeam_score,
                mContext.resources.getColor(R.color.color_333333)
            )
            helper.setTextColor(
                R.id.tv_awayteam_score,
                mContext.resources.getColor(R.color.color_333333)
            )
        } else if (TextUtils.equals(data.status, "8")) {
            helper.setBackgroundRes(R.id.iv_state, R.mipmap.ic_world_cup_match_end)
            helper.setTextColor(
                R.id.tv_hometeam_score,
                mContext.resources.getColor(R.color.color_333333)
            )
            helper.setTextColor(
                R.id.tv_awayteam_score,
                mContext.resources.getColor(R.color.color_333333)
            )
        } else {
            helper.setBackgroundRes(R.id.iv_state, R.mipmap.ic_world_cup_match_start)
            helper.setTextColor(
                R.id.tv_hometeam_score,
                mContext.resources.getColor(R.color.color_FF7517)
            )
            helper.setTextColor(
                R.id.tv_awayteam_score,
                mContext.resources.getColor(R.color.color_FF7517)
            )
        }
        // time is in seconds and is multiplied by 1000 because KQDateUtil.getOldTime takes
        // milliseconds here, as it does below for the date and week.
        helper.setText(R.id.tv_time, KQDateUtil.getOldTime(data.time.times(1000), "HH:mm"))
    }

    /**
     * Stores the listener in onAttendClickListener, and passing null clears it.
     */
    fun setOnAttendClickListener(onAttendClickListener: KQMatchAdapter.OnAttendClickListener?) {
        this.onAttendClickListener = onAttendClickListener
    }

    interface OnAttendClickListener {
        fun onAttendClick(item: KQMatchList)
    }
}

/*
 * Binds football and basketball match rows in a list through the multi-type quick adapter: convert
 * first picks the sport branch by item view type to fill the league name, score, status label,
 * odds or quarter scores, then runs shared steps for the day header, live indicator, playback or
 * anchor area, kickoff time, data bar and recommend badge. The canMarquee flag is shared by all
 * rows, and changing it rebinds the whole list. The attend listener is read when a star icon is
 * clicked, not when the row is bound. Status codes are matched as strings, so the same code means
 * different labels in the two sports.
 */
package com.welvarix.live.ui.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.ekq.utils.DipPxUtils
import com.common.ekq.widget.MarqueeTextView
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQDpUtil
import com.welvarix.live.util.KQMyTextUtils
import com.welvarix.live.util.KQMyUserInstance
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Every view property is set again on each bind because view holders are recycled, so a branch
 * that skips a view would leave the previous row's value on screen.
 */
class KQMatchAdapter(data: List<KQMatchList>)
    : BaseMultiItemQuickAdapter<KQMatchList, BaseViewHolder>(data) {

    /**
     * Defaults to true; convert reads it on every bind to switch both team name views between
     * scrolling marquee and end-ellipsis truncation.
     */
    private var canMarquee: Boolean = true
    /**
     * May be null; clicks on the star icon then do nothing.
     */
    private var onAttendClickListener: OnAttendClickListener? = null

    /**
     * convert's when treats view type 1 as football and every other type as basketball, so these
     * two registrations are the layouts its view ids are looked up in.
     */
    init {
        addItemType(1, R.layout.item_match_football)
        addItemType(2, R.layout.item_match_basketball)
    }

    /**
     * notifyDataSetChanged is needed because rows already on screen keep their old ellipsize mode
     * until they are bound again.
     */
    fun setCanMarquee(canMarquee: Boolean) {
        this.canMarquee = canMarquee
        notifyDataSetChanged()
    }

    /**
     * No rebind is needed: the click lambdas read this field when clicked, so existing rows use
     * the new listener at once.
     */
    fun setOnAttendClickListener(onAttendClickListener: OnAttendClickListener?) {
        this.onAttendClickListener = onAttendClickListener
    }

    /**
     * Returns early for a null item, which leaves the recycled view showing whatever it held
     * before.
     */
    override fun convert(helper: BaseViewHolder, data: KQMatchList?) {
        if (data == null) {
            return
        }

        // Both branches set ellipsize and isfocued on both team views, so a recycled row never
        // keeps the other mode.
        if (!canMarquee) {
            (helper.getView(R.id.hometeam_tv) as MarqueeTextView).ellipsize = TextUtils.TruncateAt.END
            (helper.getView(R.id.awayteam_tv) as MarqueeTextView).ellipsize = TextUtils.TruncateAt.END
            (helper.getView(R.id.hometeam_tv) as MarqueeTextView).isfocued = false
            (helper.getView(R.id.awayteam_tv) as MarqueeTextView).isfocued = false
        } else {
            (helper.getView(R.id.hometeam_tv) as MarqueeTextView).ellipsize = TextUtils.TruncateAt.MARQUEE
            (helper.getView(R.id.awayteam_tv) as MarqueeTextView).ellipsize = TextUtils.TruncateAt.MARQUEE
            (helper.getView(R.id.hometeam_tv) as MarqueeTextView).isfocued = true
            (helper.getView(R.id.awayteam_tv) as MarqueeTextView).isfocued = true
        }

        // 赛事比分
        var isFinish = false
        // The football branch ends with card counts; the basketball branch ends with quarter
        // scores. Both branches set isFinish, which is later used to decide whether the playback
        // area is shown.
        when (helper.itemViewType) {
            1 -> {
                // The short name is used unless KQMyTextUtils.isEmpty reports it empty, in which
                // case the full name is used; a null event shows a generic league label.
                if (data.matchevent != null) {
                    if (KQMyTextUtils.isEmpty(data.matchevent.short_name_zh)) {
                        helper.setText(R.id.match_name, data.matchevent.name_zh)
                    } else {
                        helper.setText(R.id.match_name, data.matchevent.short_name_zh)
                    }
                } else {
                    helper.setText(R.id.match_name, "足球联赛")
                }

                // The score is written first and is then replaced with "VS" when status is "1".
                helper.setText(R.id.score_tv, data.home_score.toString() + "-" + data.away_score.toString())

                // The red color is reset on every bind because the not-started branch turns it
                // grey, and a recycled view would otherwise stay grey.
                helper.setTextColor(R.id.kickoff_time_tv, mContext.resources.getColor(R.color.color_BD5B5B))
                if (TextUtils.equals(data.status, "1")) {        // 未开赛
                    helper.setText(R.id.kickoff_time_tv, "未开赛")
                    helper.setTextColor(R.id.kickoff_time_tv, mContext.resources.getColor(R.color.color_999999))
                    helper.setText(R.id.score_tv, "VS")
                } else if (TextUtils.equals(data.status, "2")) { // 上半场
                    // Elapsed seconds since data.time, which is in epoch seconds (it is multiplied
                    // by 1000 for date formatting below). For example, t = 1500 gives
                    // getRemainingTime("1500", 0) = "25'", shown as "上半场 25'". When t is 0 or
                    // less, only the label is shown.
                    val t = System.currentTimeMillis() / 1000 - data.time
                    // Offset 0: first-half minutes count from data.time.
                    helper.setText(R.id.kickoff_time_tv, "上半场 " + if (t > 0) getRemainingTime(t.toString(), 0) else "")
                } else if (TextUtils.equals(data.status, "3")) { // 中场
                    // Half-time shows a fixed 45' and does not use the clock.
                    helper.setText(R.id.kickoff_time_tv, "中场 " + "45'")
                } else if (TextUtils.equals(data.status, "4")) { // 下半场
                    val t = System.currentTimeMillis() / 1000 - data.time
                    // The offset 15 is subtracted from whole minutes. For example, t = 4200 gives
                    // 70 - 15 = 55, shown as "55'"; t = 6600 gives 110 - 15 = 95, which is capped
                    // to "90+'".
                    helper.setText(R.id.kickoff_time_tv, "下半场 " + if (t > 0) getRemainingTime(t.toString(), 15) else "")
                } else if (TextUtils.equals(data.status, "5")) { // 加时赛
                    // Extra time shows a fixed "90+'" label and no computed minute.
                    helper.setText(R.id.kickoff_time_tv, "加时赛 " + "90+'")
                } else if (TextUtils.equals(data.status, "7")) { // 点球决战
                    helper.setText(R.id.kickoff_time_tv, "点球决战")
                } else if (TextUtils.equals(data.status, "8")) { // 完场
                    helper.setText(R.id.kickoff_time_tv, "完场")
                    // Only football status "8" sets isFinish, so playback can appear only for
                    // finished football matches in this branch.
                    isFinish = true
                } else if (TextUtils.equals(data.status, "13")) { // 待定
                    helper.setText(R.id.kickoff_time_tv, "待定")
                } else if (TextUtils.equals(data.status, "11")) { // 腰斩
                    helper.setText(R.id.kickoff_time_tv, "腰斩")
                } else if (TextUtils.equals(data.status, "12")) { // 取消
                    helper.setText(R.id.kickoff_time_tv, "取消")
                } else if (TextUtils.equals(data.status, "10")) { // 中断
                    helper.setText(R.id.kickoff_time_tv, "中断")
                } else if (TextUtils.equals(data.status, "9")) { // 推迟
                    helper.setText(R.id.kickoff_time_tv, "推迟")
                } else {
                    // Any other code, including "6" or null, leaves the label empty.
                    helper.setText(R.id.kickoff_time_tv, "")
                }

                // 关注按钮显示
                if (!KQMyTextUtils.isEmpty(data.attented)) {
                    // Only attented equal to "1" gets the filled star; any other value, and null
                    // or empty, gets the outline star.
                    if (TextUtils.equals(data.attented, "1")) {
                        helper.setImageResource(R.id.iv_attend, R.mipmap.kq_ic_favorite_pre)
                    } else {
                        helper.setImageResource(R.id.iv_attend, R.mipmap.kq_ic_favorite)
                    }
                } else {
                    helper.setImageResource(R.id.iv_attend, R.mipmap.kq_ic_favorite)
                }

                // 主队信息
                if (data.hometeam == null) {
                    // A null home team gets a placeholder name.
                    helper.setText(R.id.hometeam_tv, "主队")
                } else {
                    // The short name is preferred and the full name is used when the short name is
                    // empty, the same rule as for the league name.
                    helper.setText(R.id.hometeam_tv, if (KQMyTextUtils.isEmpty(data.hometeam.short_name_zh)) data.hometeam.name_zh else data.hometeam.short_name_zh)
                    // The placeholder image is shown while the logo loads; centerCrop fills the
                    // circular view.
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.kq_moren))
                            .load(data.hometeam.logo)
                            .into(helper.getView(R.id.hometeam_iv) as CircleImageView)
                }
                // 客队信息
                if (data.awayteam == null) {
                    // A null away team gets a placeholder name.
                    helper.setText(R.id.awayteam_tv, "客队")
                } else {
                    // The same short-name-first rule as for the home team.
                    helper.setText(R.id.awayteam_tv, if (KQMyTextUtils.isEmpty(data.awayteam.short_name_zh)) data.awayteam.name_zh else data.awayteam.short_name_zh)
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.kq_moren))
                            .load(data.awayteam.logo)
                            .into(helper.getView(R.id.awayteam_iv) as CircleImageView)
                }

                // 关注赛程
                helper.getView<View>(R.id.iv_attend).setOnClickListener { v: View? ->
                    if (onAttendClickListener != null) {
                        // The listener is set again on each bind, so the lambda captures this
                        // row's current item rather than the one the recycled view showed before.
                        onAttendClickListener?.onAttendClick(data)
                    }
                }

                // 半场&角球比分
                helper.setText(R.id.half_data_tv, String.format("半：%d-%d", data.home_halfscore, data.away_halfscore))
                // Both lines use %d, so home 1 and away 0 half-time goals give "半：1-0"; corner
                // counts use the same pattern.
                helper.setText(R.id.angle_data_tv, String.format("角：%d-%d", data.home_corner, data.away_corner))

                // 亚盘&大小盘
                if (data.odd != null) {
                    // The Asian handicap's three values are joined with spaces in home_odds_tv,
                    // and the over/under values go in away_odds_tv; each view is blanked when its
                    // odds object is missing.
                    if (data.odd.asia != null) {
                        helper.setText(R.id.home_odds_tv, String.format("%s %s %s", data.odd.asia.value1, data.odd.asia.value2, data.odd.asia.value3))
                    } else {
                        helper.setText(R.id.home_odds_tv, "")
                    }

                    if (data.odd.bs != null) {
                        helper.setText(R.id.away_odds_tv, String.format("%s %s %s", data.odd.bs.value1, data.odd.bs.value2, data.odd.bs.value3))
                    } else {
                        helper.setText(R.id.away_odds_tv, "")
                    }
                } else {
                    // Without any odds object, both odds lines are cleared so they do not keep a
                    // recycled row's text.
                    helper.setText(R.id.home_odds_tv, "")
                    helper.setText(R.id.away_odds_tv, "")
                }

                // 黄牌红牌
                if (data.home_yellowcard > 0) {
                    // In this helper the boolean means visible: true shows the view and false sets
                    // it to GONE. Each card count is shown only when it is above zero.
                    helper.setGone(R.id.home_yellowcard_tv, true)
                    helper.setText(R.id.home_yellowcard_tv, data.home_yellowcard.toString() + "")
                } else {
                    helper.setGone(R.id.home_yellowcard_tv, false)
                }

                if (data.home_redcard > 0) {
                    // A red card count of 0 or less hides the badge instead of showing "0".
                    helper.setGone(R.id.home_redcard_tv, true)
                    helper.setText(R.id.home_redcard_tv, data.home_redcard.toString() + "")
                } else {
                    helper.setGone(R.id.home_redcard_tv, false)
                }

                if (data.away_yellowcard > 0) {
                    // The away badges follow the same show-when-positive rule as the home badges.
                    helper.setGone(R.id.away_yellowcard_tv, true)
                    helper.setText(R.id.away_yellowcard_tv, data.away_yellowcard.toString() + "")
                } else {
                    helper.setGone(R.id.away_yellowcard_tv, false)
                }

                if (data.away_redcard > 0) {
                    // Showing the count and the text together keeps the badge from showing a stale
                    // number after recycling.
                    helper.setGone(R.id.away_redcard_tv, true)
                    helper.setText(R.id.away_redcard_tv, data.away_redcard.toString() + "")
                } else {
                    helper.setGone(R.id.away_redcard_tv, false)
                }
            }
            else -> {
                // The basketball branch uses the same league-name rule with a basketball fallback
                // label.
                if (data.matchevent != null) {
                    if (KQMyTextUtils.isEmpty(data.matchevent.short_name_zh)) {
                        helper.setText(R.id.match_name, data.matchevent.name_zh)
                    } else {
                        helper.setText(R.id.match_name, data.matchevent.short_name_zh)
                    }
                } else {
                    helper.setText(R.id.match_name, "篮球联赛")
                }

                // 主队信息
                if (data.hometeam == null) {
                    helper.setText(R.id.hometeam_tv, "主队")
                } else {
                    // The same short-name-first rule and logo loading as in the football branch.
                    helper.setText(R.id.hometeam_tv, if (KQMyTextUtils.isEmpty(data.hometeam.short_name_zh)) data.hometeam.name_zh else data.hometeam.short_name_zh)
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.kq_moren))
                            .load(data.hometeam.logo)
                            .into(helper.getView(R.id.hometeam_iv) as CircleImageView)
                }

                // 让球&大小
                if (data.odd != null) {
                    // Only value2 of the handicap is shown; a missing odds object, handicap or
                    // value2 shows "-".
                    if (data.odd.asia != null && data.odd.asia.value2 != null) {
                        helper.setText(R.id.half_data_tv, String.format("让：%s", data.odd.asia.value2))
                    } else {
                        helper.setText(R.id.half_data_tv, "让：-")
                    }
                } else {
                    helper.setText(R.id.half_data_tv, "让：-")
                }

                if (data.odd != null) {
                    // Only value2 of the over/under total is shown, with "-" for any missing
                    // level.
                    if (data.odd.bs != null && data.odd.bs.value2 != null) {
                        helper.setText(R.id.angle_data_tv, String.format("总：%s", data.odd.bs.value2))
                    } else {
                        helper.setText(R.id.angle_data_tv, "总：-")
                    }
                } else {
                    helper.setText(R.id.angle_data_tv, "总：-")
                }

                // 比分
                helper.setText(R.id.score_tv, data.home_score.toString() + "-" + data.away_score.toString())

                helper.setTextColor(R.id.kickoff_time_tv, mContext.resources.getColor(R.color.color_BD5B5B))
                // In this layout the odds views hold quarter scores. They are made visible here
                // and hidden only for not-started status "1", so a recycled row that was hidden
                // shows them again.
                helper.setGone(R.id.home_odds_tv, true)
                helper.setGone(R.id.away_odds_tv, true)
                if (TextUtils.equals(data.status, "1")) {        // 未开赛
                    helper.setText(R.id.kickoff_time_tv, "未开赛")
                    helper.setTextColor(R.id.kickoff_time_tv, mContext.resources.getColor(R.color.color_999999))
                    helper.setText(R.id.score_tv, "VS")
                    helper.setGone(R.id.home_odds_tv, false)
                    helper.setGone(R.id.away_odds_tv, false)
                } else if (TextUtils.equals(data.status, "2")) {
                    // period_remaining_time is in seconds and getRemainingTime2 renders it as
                    // minutes:seconds, so 425 becomes 7 minutes 5 seconds.
                    helper.setText(R.id.kickoff_time_tv, "第一节 " + getRemainingTime2(data.period_remaining_time))
                } else if (TextUtils.equals(data.status, "3")) { // 第一节完
                    helper.setText(R.id.kickoff_time_tv, "第一节完")
                } else if (TextUtils.equals(data.status, "4")) { // 第二节
                    helper.setText(R.id.kickoff_time_tv, "第二节 " + getRemainingTime2(data.period_remaining_time))
                } else if (TextUtils.equals(data.status, "5")) { // 第二节完
                    helper.setText(R.id.kickoff_time_tv, "第二节完")
                } else if (TextUtils.equals(data.status, "6")) { // 第三节
                    helper.setText(R.id.kickoff_time_tv, "第三节 " + getRemainingTime2(data.period_remaining_time))
                } else if (TextUtils.equals(data.status, "7")) { // 第三节完
                    helper.setText(R.id.kickoff_time_tv, "第三节完")
                } else if (TextUtils.equals(data.status, "8")) { // 第四节
                    // Status "8" here is the fourth quarter, not a finished match as it is in
                    // football.
                    helper.setText(R.id.kickoff_time_tv, "第四节 " + getRemainingTime2(data.period_remaining_time))
                } else if (TextUtils.equals(data.status, "9")) { // 加时
                    helper.setText(R.id.kickoff_time_tv, "加时" + getRemainingTime2(data.period_remaining_time))
                } else if (TextUtils.equals(data.status, "10")) { // 完场
                    helper.setText(R.id.kickoff_time_tv, "完场")
                    // For basketball, only status "10" marks the match as finished for the
                    // playback check.
                    isFinish = true
                } else if (TextUtils.equals(data.status, "11")) { // 中断
                    helper.setText(R.id.kickoff_time_tv, "中断")
                } else if (TextUtils.equals(data.status, "12")) { // 取消
                    helper.setText(R.id.kickoff_time_tv, "取消")
                } else if (TextUtils.equals(data.status, "13")) { // 延期
                    helper.setText(R.id.kickoff_time_tv, "延期")
                } else if (TextUtils.equals(data.status, "14")) { // 腰斩
                    helper.setText(R.id.kickoff_time_tv, "腰斩")
                } else if (TextUtils.equals(data.status, "15")) { // 待定
                    helper.setText(R.id.kickoff_time_tv, "待定")
                } else {
                    // Unlisted codes leave the status label empty.
                    helper.setText(R.id.kickoff_time_tv, "")
                }

                // 客队信息
                if (data.awayteam == null) {
                    helper.setText(R.id.awayteam_tv, "客队")
                } else {
                    // The away team is filled after the status block, using the same rules as the
                    // home team.
                    helper.setText(R.id.awayteam_tv, if (KQMyTextUtils.isEmpty(data.awayteam.short_name_zh)) data.awayteam.name_zh else data.awayteam.short_name_zh)
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.kq_moren))
                            .load(data.awayteam.logo)
                            .into(helper.getView(R.id.awayteam_iv) as CircleImageView)
                }

                // 关注按钮显示
                if (!KQMyTextUtils.isEmpty(data.attented)) {
                    // Same attention-icon rule as the football branch: only "1" is filled.
                    if (TextUtils.equals(data.attented, "1")) {
                        helper.setImageResource(R.id.iv_attend, R.mipmap.kq_ic_favorite_pre)
                    } else {
                        helper.setImageResource(R.id.iv_attend, R.mipmap.kq_ic_favorite)
                    }
                } else {
                    helper.setImageResource(R.id.iv_attend, R.mipmap.kq_ic_favorite)
                }

                // 关注赛程
                helper.getView<View>(R.id.iv_attend).setOnClickListener { v: View? ->
                    if (onAttendClickListener != null) {
                        // The same lambda as for football; it reads the listener field when
                        // clicked.
                        onAttendClickListener?.onAttendClick(data)
                    }
                }

                val homeScoreArr = data.home_score_arr
                // At least four entries are required, and only the first four are shown. For
                // example, [20, 25, 18, 30] gives "20 25 18 30"; any entries after index 3 are not
                // shown.
                if (homeScoreArr != null && homeScoreArr.size > 3) {
                    helper.setText(R.id.home_odds_tv, String.format("%d %d %d %d", homeScoreArr[0], homeScoreArr[1], homeScoreArr[2], homeScoreArr[3]))
                } else {
                    helper.setText(R.id.home_odds_tv, "")
                }

                val awayScoreArr = data.away_score_arr
                if (awayScoreArr != null && awayScoreArr.size > 3) {
                    // The away quarter scores use the same four-entry rule; with fewer entries the
                    // line is cleared.
                    helper.setText(R.id.away_odds_tv, String.format("%d %d %d %d", awayScoreArr[0], awayScoreArr[1], awayScoreArr[2], awayScoreArr[3]))
                } else {
                    helper.setText(R.id.away_odds_tv, "")
                }
            }
        }

        // 比赛时间
        val oldTime = KQDateUtil.getOldTime(data.time * 1000, "yyyy-MM-dd")
        // The day header appears on the first row and on any row whose yyyy-MM-dd day differs from
        // the previous item's. This assumes the list is in time order, so that each day gets one
        // header.
        if (isShowTime(helper.layoutPosition, oldTime)) {
            helper.setGone(R.id.tv_date_time, true)
            // The header shows the date followed by the weekday, both from the same millisecond
            // time.
            helper.setText(R.id.tv_date_time, String.format("%s %s", oldTime, KQDateUtil.getWeek(data.time * 1000)))
        } else {
            helper.setGone(R.id.tv_date_time, false)
        }


        // 比赛信息
        if (isLiving(data)) {
            // isLiving uses sport_id and status ranges. Its result drives both the live badge and
            // the spinning icon, which is stopped rather than left running on recycled views.
            helper.setGone(R.id.iv_live, true)
            val iv_type = helper.getView<View>(R.id.iv_type)
            startRotation(iv_type)
        } else {
            helper.setGone(R.id.iv_live, false)
            val iv_type = helper.getView<View>(R.id.iv_type)
            endRotation(iv_type)
        }
        // Playback is shown only when video_type is "playback" and this bind set isFinish. A
        // playback item that is not finished falls through to the live-area logic.
        if (!TextUtils.isEmpty(data.video_type) && TextUtils.equals("playback", data.video_type) && isFinish) {  // 回放
            helper.setGone(R.id.ll_playback, true)
            helper.setGone(R.id.ll_live, false)
        } else {
            helper.setGone(R.id.ll_playback, false)
            helper.setGone(R.id.ll_live, true)
            // With no anchors, the title badge gets a 52dp right margin. This margin is narrower
            // than the 91dp used when avatars are shown.
            if (data.anchors == null || data.anchors.size == 0) {
                // title位置
                val iv_live: View = helper.getView<View>(R.id.iv_live)
                var linearParams = iv_live.layoutParams as ViewGroup.MarginLayoutParams
                linearParams.rightMargin = KQDpUtil.dp2px(52)
                iv_live.layoutParams = linearParams

                // A "live" video type hides all avatars. The quality tag and name are then shown
                // only when a live object exists.
                if (!TextUtils.isEmpty(data.video_type) && TextUtils.equals("live", data.video_type)) { // 直播
                    helper.setGone(R.id.iv_avatar, false)
                    helper.setGone(R.id.iv_avatar2, false)
                    helper.setGone(R.id.iv_avatar3, false)
                    helper.setGone(R.id.tv_avatar_more, false)

                    if (data.live == null) {
                        helper.setGone(R.id.iv_video_tag, false)
                        helper.setGone(R.id.tv_name, false)
                    } else {
                        helper.setGone(R.id.iv_video_tag, true)
                        helper.setGone(R.id.tv_name, true)

                        // The width is reset to WRAP_CONTENT because the one-anchor case fixes
                        // this view at 58dp, and the view may be recycled from such a row.
                        val data_name: View = helper.getView<View>(R.id.tv_name)
                        var nameParams = data_name.layoutParams
                        nameParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        data_name.layoutParams = nameParams

                        // Either push URL being non-empty sets the same quality label.
                        if (!TextUtils.isEmpty(data.live.pushurl1)) {
                            helper.setText(R.id.tv_name, "高清")
                        }
                        if (!TextUtils.isEmpty(data.live.pushurl2)) {
                            helper.setText(R.id.tv_name, "高清")
                        }
                    }
                } else { //又不是回放又不是直播
                    // This overrides the ll_live visibility set above, so a row with neither
                    // playback nor live video and no anchors shows neither area.
                    helper.setGone(R.id.ll_playback, false)
                    helper.setGone(R.id.ll_live, false)
                }
            } else {
                // With anchors, the quality tag is hidden and the first avatar is always shown.
                helper.setGone(R.id.iv_video_tag, false)
                helper.setGone(R.id.iv_avatar, true)
                // title位置
                val iv_live: View = helper.getView<View>(R.id.iv_live)
                var linearParams = iv_live.layoutParams as ViewGroup.MarginLayoutParams
                // The 91dp title margin applies to every anchor count.
                linearParams.rightMargin = KQDpUtil.dp2px(91)
                iv_live.layoutParams = linearParams

                // 头像位置
                val avatar2: View = helper.getView<View>(R.id.iv_avatar2)
                // The default avatar margins are applied before the size switch. This way a
                // recycled row that used the wider more-than-three spacing gets 36dp and 11dp
                // back.
                linearParams = avatar2.layoutParams as ViewGroup.MarginLayoutParams
                linearParams.rightMargin = KQDpUtil.dp2px(36)
                avatar2.layoutParams = linearParams

                // 头像位置
                val avatar3: View = helper.getView<View>(R.id.iv_avatar3)
                linearParams = avatar3.layoutParams as ViewGroup.MarginLayoutParams
                linearParams.rightMargin = KQDpUtil.dp2px(11)
                avatar3.layoutParams = linearParams
                // One anchor shows one avatar plus the fixed-width name. Two anchors show two
                // avatars and no name. Three or more show three avatars, plus the "more" label
                // only when there are more than three.
                when (data.anchors.size) {
                    1 -> {
                        // 名称长度
                        val data_name: View = helper.getView<View>(R.id.tv_name)
                        val nameParams = data_name.layoutParams
                        // A fixed 58dp width here; the live branch resets it to wrap content.
                        nameParams.width = KQDpUtil.dp2px(58)
                        data_name.layoutParams = nameParams
                        Glide.with(mContext)
                                .load(data.anchors[0].avatar)
                                .into(helper.getView<View>(R.id.iv_avatar) as ImageView)
                        helper.setGone(R.id.tv_name, true)
                        helper.setGone(R.id.iv_avatar2, false)
                        helper.setGone(R.id.iv_avatar3, false)
                        helper.setGone(R.id.tv_avatar_more, false)
                    }
                    2 -> {
                        // In the two-anchor case, the third avatar and the name are hidden.
                        Glide.with(mContext)
                                .load(data.anchors[0].avatar)
                                .into(helper.getView<View>(R.id.iv_avatar) as ImageView)
                        Glide.with(mContext)
                                .load(data.anchors[1].avatar)
                                .into(helper.getView<View>(R.id.iv_avatar2) as ImageView)
                        helper.setGone(R.id.iv_avatar2, true)
                        helper.setGone(R.id.iv_avatar3, false)
                        helper.setGone(R.id.tv_avatar_more, false)
                        helper.setGone(R.id.tv_name, false)
                    }
                    else -> {
                        // For more than three anchors, the second and third avatars move to 44dp
                        // and 28dp margins and the "more" label is shown. Exactly three keeps 36dp
                        // and 11dp and hides the label.
                        if (data.anchors.size > 3) {

                            // 头像位置
                            val avatar2: View = helper.getView<View>(R.id.iv_avatar2)
                            linearParams = avatar2.layoutParams as ViewGroup.MarginLayoutParams
                            linearParams.rightMargin = KQDpUtil.dp2px(44)
                            avatar2.layoutParams = linearParams

                            // 头像位置
                            val avatar3: View = helper.getView<View>(R.id.iv_avatar3)
                            linearParams = avatar3.layoutParams as ViewGroup.MarginLayoutParams
                            linearParams.rightMargin = KQDpUtil.dp2px(28)
                            avatar3.layoutParams = linearParams
                            helper.setGone(R.id.tv_avatar_more, true)
                        } else {
                            helper.setGone(R.id.tv_avatar_more, false)
                        }
                        // This branch reads indices 0 to 2. It is reached only for sizes other
                        // than 1 and 2, and size 0 is handled before the switch.
                        Glide.with(mContext)
                                .load(data.anchors[0].avatar)
                                .into(helper.getView<View>(R.id.iv_avatar) as ImageView)
                        Glide.with(mContext)
                                .load(data.anchors[1].avatar)
                                .into(helper.getView<View>(R.id.iv_avatar2) as ImageView)
                        Glide.with(mContext)
                                .load(data.anchors[2].avatar)
                                .into(helper.getView<View>(R.id.iv_avatar3) as ImageView)
                        // With three or more anchors the name view is hidden. It still receives
                        // the first anchor's nickname below.
                        helper.setGone(R.id.iv_avatar2, true)
                        helper.setGone(R.id.iv_avatar3, true)
                        helper.setGone(R.id.tv_name, false)
                    }
                }

                // 名称
                helper.setText(R.id.tv_name, data.anchors[0].nick_name)
            }
        }

        // 开赛时间
        helper.setText(R.id.match_date_tv, KQDateUtil.getOldTime(data.time * 1000, "HH:mm"))

        // 数据栏显示开关
        val switch_race_list_index: String? = KQMyUserInstance.getInstance()?.getUserConfig()?.config?.switch_race_list_index
        // The chained safe calls give null when the user instance or config is missing. Null does
        // not equal "1", so the data bar is hidden in that case.
        if (TextUtils.equals(switch_race_list_index, "1")) {
            helper.setGone(R.id.lin_football_data, true)
        } else {
            helper.setGone(R.id.lin_football_data, false)
        }

        // 推荐
        if (TextUtils.equals(data.recommend, "1")) {
            // The recommend badge shows only for the exact string "1".
            helper.setGone(R.id.iv_recommend_top, true)
        } else {
            helper.setGone(R.id.iv_recommend_top, false)
        }
    }

    /**
     * Turns elapsed seconds into a minute label. Integer division floors before the offset is
     * subtracted, so "119" with offset 0 gives "1'". The parameter time is shadowed by the local
     * time inside the else branch. Empty input gives "0'", and non-numeric text throws from toInt.
     */
    private fun getRemainingTime(value: String, time: Int): String {
        if (TextUtils.isEmpty(value)) {
            return "0'"
        } else {
            // For example, value "3000" and offset 15 give 50 - 15 = 35. The ceil works on an
            // already whole number, so the result stays 35.
            val time = Math.ceil((value.toInt() / 60 - time).toDouble()).toInt()
            // Any result above 90 is shown as "90+'", and 90 itself is shown as "90'".
            if (time > 90) {
                return "90+'"
            } else {
                return String.format("%s'", time)
            }
        }
    }

    /**
     * Converts seconds to milliseconds and formats them with the mm:ss pattern. Empty input gives
     * "00：00", which uses a full-width colon.
     */
    private fun getRemainingTime2(value: String): String {
        if (TextUtils.isEmpty(value)) {
            return "00：00"
        } else {
            // The multiplication is done in Int before toLong.
            return KQDateUtil.getOldTime((value.toInt() * 1000).toLong(), "mm:ss")
        }
    }

    /**
     * Compares this row's day string with the previous item's, formatted the same way. Position 0
     * always shows the header.
     */
    private fun isShowTime(layoutPosition: Int, oldTime : String) : Boolean {
        return if (layoutPosition == 0) {
            true
        } else {
            var time_b = 0L
            // A null previous item counts as time 0, which is formatted as a day too and compared
            // like any other.
            val item_b = mData[layoutPosition - 1]
            if (item_b != null) {
                time_b = item_b.time
            }
            val oldTime_b = KQDateUtil.getOldTime(time_b * 1000, "yyyy-MM-dd")
            !TextUtils.equals(oldTime, oldTime_b)
        }
    }


    /**
     * Stops the animator stored in the view's tag, if there is one. The animator stays in the tag
     * so startRotation can reuse it.
     */
    private fun endRotation(v: View) {
        val animator = v.tag as ObjectAnimator?
        if (animator != null) {
            animator.end()
        }
    }

    /**
     * Creates the rotation animator once per view and keeps it in the view tag. Later calls find
     * it there and call start on it again instead of building a new one.
     */
    private fun startRotation(v: View) {
        val animator = v.tag as ObjectAnimator?
        if (animator == null) {
            // The pivot is set to 8dp on both axes, converted to pixels for the view's context.
            v.pivotX = DipPxUtils.dip2px(v.context, 8f).toFloat()
            v.pivotY = DipPxUtils.dip2px(v.context, 8f).toFloat()
            // One full turn, 0 to 360 degrees, takes 1000 ms at constant speed. Then it restarts
            // from 0.
            val rotateAnimation = ObjectAnimator.ofFloat(v, "rotation", 0f, 360f)
            rotateAnimation.duration = 1000
            rotateAnimation.interpolator = LinearInterpolator()
            // A repeat count of -1 is ValueAnimator.INFINITE, so it spins until endRotation stops
            // it.
            rotateAnimation.repeatCount = -1
            rotateAnimation.repeatMode = ValueAnimator.RESTART
            rotateAnimation.start()
            // Storing the animator in the tag means the tag must not hold anything else, because
            // both helpers cast it to ObjectAnimator.
            v.tag = rotateAnimation
        } else {
            animator.start()
        }
    }

    /**
     * 判断是否为即时比赛
     */
    private fun isLiving(item: KQMatchList): Boolean {
        // status is parsed with toInt, which throws for non-numeric text. The sport is taken from
        // sport_id, not the view type. Football counts 2 to 7 as live and basketball counts 2 to
        // 9, including the between-quarter codes 3, 5 and 7.
        val status = item.status.toInt()
        return if (item.sport_id == 1) {
            // 如果为足球则 status 为 2（上半场）~ 7（点球决战）
            status in 2..7
        } else {
            // 如果为篮球则 status 为 2（第一节）~ 9（加时）
            status in 2..9
        }
    }


    /**
     * Implemented by the screen that owns the list. It receives the row's item when its star icon
     * is clicked.
     */
    public interface OnAttendClickListener {
        public fun onAttendClick(item: KQMatchList?);
    }


}

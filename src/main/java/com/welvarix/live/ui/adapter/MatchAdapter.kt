/*
 * Binds football and basketball match rows for a RecyclerView through BRVAH's
 * BaseMultiItemQuickAdapter, with one layout per sport chosen by item type. convert fills a row in
 * two stages. First comes a sport-specific block: league, teams and logos loaded with Glide,
 * score, status label, and odds or quarter scores. Then come the parts both sports share: date
 * header, live spinner, playback or anchor panel, kickoff clock, a config-driven data strip and a
 * recommend badge. Rows are recycled, so each bind sets the visibility of the views it toggles,
 * and the spinning animator is cached in the view's tag so one animator per view is reused.
 */
package com.welvarix.live.ui.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.MatchList
import com.welvarix.live.util.DateUtil
import com.welvarix.live.util.MyTextUtils
import com.welvarix.live.util.MyUserInstance
import com.nasinet.nasinet.utils.DipPxUtils

/**
 * The list passed in becomes the base adapter's mData. isShowTime reads the previous row from it
 * by position, so date headers group correctly only when same-day matches sit next to each other.
 */
class MatchAdapter(data: List<MatchList>) :
    BaseMultiItemQuickAdapter<MatchList, BaseViewHolder>(data) {
    /**
     * Nullable and read only at click time, so the host may set or clear it after rows are bound;
     * taps are ignored while it is null.
     */
    private var onAttendClickListener: OnAttendClickListener? = null

    /**
     * Item type 1 maps to the football layout and 2 to the basketball layout; convert treats every
     * type other than 1 as basketball, so these keys must stay in step with that branch.
     */
    init {
        addItemType(1, R.layout.item_match_football)
        addItemType(2, R.layout.item_match_basketball)
    }

    fun setOnAttendClickListener(onAttendClickListener: OnAttendClickListener?) {
        this.onAttendClickListener = onAttendClickListener
    }

    /**
     * selected becomes true only when the status branch reaches the finished state (football "8",
     * basketball "10"); it later gates the playback panel. A null item leaves the row untouched.
     */
    override fun convert(helper: BaseViewHolder, item: MatchList?) {
        var selected = false
        if (item == null) return
        if (helper.itemViewType == 1) {
            // League label prefers the short name and falls back to the full name when the short
            // one is empty; with no event at all a generic football label is shown.
            if (item.matchevent != null) {
                val matchevent = item.matchevent
                if (matchevent != null) {
                    if (MyTextUtils.isEmpty(matchevent.short_name_zh)) {
                        helper.setText(R.id.match_name, matchevent.name_zh)
                    } else {
                        helper.setText(R.id.match_name, matchevent.short_name_zh)
                    }
                }

            } else {
                helper.setText(R.id.match_name, "足球联赛")
            }
            //比分
            helper.setText(R.id.score_tv, "${item.home_score}-${item.away_score}")
            // The accent colour is set before the status branch so a recycled row that was grey
            // for an unstarted match gets the accent back; only status "1" switches to grey and
            // replaces the score with "VS".
            helper.setTextColor(
                R.id.kickoff_time_tv,
                mContext.resources.getColor(R.color.color_BD5B5B)
            )
            if (TextUtils.equals(item.status, "1")) {
                helper.setText(R.id.kickoff_time_tv, "未开赛")
                helper.setTextColor(
                    R.id.kickoff_time_tv,
                    mContext.resources.getColor(R.color.color_999999)
                )
                helper.setText(R.id.score_tv, "VS")
            } else if (TextUtils.equals(item.status, "2")) {
                // Elapsed seconds since item.time, which is in epoch seconds (it is multiplied by
                // 1000 before date formatting below). Only a positive value gets a minute mark, so
                // a kickoff still in the future shows the period label alone.
                val aTime = System.currentTimeMillis() / 1000 - item.time
                helper.setText(
                    R.id.kickoff_time_tv,
                    "上半场 " + (if (aTime > 0) getRemainingTime(
                        aTime.toString().toString(), 0
                    ) else "")
                )
            } else if (TextUtils.equals(item.status, "3")) {
                helper.setText(R.id.kickoff_time_tv, "中场 45'")
            } else if (TextUtils.equals(item.status, "4")) {
                // The second half passes an offset of 15, which getRemainingTime subtracts from
                // the elapsed minutes; e.g. 4500 s elapsed gives 75 - 15 = 60, shown as "60'".
                val aTime = System.currentTimeMillis() / 1000 - item.time
                helper.setText(
                    R.id.kickoff_time_tv,
                    "下半场 " + (if (aTime > 0) getRemainingTime(
                        aTime.toString().toString(),
                        15
                    ) else "")
                )
            } else if (TextUtils.equals(item.status, "5")) {
                helper.setText(R.id.kickoff_time_tv, "加时赛 90+'")
            } else if (TextUtils.equals(item.status, "7")) {
                helper.setText(R.id.kickoff_time_tv, "点球决战")
            } else if (TextUtils.equals(item.status, "8")) {
                helper.setText(R.id.kickoff_time_tv, "完场")
                selected = true
            } else if (TextUtils.equals(item.status, "13")) {
                helper.setText(R.id.kickoff_time_tv, "待定")
            } else if (TextUtils.equals(item.status, "11")) {
                helper.setText(R.id.kickoff_time_tv, "腰斩")
            } else if (TextUtils.equals(item.status, "12")) {
                helper.setText(R.id.kickoff_time_tv, "取消")
            } else if (TextUtils.equals(item.status, "10")) {
                helper.setText(R.id.kickoff_time_tv, "中断")
            } else if (TextUtils.equals(item.status, "9")) {
                helper.setText(R.id.kickoff_time_tv, "推迟")
            } else {
                // Any status not matched above, "6" included, clears the label so text from a
                // previously bound match does not linger.
                helper.setText(R.id.kickoff_time_tv, "")
            }
            // The filled icon appears only when attented is exactly "1"; null, empty or any other
            // value shows the outline icon, and the else-if is the exact complement of the first
            // test.
            if (MyTextUtils.isEmpty(item.attented) || !TextUtils.equals(item.attented, "1")) {
                helper.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite)
            } else if (!MyTextUtils.isEmpty(item.attented) && TextUtils.equals(item.attented, "1")) {
                helper.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite_pre)
            }
            // Team name prefers short_name_zh and falls back to name_zh; a missing team shows a
            // generic home-team label instead.
            if (item.hometeam == null) {
                helper.setText(R.id.hometeam_tv, "主队")
            } else {
                //主队
                val hometeam = item.hometeam
                val mHomeTeamName: String = if (MyTextUtils.isEmpty(hometeam.short_name_zh)) {
                    hometeam.name_zh
                } else {
                    hometeam.short_name_zh
                }
                helper.setText(R.id.hometeam_tv, mHomeTeamName)
                // The placeholder image is shown in the logo view while Glide loads the team logo.
                val options: RequestOptions = RequestOptions().centerCrop()
                    .placeholder(R.mipmap.moren)
                Glide.with(mContext).applyDefaultRequestOptions(options).load(hometeam!!.logo)
                    .into(helper.getView<View>(R.id.hometeam_iv) as ImageView)
            }
            if (item.awayteam == null) {
                helper.setText(R.id.awayteam_tv, "客队")
            } else {
                //客队
                val awayteam = item.awayteam
                val mAwayTeamName: String = if (MyTextUtils.isEmpty(awayteam.short_name_zh)) {
                    awayteam.name_zh
                } else {
                    awayteam.short_name_zh
                }
                helper.setText(R.id.awayteam_tv, mAwayTeamName)
                val options: RequestOptions = RequestOptions().centerCrop()
                    .placeholder(R.mipmap.moren)
                Glide.with(mContext).applyDefaultRequestOptions(options).load(awayteam!!.logo)
                    .into(helper.getView<View>(R.id.awayteam_iv) as ImageView)
            }


            //关注
            helper.getView<View>(R.id.iv_attend).setOnClickListener(object : View.OnClickListener {
                // A new listener is installed on every bind and captures this item, so a recycled
                // view always reports the match it currently shows.
                override fun onClick(v: View?) {
                    if (onAttendClickListener != null) {
                        onAttendClickListener!!.onAttendClick(item)
                    }
                }
            })
            // The two small data fields carry the half-time score and the corner counts, formatted
            // with %d from the item's numeric fields.
            val half =
                String.format("半：%d-%d", item.home_halfscore, item.away_halfscore)
            helper.setText(R.id.half_data_tv, half)
            val angle =
                String.format("角：%d-%d", item.home_corner, item.away_corner)
            helper.setText(R.id.angle_data_tv, angle)
            // Football odds: the asia line goes into home_odds_tv and the bs line into
            // away_odds_tv, each as value1 value2 value3 separated by spaces; a missing odd object
            // or line blanks that field.
            if (item.odd != null) {
                val odd = item.odd
                if (odd!!.asia != null) {
                    val asia = odd.asia
                    val odds = String.format(
                        "%s %s %s",
                        asia.value1, asia.value2, asia.value3
                    )
                    helper.setText(R.id.home_odds_tv, odds)
                } else {
                    helper.setText(R.id.home_odds_tv, "")
                }
                val myAwayOdd = item.odd
                if (myAwayOdd!!.bs != null) {
                    val bs = myAwayOdd.bs
                    val odds = String.format("%s %s %s", bs.value1, bs.value2, bs.value3)
                    helper.setText(R.id.away_odds_tv, odds)
                } else {
                    helper.setText(R.id.away_odds_tv, "")
                }
            } else {
                helper.setText(R.id.home_odds_tv, "")
                helper.setText(R.id.away_odds_tv, "")
            }
            // Each card badge is shown only for a positive count, e.g. 2 yellow cards shows "2"
            // and 0 hides the badge; the same rule repeats for all four badges.
            if (item.home_yellowcard > 0) {
                helper.setGone(R.id.home_yellowcard_tv, true)
                helper.setText(R.id.home_yellowcard_tv, item.home_yellowcard.toString() + "")
            } else {
                helper.setGone(R.id.home_yellowcard_tv, false)
            }
            if (item.home_redcard > 0) {
                helper.setGone(R.id.home_redcard_tv, true)
                helper.setText(R.id.home_redcard_tv, item.home_redcard.toString() + "")
            } else {
                helper.setGone(R.id.home_redcard_tv, false)
            }
            if (item.away_yellowcard > 0) {
                helper.setGone(R.id.away_yellowcard_tv, true)
                helper.setText(R.id.away_yellowcard_tv, item.away_yellowcard.toString() + "")
            } else {
                helper.setGone(R.id.away_yellowcard_tv, false)
            }
            if (item.away_redcard > 0) {
                helper.setGone(R.id.away_redcard_tv, true)
                helper.setText(R.id.away_redcard_tv, item.away_redcard.toString() + "")
            } else {
                helper.setGone(R.id.away_redcard_tv, false)
            }
        } else {
            //比赛名称
            if (item.matchevent != null) {
                // Basketball layout: the league label follows the same short-then-full name rule,
                // with a generic basketball label when no event is present.
                val matchevent = item.matchevent
                if (matchevent != null) {
                    if (MyTextUtils.isEmpty(matchevent.short_name_zh)) {
                        helper.setText(R.id.match_name, matchevent.name_zh)
                    } else {
                        helper.setText(R.id.match_name, matchevent.short_name_zh)
                    }
                }
            } else {
                helper.setText(R.id.match_name, "篮球联赛")
            }
            if (item.hometeam == null) {
                helper.setText(R.id.hometeam_tv, "主队")
            } else {
                //主队
                val hometeam = item.hometeam
                val mHomeTeamName: String = if (MyTextUtils.isEmpty(hometeam.short_name_zh)) {
                    hometeam.name_zh
                } else {
                    hometeam.short_name_zh
                }
                helper.setText(R.id.hometeam_tv, mHomeTeamName)
                val options: RequestOptions = RequestOptions().centerCrop()
                    .placeholder(R.mipmap.moren)
                Glide.with(mContext).applyDefaultRequestOptions(options).load(hometeam!!.logo)
                    .into(helper.getView<View>(R.id.hometeam_iv) as ImageView)
            }
            // Basketball reuses half_data_tv for the handicap, taken from asia.value2, and
            // angle_data_tv for the total, taken from bs.value2. A missing odd, line or value2
            // shows the dash form of the label.
            if (item.odd != null) {
                val odd = item.odd
                if (odd!!.asia != null) {
                    val handicap = odd.asia
                    if (handicap.value2 != null) {
                        helper.setText(R.id.half_data_tv, String.format("让：%s", handicap.value2))
                    } else {
                        //让：-
                        helper.setText(R.id.half_data_tv, "让：-")
                    }
                } else {
                    //让：-
                    helper.setText(R.id.half_data_tv, "让：-")
                }
            } else {
                helper.setText(R.id.half_data_tv, "让：-")
            }

            //总
            if (item.odd != null) {
                val odd = item.odd
                if (odd!!.bs != null) {
                    val drawOdd = odd.bs
                    if (drawOdd.value2 != null) {
                        helper.setText(R.id.angle_data_tv, String.format("总：%s", drawOdd.value2))
                    } else {
                        helper.setText(R.id.angle_data_tv, "总：-")
                    }
                } else {
                    helper.setText(R.id.angle_data_tv, "总：-")
                }
            } else {
                helper.setText(R.id.angle_data_tv, "总：-")
            }

            //比分
            helper.setText(R.id.score_tv, "${item.home_score}-${item.away_score}")
            helper.setTextColor(
                R.id.kickoff_time_tv,
                mContext.resources.getColor(R.color.color_BD5B5B)
            )
            // The quarter-score fields are made visible on every bind and hidden again only for an
            // unstarted match, so their visibility never carries over from a recycled row.
            helper.setGone(R.id.home_odds_tv, true)
            helper.setGone(R.id.away_odds_tv, true)
            if (TextUtils.equals(item.status, "1")) {
                helper.setText(R.id.kickoff_time_tv, "未开赛")
                helper.setTextColor(
                    R.id.kickoff_time_tv,
                    mContext.resources.getColor(R.color.color_999999)
                )
                helper.setText(R.id.score_tv, "VS")
                helper.setGone(R.id.home_odds_tv, false)
                helper.setGone(R.id.away_odds_tv, false)
            } else if (TextUtils.equals(item.status, "2")) {
                // Running statuses 2, 4, 6, 8 and 9 append the period's remaining time via
                // getRemainingTime2; statuses 3, 5 and 7 show a fixed end-of-quarter label
                // instead.
                val period_remaining_time: String = item.period_remaining_time
                helper.setText(
                    R.id.kickoff_time_tv,
                    "第一节 " + getRemainingTime2(period_remaining_time)
                )
            } else if (TextUtils.equals(item.status, "3")) {
                helper.setText(R.id.kickoff_time_tv, "第一节完")
            } else if (TextUtils.equals(item.status, "4")) {
                val period_remaining_time: String = item.period_remaining_time
                helper.setText(
                    R.id.kickoff_time_tv,
                    "第二节 " + getRemainingTime2(period_remaining_time)
                )
            } else if (TextUtils.equals(item.status, "5")) {
                helper.setText(R.id.kickoff_time_tv, "第二节完")
            } else if (TextUtils.equals(item.status, "6")) {
                val period_remaining_time: String = item.period_remaining_time
                helper.setText(
                    R.id.kickoff_time_tv,
                    "第三节 " + getRemainingTime2(period_remaining_time)
                )
            } else if (TextUtils.equals(item.status, "7")) {
                helper.setText(R.id.kickoff_time_tv, "第三节完")
            } else if (TextUtils.equals(item.status, "8")) {
                val period_remaining_time: String = item.period_remaining_time
                helper.setText(
                    R.id.kickoff_time_tv,
                    "第四节 " + getRemainingTime2(period_remaining_time)
                )
            } else if (TextUtils.equals(item.status, "9")) {
                val period_remaining_time: String = item.period_remaining_time
                helper.setText(R.id.kickoff_time_tv, "加时" + getRemainingTime2(period_remaining_time))
            } else if (TextUtils.equals(item.status, "10")) {
                // Status "10" is basketball's finished state, the only one here that sets
                // selected.
                selected = true
                helper.setText(R.id.kickoff_time_tv, "完场")
            } else if (TextUtils.equals(item.status, "11")) {
                helper.setText(R.id.kickoff_time_tv, "中断")
            } else if (TextUtils.equals(item.status, "12")) {
                helper.setText(R.id.kickoff_time_tv, "取消")
            } else if (TextUtils.equals(item.status, "13")) {
                helper.setText(R.id.kickoff_time_tv, "延期")
            } else if (TextUtils.equals(item.status, "14")) {
                helper.setText(R.id.kickoff_time_tv, "腰斩")
            } else if (TextUtils.equals(item.status, "15")) {
                helper.setText(R.id.kickoff_time_tv, "待定")
            } else {
                // Unlisted statuses clear the label, as in the football branch.
                helper.setText(R.id.kickoff_time_tv, "")
            }

            if (item.awayteam == null) {
                helper.setText(R.id.awayteam_tv, "客队")
            } else {
                //客队
                val awayteam = item.awayteam
                val mAwayTeamName: String = if (MyTextUtils.isEmpty(awayteam.short_name_zh)) {
                    awayteam.name_zh
                } else {
                    awayteam.short_name_zh
                }
                helper.setText(R.id.awayteam_tv, mAwayTeamName)
                val options: RequestOptions = RequestOptions().centerCrop()
                    .placeholder(R.mipmap.moren)
                Glide.with(mContext).applyDefaultRequestOptions(options).load(awayteam!!.logo)
                    .into(helper.getView<View>(R.id.awayteam_iv) as ImageView)
            }
            // Same favourite-icon rule as the football branch: filled only for attented equal to
            // "1".
            if (MyTextUtils.isEmpty(item.attented) || !TextUtils.equals(item.attented, "1")) {
                helper.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite)
            } else if (!MyTextUtils.isEmpty(item.attented) && TextUtils.equals(item.attented, "1")) {
                helper.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite_pre)
            }
            //关注
            helper.getView<View>(R.id.iv_attend).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (onAttendClickListener != null) {
                        onAttendClickListener!!.onAttendClick(item)
                    }
                }
            })
            //四节数据
            val homeScoreArr = item.home_score_arr
            // A score array needs at least four entries, and only the first four are shown; e.g.
            // [25, 30, 22, 28] becomes "25 30 22 28", while a three-entry or null array blanks the
            // field.
            if (homeScoreArr != null && homeScoreArr.size > 3) {
                val s = String.format(
                    "%d %d %d %d",
                    homeScoreArr[0], homeScoreArr[1], homeScoreArr[2],
                    homeScoreArr[3]
                )
                helper.setText(R.id.home_odds_tv, s)
            } else {
                helper.setText(R.id.home_odds_tv, "")
            }
            val awayScoreArr = item.away_score_arr
            if (awayScoreArr != null && awayScoreArr.size > 3) {
                val s = String.format(
                    "%d %d %d %d",
                    awayScoreArr[0], awayScoreArr[1], awayScoreArr[2],
                    awayScoreArr[3]
                )
                helper.setText(R.id.away_odds_tv, s)
            } else {
                helper.setText(R.id.away_odds_tv, "")
            }

        }
        //日期显示
        val oldTime = DateUtil.getOldTime(item.time * 1000, "yyyy-MM-dd")
        // The day header shows only when this row's date differs from the row above it. For two
        // matches on the same day, the first row shows the header and the second hides it; the
        // position-0 row always shows it.
        if (isShowTime(helper.layoutPosition, oldTime)) {
            helper.setGone(R.id.tv_date_time, true)
            val s = String.format("%s %s", oldTime, DateUtil.getWeek(item.time * 1000))
            helper.setText(R.id.tv_date_time, s)
        } else {
            helper.setGone(R.id.tv_date_time, false)
        }
        // isLiving decides by sport_id rather than by view type. Live rows show the live badge and
        // spin iv_type; other rows end the spin so a recycled view stops rotating.
        if (isLiving(item)) {
            helper.setGone(R.id.iv_live, true)
            startRotation(helper.getView(R.id.iv_type))
        } else {
            helper.setGone(R.id.iv_live, false)
            endRotation(helper.getView(R.id.iv_type))
        }
        // The playback panel appears only for a finished match whose video_type is "playback";
        // every other case falls to the live panel logic.
        if (!TextUtils.isEmpty(item.video_type) && TextUtils.equals(
                "playback",
                item.video_type
            ) && selected
        ) {
            helper.setGone(R.id.ll_playback, true)
            helper.setGone(R.id.ll_live, false)
        } else {
            helper.setGone(R.id.ll_playback, false)
            helper.setGone(R.id.ll_live, true)

            // With anchors present, the video tag is hidden and avatars are stacked. One anchor
            // shows one avatar plus a name. Two anchors show two avatars and no name. Three or
            // more show three avatars and add the "more" marker only above three.
            if (item.anchors != null && item.anchors.size != 0) {
                helper.setGone(R.id.iv_video_tag, false)
                helper.setGone(R.id.iv_avatar, true)
                when (item.anchors.size) {
                    1 -> {
                        Glide.with(mContext).load(item.anchors[0].avatar)
                            .into(helper.getView<View>(R.id.iv_avatar) as ImageView)
                        helper.setGone(R.id.tv_name, true)
                        helper.setGone(R.id.iv_avatar2, false)
                        helper.setGone(R.id.iv_avatar3, false)
                        helper.setGone(R.id.tv_avatar_more, false)
                    }

                    2 -> {
                        Glide.with(mContext).load(item.anchors[0].avatar).into(
                            helper.getView<View>(
                                R.id.iv_avatar
                            ) as ImageView
                        )
                        Glide.with(mContext).load(item.anchors[1].avatar).into(
                            helper.getView<View>(
                                R.id.iv_avatar2
                            ) as ImageView
                        )
                        helper.setGone(R.id.iv_avatar2, true)
                        helper.setGone(R.id.iv_avatar3, false)
                        helper.setGone(R.id.tv_avatar_more, false)
                        helper.setGone(R.id.tv_name, false)
                    }

                    else -> {
                        Glide.with(mContext).load(item.anchors[0].avatar).into(
                            helper.getView<View>(
                                R.id.iv_avatar
                            ) as ImageView
                        )
                        Glide.with(mContext).load(item.anchors[1].avatar).into(
                            helper.getView<View>(
                                R.id.iv_avatar2
                            ) as ImageView
                        )
                        Glide.with(mContext).load(item.anchors[2].avatar).into(
                            helper.getView<View>(
                                R.id.iv_avatar3
                            ) as ImageView
                        )
                        helper.setGone(R.id.iv_avatar2, true)
                        helper.setGone(R.id.iv_avatar3, true)
                        helper.setGone(R.id.tv_name, false)
                        if (item.anchors.size > 3) {
                            helper.setGone(R.id.tv_avatar_more, true)
                        } else {
                            helper.setGone(R.id.tv_avatar_more, false)
                        }
                    }
                }
                // tv_name always receives the first anchor's nickname, but it is visible only in
                // the one-anchor case.
                helper.setText(R.id.tv_name, item.anchors[0].nick_name)
            } else if (!TextUtils.isEmpty(item.video_type) && TextUtils.equals(
                    "live",
                    item.video_type
                )
            ) {
                // A live video with no anchors hides every avatar. The video tag and name appear
                // only when a live object exists, and the name is set to the quality label when
                // either push URL is non-empty.
                helper.setGone(R.id.iv_avatar, false)
                helper.setGone(R.id.iv_avatar2, false)
                helper.setGone(R.id.iv_avatar3, false)
                helper.setGone(R.id.tv_avatar_more, false)
                if (item.live == null) {
                    helper.setGone(R.id.iv_video_tag, false)
                    helper.setGone(R.id.tv_name, false)
                } else {
                    helper.setGone(R.id.iv_video_tag, true)
                    helper.setGone(R.id.tv_name, true)
                    if (!TextUtils.isEmpty(item.live!!.pushurl1)) {
                        helper.setText(R.id.tv_name, "高清")
                    }
                    if (!TextUtils.isEmpty(item.live!!.pushurl2)) {
                        helper.setText(R.id.tv_name, "高清")
                    }
                }
            } else {
                // Neither anchors nor a live video type: both the playback and live panels are
                // hidden.
                helper.setGone(R.id.ll_playback, false)
                helper.setGone(R.id.ll_live, false)
            }
        }
        // Kickoff clock time, taken from the same epoch-seconds item.time converted to
        // milliseconds.
        helper.setText(R.id.match_date_tv, DateUtil.getOldTime(item.time * 1000, "HH:mm"))
        // The ?. chain yields null when the user instance or its config is absent, and null never
        // equals "1", so the data strip is hidden in that case.
        if (TextUtils.equals(MyUserInstance.getInstance()?.userConfig?.config?.switch_race_list_index, "1")) {
            helper.setGone(R.id.lin_football_data, true)
        } else {
            helper.setGone(R.id.lin_football_data, false)
        }
        // The recommend badge is shown only when recommend is exactly "1".
        if (TextUtils.equals(item.recommend, "1")) {
            helper.setGone(R.id.iv_recommend_top, true)
        } else {
            helper.setGone(R.id.iv_recommend_top, false)
        }
    }

    /**
     * value is elapsed seconds as a decimal string. Integer division turns it into whole minutes,
     * the period offset is subtracted, and anything above 90 collapses to "90+'". E.g. "3000" with
     * offset 0 gives 50 and "50'", while "5700" gives 95 and so "90+'". An empty string returns
     * "0'".
     */
    private fun getRemainingTime(value: String, time: Int): String {
        if (TextUtils.isEmpty(value)) return "0'"
        val aaa = value.toInt() / 60
        var s = Math.ceil((aaa - time).toDouble()).toInt()
        return if (s > 90) {
            "90+'"
        } else {
            String.format("%s'", s)
        }
    }

    /**
     * Null or empty input returns a zero clock with a full-width colon. Otherwise value is read as
     * seconds, multiplied by 1000 into a Long of milliseconds, and formatted by
     * DateUtil.getOldTime with the pattern mm:ss.
     */
    private fun getRemainingTime2(value: String?): String {
        return if (TextUtils.isEmpty(value)) {
            "00：00"
        } else DateUtil.getOldTime(value!!.toInt() * 1000L, "mm:ss")
    }

    /**
     * Position 0 always shows the header. Any other row formats the previous row's time as a
     * yyyy-MM-dd date and shows the header only when that date differs, treating a null previous
     * item as time 0.
     */
    private fun isShowTime(layoutPosition: Int, oldTime: String): Boolean {
        if (layoutPosition == 0) {
            return true
        }
        val matchList = mData[layoutPosition - 1]
        val oldTime1 = DateUtil.getOldTime(
            (matchList?.time ?: 0L) * 1000L,
            "yyyy-MM-dd"
        )
        return !TextUtils.equals(oldTime, oldTime1)
    }

    /**
     * ObjectAnimator.end() jumps to the final value and stops; a view that never had an animator
     * cached in its tag is left alone.
     */
    private fun endRotation(view: View) {
        val animator = view.tag as ObjectAnimator?
        if (animator != null) {
            animator.end()
        }
    }

    /**
     * The first call builds a linear 0 to 360 degree rotation lasting 1000 ms that repeats
     * forever, pivoted 8 dp from the view's top-left corner, and caches it in the view's tag.
     * Later calls reuse the cached animator, and start() restarts it from the beginning.
     */
    private fun startRotation(view: View) {
        val animator = view.tag as ObjectAnimator?
        if (animator == null) {
            view.pivotX = DipPxUtils.dip2px(view.context, 8f).toFloat()
            view.pivotY = DipPxUtils.dip2px(view.context, 8f).toFloat()
            val rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
            rotate.duration = 1000
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount = ValueAnimator.INFINITE
            rotate.repeatMode = ValueAnimator.RESTART
            rotate.start()
            view.tag = rotate
        } else {
            animator.start()
        }
    }

    /**
     * status is parsed as an integer here, so it must hold digits. Football (sport_id 1) counts
     * statuses 2 to 7 as live, and any other sport_id counts 2 to 9. E.g. status 8 is not live for
     * football but is live for basketball.
     */
    private fun isLiving(data: MatchList): Boolean {
        val status = data!!.status.toInt()
        return if (data!!.sport_id == 1) {
            //足球
            if (status in 2..7) {
                true
            } else false
        } else {
            //篮球
            if (status in 2..9) {
                true
            } else false
        }
    }

    /**
     * Receives the MatchList bound to the row whose favourite icon was tapped.
     */
    interface OnAttendClickListener {
        fun onAttendClick(item: MatchList?)
    }
}

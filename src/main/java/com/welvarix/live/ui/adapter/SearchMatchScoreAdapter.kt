/*
 * Binds football and basketball match rows in a search result list, using one layout per sport
 * chosen by the item type. convert fills each row from a KQMatchList: league name, teams and
 * logos, score, a status text with a running clock, and odds or quarter scores. It then fills
 * parts common to both sports, such as the date header, the live indicator and anchor info. The
 * date header depends on the previous item in the adapter's data, so it follows list order. A
 * rotation animator is kept in the tag of the iv_type view and reused each time the row is bound
 * again; it runs while the match counts as live and is ended otherwise.
 */
package com.welvarix.live.ui.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyTextUtils
import com.nasinet.nasinet.utils.DipPxUtils

/**
 * function:比分适配器
 */

class SearchMatchScoreAdapter(data: List<KQMatchList>?) :
    BaseMultiItemQuickAdapter<KQMatchList, BaseViewHolder>(data) {

    /**
     * Type 1 rows use the football layout and type 2 the basketball layout; convert runs the
     * basketball code for any view type other than 1.
     */
    init {
        addItemType(1, R.layout.item_match_football)//足球
        addItemType(2, R.layout.item_match_basketball)//篮球
    }

    /**
     * Rows are recycled, so each branch writes the texts, colors and visibility it owns on every
     * bind instead of relying on layout defaults. A null item returns at once and leaves the row
     * as it was.
     */
    override fun convert(helper: BaseViewHolder, item: KQMatchList?) {

        if (item == null) return

        //足球
        if (helper.itemViewType == 1) {
            //赛事名称  or 联赛名称
            if (item.matchevent != null) {
                //短名称不为空就 显示短名称
                if (KQMyTextUtils.isEmpty(item.matchevent.short_name_zh)) {
                    // The short name counts as present only when KQMyTextUtils.isEmpty returns
                    // false; otherwise the full name is shown.
                    helper.setText(R.id.match_name, item.matchevent.name_zh)
                } else {
                    helper.setText(R.id.match_name, item.matchevent.short_name_zh)
                }
            } else {
                // Without event data, a sport-specific default name is shown.
                helper.setText(R.id.match_name, "足球联赛")
            }

            //比分
            helper.setText(R.id.score_tv, "${item.home_score}-${item.away_score}")

            // The red color is set first on every bind, so a recycled row that last showed a
            // not-started match does not keep the grey color; status 1 overrides it just below.
            helper.setTextColor(
                R.id.kickoff_time_tv,
                mContext.resources.getColor(R.color.color_BD5B5B)
            )
            //比赛时间
            if (TextUtils.equals(item.status, "1")) {//未开赛
                // Not-started rows grey the text and show VS in place of the score.
                helper.setText(R.id.kickoff_time_tv, "未开赛")
                helper.setTextColor(
                    R.id.kickoff_time_tv,
                    mContext.resources.getColor(R.color.color_999999)
                )
                //隐藏比分
                helper.setText(R.id.score_tv, "VS")
            } else if (TextUtils.equals(item.status, "2")) {//上半场
                // item.time is the kickoff in seconds (it is multiplied by 1000 for dates further
                // down), so this is elapsed seconds. For example, 1500 gives the text 上半场 25'. A
                // zero or negative value, as before kickoff, shows no minute.
                val date =
                    System.currentTimeMillis() / 1000 - item.time
                helper.setText(
                    R.id.kickoff_time_tv,
                    "上半场 ${if (date > 0) getRemainingTime(date.toString(), 0) else ""}"
                )
            } else if (TextUtils.equals(item.status, "3")) {//中场
                helper.setText(R.id.kickoff_time_tv, "中场 45'")
            } else if (TextUtils.equals(item.status, "4")) {//下半场
                // The 15 passed below is subtracted from the elapsed minutes: 3600 seconds give 60
                // - 15 = 45, shown as 下半场 45'.
                val date =
                    System.currentTimeMillis() / 1000 - item.time
                helper.setText(
                    R.id.kickoff_time_tv,
                    "下半场 ${if (date > 0) getRemainingTime(date.toString(), 15) else ""}"
                )
            } else if (TextUtils.equals(item.status, "5")) {//加时赛 90+
                helper.setText(R.id.kickoff_time_tv, "加时赛 90+'")
            } else if (TextUtils.equals(item.status, "7")) {//点球
                helper.setText(R.id.kickoff_time_tv, "点球决战")
            } else if (TextUtils.equals(item.status, "8")) {//完场
                helper.setText(R.id.kickoff_time_tv, "完场")
            } else if (TextUtils.equals(item.status, "13")) {//待定
                helper.setText(R.id.kickoff_time_tv, "待定")
            } else if (TextUtils.equals(item.status, "11")) {//腰斩
                helper.setText(R.id.kickoff_time_tv, "腰斩")
            } else if (TextUtils.equals(item.status, "12")) {//取消
                helper.setText(R.id.kickoff_time_tv, "取消")
            } else if (TextUtils.equals(item.status, "10")) {//中断
                helper.setText(R.id.kickoff_time_tv, "中断")
            } else if (TextUtils.equals(item.status, "9")) {//推迟
                helper.setText(R.id.kickoff_time_tv, "推迟")
            }


            //关注
            if (KQMyTextUtils.isEmpty(item.attented) || !TextUtils.equals(
                    item.attented,
                    "1"
                )
            ) {//未关注
                // Only attented equal to "1" picks the filled icon; an empty or any other value
                // picks the outline icon.
                helper.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite) // 设置关注图标
            } else if (!KQMyTextUtils.isEmpty(item.attented) && TextUtils.equals(
                    item.attented,
                    "1"
                )
            ) {
                helper.setImageResource(
                    R.id.iv_attend,
                    R.mipmap.ic_favorite_pre
                );// 设置已关注图标
            }

            //主队
            if (item.hometeam == null) {
                // Without team data only the placeholder name is set and no logo request is made.
                helper.setText(R.id.hometeam_tv, "主队")
            } else {
                // The short name wins when present, falling back to the full name. Glide then
                // loads the logo with centerCrop and shows the moren image until it arrives.
                val homeTeamName: String =
                    if (KQMyTextUtils.isEmpty(item.hometeam.short_name_zh)) {
                        item.hometeam.name_zh
                    } else {
                        item.hometeam.short_name_zh
                    }
                //主队名称
                helper.setText(R.id.hometeam_tv, homeTeamName)

                //主队图标
                Glide.with(mContext)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.moren)
                    ).load(item.hometeam.logo)
                    .into(
                        helper.getView<View>(R.id.hometeam_iv) as ImageView
                    )
            }

            //客队
            if (item.awayteam == null) {
                helper.setText(R.id.awayteam_tv, "客队")
            } else {
                // The same rule as for the home team: the short name when present, else the full
                // name.
                val awayTeamName: String =
                    if (KQMyTextUtils.isEmpty(item.awayteam.short_name_zh)) {
                        item.awayteam.name_zh
                    } else {
                        item.awayteam.short_name_zh
                    }
                //客队名称
                helper.setText(R.id.awayteam_tv, awayTeamName)

                //客队图标
                Glide.with(mContext)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.moren)
                    ).load(item.awayteam.logo).into(
                        helper.getView<View>(R.id.awayteam_iv) as ImageView
                    )
            }

            //上半场比分
            helper.setText(
                R.id.half_data_tv,
                String.format("半：%d-%d", item.home_halfscore, item.away_halfscore)
            )

            //角
            helper.setText(
                R.id.angle_data_tv,
                String.format("角：%d-%d", item.home_corner, item.away_corner)
            )

            //赔率
            if (item.odd != null) {
                //让球赔率
                if (item.odd.asia != null) {
                    // The asia odds fill home_odds_tv as value1, value2 and value3 separated by
                    // spaces, for example 0.95 0.5 0.85. The half-score and corner lines above use
                    // %d, so those fields must be integer types or String.format throws.
                    helper.setText(
                        R.id.home_odds_tv,
                        String.format(
                            "%s %s %s",
                            item.odd.asia.value1,
                            item.odd.asia.value2,
                            item.odd.asia.value3
                        )
                    )
                } else {
                    helper.setText(R.id.home_odds_tv, "")
                }

                // When item.odd itself is null both odds lines are cleared below.
                if (item.odd.bs != null) {
                    // The bs odds fill the second line with the same three-value format.
                    helper.setText(
                        R.id.away_odds_tv,
                        String.format(
                            "%s %s %s",
                            item.odd.bs.value1,
                            item.odd.bs.value2,
                            item.odd.bs.value3
                        )
                    )
                } else {
                    helper.setText(R.id.away_odds_tv, "")
                }
            } else {
                helper.setText(R.id.home_odds_tv, "")
                helper.setText(R.id.away_odds_tv, "")
            }

        } else {//篮球

            //赛事名称  or 联赛名称
            if (item.matchevent != null) {
                //短名称不为空就 显示短名称
                if (KQMyTextUtils.isEmpty(item.matchevent.short_name_zh)) {
                    helper.setText(R.id.match_name, item.matchevent.name_zh)
                } else {
                    helper.setText(R.id.match_name, item.matchevent.short_name_zh)
                }
            } else {
                // Basketball falls back to 篮球联赛 where football uses 足球联赛.
                helper.setText(R.id.match_name, "篮球联赛")
            }

            //主队
            if (item.hometeam == null) {
                helper.setText(R.id.hometeam_tv, "主队")
            } else {
                val homeTeamName: String =
                    if (KQMyTextUtils.isEmpty(item.hometeam.short_name_zh)) {
                        item.hometeam.name_zh
                    } else {
                        item.hometeam.short_name_zh
                    }
                //主队名称
                helper.setText(R.id.hometeam_tv, homeTeamName)

                //主队图标
                Glide.with(mContext)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.moren)
                    ).load(item.hometeam.logo).into(
                        helper.getView<View>(R.id.hometeam_iv) as ImageView
                    )
            }

            //让
            if (item.odd != null) {
                // Basketball shows only value2 of the asia odds after 让; if any level is missing
                // (odd, asia or value2), it shows 让：- instead.
                if (item.odd.asia != null) {
                    if (item.odd.asia.value2 != null) {
                        helper.setText(
                            R.id.half_data_tv,
                            String.format("让：%s", item.odd.asia.value2)
                        )
                    } else {
                        helper.setText(R.id.half_data_tv, "让：-")
                    }
                } else {
                    helper.setText(R.id.half_data_tv, "让：-")
                }
            } else {
                helper.setText(R.id.half_data_tv, "让：-")
            }

            //总
            if (item.odd != null) {
                // The total line uses the same fallback, with value2 of the bs odds.
                if (item.odd.bs != null) {
                    if (item.odd.bs.value2 != null) {
                        helper.setText(
                            R.id.angle_data_tv,
                            String.format("总：%s", item.odd.bs.value2)
                        )
                    } else {
                        //-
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

            // The red color is reset here on every bind for the same reason as in the football
            // branch.
            helper.setTextColor(
                R.id.kickoff_time_tv,
                mContext.resources.getColor(R.color.color_BD5B5B)
            )

            //显示主队客队分数栏
            helper.setGone(R.id.home_odds_tv, true)
            // Both quarter score lines are made visible by default and are hidden again only for
            // status 1 below.
            helper.setGone(R.id.away_odds_tv, true)

            //比赛时间
            if (TextUtils.equals(item.status, "1")) {//未开赛
                // Not-started basketball rows also hide both quarter score lines, besides greying
                // the text and showing VS.
                helper.setText(R.id.kickoff_time_tv, "未开赛")
                helper.setTextColor(
                    R.id.kickoff_time_tv,
                    mContext.resources.getColor(R.color.color_999999)
                )
                //隐藏比分
                helper.setText(R.id.score_tv, "VS")
                //隐藏分数栏
                helper.setGone(R.id.home_odds_tv, false)
                helper.setGone(R.id.away_odds_tv, false)
            } else if (TextUtils.equals(item.status, "2")) {//第一节
                // period_remaining_time is a seconds string that getRemainingTime2 formats as
                // mm:ss; an empty value shows 00：00.
                val date = item.period_remaining_time
                helper.setText(R.id.kickoff_time_tv, "第一节 ${getRemainingTime2(date)}")
            } else if (TextUtils.equals(item.status, "3")) {//第一节完
                helper.setText(R.id.kickoff_time_tv, "第一节完")
            } else if (TextUtils.equals(item.status, "4")) {//第二节
                val date = item.period_remaining_time
                helper.setText(R.id.kickoff_time_tv, "第二节 ${getRemainingTime2(date)}")
            } else if (TextUtils.equals(item.status, "5")) {//第二节完
                helper.setText(R.id.kickoff_time_tv, "第二节完")
            } else if (TextUtils.equals(item.status, "6")) {//第三节
                val date = item.period_remaining_time
                helper.setText(R.id.kickoff_time_tv, "第三节 ${getRemainingTime2(date)}")
            } else if (TextUtils.equals(item.status, "7")) {//第三节完
                helper.setText(R.id.kickoff_time_tv, "第三节完")
            } else if (TextUtils.equals(item.status, "8")) {//第四节
                val date = item.period_remaining_time
                helper.setText(R.id.kickoff_time_tv, "第四节 ${getRemainingTime2(date)}")
            } else if (TextUtils.equals(item.status, "9")) {//加时
                val date = item.period_remaining_time
                // Unlike the quarter labels, no space separates 加时 from the clock.
                helper.setText(R.id.kickoff_time_tv, "加时${getRemainingTime2(date)}")
            } else if (TextUtils.equals(item.status, "10")) {//完场
                helper.setText(R.id.kickoff_time_tv, "完场")
            } else if (TextUtils.equals(item.status, "11")) {//中断
                helper.setText(R.id.kickoff_time_tv, "中断")
            } else if (TextUtils.equals(item.status, "12")) {//取消
                helper.setText(R.id.kickoff_time_tv, "取消")
            } else if (TextUtils.equals(item.status, "13")) {//延期
                helper.setText(R.id.kickoff_time_tv, "延期")
            } else if (TextUtils.equals(item.status, "14")) {//腰斩
                helper.setText(R.id.kickoff_time_tv, "腰斩")
            } else if (TextUtils.equals(item.status, "15")) {//待定
                helper.setText(R.id.kickoff_time_tv, "待定")
            }


            //客队
            if (item.awayteam == null) {
                helper.setText(R.id.awayteam_tv, "客队")
            } else {
                val awayTeamName: String =
                    if (KQMyTextUtils.isEmpty(item.awayteam.short_name_zh)) {
                        item.awayteam.name_zh
                    } else {
                        item.awayteam.short_name_zh
                    }
                //客队名称
                helper.setText(R.id.awayteam_tv, awayTeamName)

                //客队图标
                Glide.with(mContext)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.moren)
                    ).load(item.awayteam.logo).into(
                        helper.getView<View>(R.id.awayteam_iv) as ImageView
                    )
            }

            //关注
            if (KQMyTextUtils.isEmpty(item.attented) || !TextUtils.equals(
                    item.attented,
                    "1"
                )
            ) {//未关注
                helper.setImageResource(R.id.iv_attend, R.mipmap.ic_favorite) // 设置关注图标
            } else if (!KQMyTextUtils.isEmpty(item.attented) && TextUtils.equals(
                    item.attented,
                    "1"
                )
            ) {
                helper.setImageResource(
                    R.id.iv_attend,
                    R.mipmap.ic_favorite_pre
                );// 设置已关注图标
            }

            //主队和客队分数数组
            val homeScore = item.home_score_arr
            // Only the first four entries are shown, and only when the array has at least four; %d
            // needs integer elements. A shorter or null array clears the line.
            if (homeScore != null && homeScore.size > 3) {
                //主队分数列表
                helper.setText(
                    R.id.home_odds_tv,
                    String.format(
                        "%d %d %d %d",
                        homeScore[0],
                        homeScore[1],
                        homeScore[2],
                        homeScore[3]
                    )
                )
            } else {
                helper.setText(R.id.home_odds_tv, "")
            }

            val awayScore = item.away_score_arr
            if (awayScore != null && awayScore.size > 3) {
                //客队分数列表
                helper.setText(
                    R.id.away_odds_tv,
                    String.format(
                        "%d %d %d %d",
                        awayScore[0],
                        awayScore[1],
                        awayScore[2],
                        awayScore[3]
                    )
                )
            } else {
                helper.setText(R.id.away_odds_tv, "")
            }
        }

        //隐藏关注按钮
        helper.setVisible(R.id.iv_attend, false)

        //按日期分组显示
        val time = KQDateUtil.getOldTime((item.time) * 1000, "yyyy-MM-dd")
        // The header shows only on the first row of each date, which groups dates only when items
        // of the same day sit next to each other in the list.
        if (isShowTime(helper.layoutPosition, time)) {
            //显示日期
            helper.setGone(R.id.tv_date_time, true)
            helper.setText(
                R.id.tv_date_time,
                String.format("%s %s", time, KQDateUtil.getWeek(item.time * 1000))
            )
        } else {
            //隐藏时间
            helper.setGone(R.id.tv_date_time, false)
        }

        //直播状态处理
        if (isLiving(item)) {
            // Live rows show iv_live and spin iv_type. Other rows hide it and end the spin, which
            // matters when a recycled view still has an animator running.
            helper.setGone(R.id.iv_live, true)
            val view = helper.getView<View>(R.id.iv_type)
            //旋转
            startRotation(view)
        } else {
            helper.setGone(R.id.iv_live, false)
            val view = helper.getView<View>(R.id.iv_type)
            //结束
            endRotation(view)
        }

        //有主播时显示主播头像和昵称
        if (item.anchors == null || item.anchors!!.isEmpty()) {
            // Without anchors, the avatar is hidden, and the video tag and name show only when
            // live data exists. The name reads 高清 when either push URL is non-empty.
            helper.setGone(R.id.iv_avatar, false)
            //直播处理
            if (item.live != null) {
                helper.setGone(R.id.iv_video_tag, true)
                helper.setGone(R.id.tv_name, true)
                //高清视频
                if (!TextUtils.isEmpty(item.live.pushurl1)) {
                    helper.setText(R.id.tv_name, "高清")
                }
                if (!TextUtils.isEmpty(item.live.pushurl2)) {
                    helper.setText(R.id.tv_name, "高清")
                }
            } else {
                helper.setGone(R.id.iv_video_tag, false)
                helper.setGone(R.id.tv_name, false)
            }
        } else {
            // With anchors, only the first anchor's avatar and nick name are shown, and the video
            // tag is hidden.
            helper.setGone(R.id.tv_name, true)
            helper.setGone(R.id.iv_video_tag, false)
            helper.setGone(R.id.iv_avatar, true)

            //头像
            Glide.with(mContext)
                .load(item.anchors!![0].avatar)
                .into(helper.getView<View>(R.id.iv_avatar) as ImageView)
            // The match date is shown with the same yyyy-MM-dd pattern used for the group header.
            helper.setText(R.id.tv_name, item.anchors!![0].nick_name)
        }


        //填充赛事时间
        helper.setText(
            R.id.match_date_tv,
            KQDateUtil.getOldTime((item.time) * 1000, "yyyy-MM-dd")
        )
    }

    /**
     * 判断该条目是否显示日期
     */
    private fun isShowTime(layoutPosition: Int, time: String): Boolean {
        // Position 0 has no row above it, so it always starts a date group.
        if (layoutPosition == 0) {//第一个条目肯定要显示日期
            return true
        }
        // This is the item in the row above. If both items format to the same day string, the
        // header is hidden; if they differ, this row starts a new group.
        val previous = mData[layoutPosition - 1]
        if (previous != null) {
            val curTimeStamp: String =
                KQDateUtil.getOldTime((previous.time) * 1000, "yyyy-MM-dd")

            return (if (TextUtils.equals(time, curTimeStamp)) { //时间相等
                false
            } else {
                true
            })
        } else {
            // A null previous item hides the header.
            return false
        }
    }

    /**
     * 停止旋转
     * @param view View
     */
    private fun endRotation(view: View) {
        // The tag holds the animator stored by startRotation, or null if none was created yet; a
        // tag of any other type would fail this cast.
        val objectAnimator = view.tag as ObjectAnimator?
        if (objectAnimator != null) {
            // end() leaves the animator in the tag, so startRotation can restart it instead of
            // creating another.
            objectAnimator.end()
        }
    }

    /**
     * 开始旋转
     * @param view View
     */
    private fun startRotation(view: View) {
        // The animator is created once per view and kept in the tag, so binding the same view
        // again does not stack several animators on it.
        val objectAnimator = view.tag as ObjectAnimator?
        if (objectAnimator == null) {
            // 设置旋转的基准点
            view.pivotX = DipPxUtils.dip2px(view.context, 8F).toFloat()
            // The pivot is placed 8dp from the view's left and top edges, converted to pixels for
            // the device density.
            view.pivotY = DipPxUtils.dip2px(view.context, 8F).toFloat()
            // 设置旋转动画
            val rotationAnimator: ObjectAnimator?
            rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0F, 360F)
            // 设置动画持续周期
            rotationAnimator!!.duration = 1000
            // 动画重复次数
            rotationAnimator.repeatCount = ValueAnimator.INFINITE
            // 动画的重复模式
            rotationAnimator.repeatMode = ValueAnimator.RESTART

            // The view turns once every 1000 ms, repeating without end and restarting from 0 each
            // cycle.
            rotationAnimator.start()
            view.tag = rotationAnimator
        } else {
            // An existing animator is started again from its start value.
            objectAnimator.start()
        }
    }

    /**
     * The status is parsed as an integer: empty means 0, and a non-numeric value throws. Football
     * (sport_id 1) counts 2 to 7 as live, which includes halftime (3) and penalties (7). Other
     * sports count 2 to 9, covering the four quarters, the breaks between them and overtime. For
     * example, basketball status 10 (完场) is not live.
     */
    private fun isLiving(item: KQMatchList): Boolean {
        val status =
            if (TextUtils.isEmpty(item.status)) 0 else item.status.toInt()
        if (item.sport_id == 1) {
            if (2 <= status && 7 >= status) {
                return true
            }
        } else {
            if (2 <= status && 9 >= status) {
                return true
            }
        }
        return false
    }


    /**
     * 由已进行的秒数计算比赛分钟显示
     * @param value 已进行的秒数
     * @param time 需扣除的分钟数
     */
    private fun getRemainingTime(value: String, time: Int): String {
        // An empty value gives 0' without parsing.
        if (TextUtils.isEmpty(value)) {
            return "0'"
        }
        // Seconds are divided by 60 with integer division before the offset is subtracted, so
        // partial minutes drop. For example, 1559 seconds with offset 0 give 25, and 3000 seconds
        // with offset 15 give 35.
        val valueInt = Math.ceil(value.toInt().div(60) - time.toDouble()).toInt()
        // Above 90 the clock is capped: 5700 seconds with offset 0 give 95, shown as 90+'.
        if (valueInt > 90) {
            return "90+'"
        }
        return String.format("%s'", valueInt)
    }

    private fun getRemainingTime2(value: String): String {
        // An empty remaining time shows 00：00 with a full-width colon, unlike the mm:ss pattern
        // below.
        if (TextUtils.isEmpty(value)) {
            return "00：00"
        }
        // Seconds are multiplied by 1000 in Int arithmetic and passed to KQDateUtil.getOldTime
        // with the mm:ss pattern.
        return KQDateUtil.getOldTime((value.toInt() * 1000).toLong(), "mm:ss")
    }
}

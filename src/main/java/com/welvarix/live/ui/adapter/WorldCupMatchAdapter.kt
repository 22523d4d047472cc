/*
 * Binds KQMatchList items to rows of a World Cup schedule, where only item type 1 has a registered
 * layout. For type 1, convert fills the match block and the attend icon. Then, for every item, it
 * decides whether to show a date header by comparing the row's day with the previous entry in
 * mData. It also toggles the live and starting-soon markers through isLiving and isAtOnceLiving.
 * Headers group one day's matches only if mData keeps those matches next to each other.
 */
package com.welvarix.live.ui.adapter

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

class WorldCupMatchAdapter(data: List<KQMatchList>?) :
    BaseMultiItemQuickAdapter<KQMatchList, BaseViewHolder>(data) {
    private var onAttendClickListener: KQMatchAdapter.OnAttendClickListener? = null

    init {
        // Maps item type 1 to the football match layout. BaseMultiItemQuickAdapter picks each
        // row's layout from the item's type, and convert fills match views only for this type.
        addItemType(1, R.layout.item_world_cup_match_football)
    }

    override fun convert(helper: BaseViewHolder, data: KQMatchList?) {
        // A null item binds nothing, so the recycled row keeps whatever it showed before.
        data ?: return
        when (helper.itemViewType) {
            1 -> {
                helper.setText(
                    R.id.match_name,
                    if (KQMyTextUtils.isEmpty(data.group_name) || data.matchevent == null) "世界杯" else String.format(
                        "%s组第%d轮",
                        data.group_name,
                        data.matchevent.cur_round
                    )
                )
                // The score is joined as home_score + "-" + away_score, so "2" and "1" give "2-1".
                helper.setText(
                    R.id.score_tv,
                    data.home_score + "-" + data.away_score
                )
                // Status "1" hides score_tv, shows the kickoff time in match_date_tv, and is the
                // only branch that picks a favorite icon from attented. Status "8" and every other
                // status show the score instead and swap the icon for the end or living image.
                if (TextUtils.equals(data.status, "1")) {
                    helper.setGone(R.id.score_tv, false)
                    helper.setGone(R.id.match_date_tv, true)
                    // attented equal to "1" selects ic_world_cup_favorite, and anything else,
                    // including empty or null, selects ic_world_cup_favorite_pre.
                    if (!KQMyTextUtils.isEmpty(data.attented) && TextUtils.equals(
                            data.attented,
                            "1"
                        )
                    ) {
                        if (!KQMyTextUtils.isEmpty(data.attented) && TextUtils.equals(
                                data.attented,
                                "1"
                            )
                        ) {
                            helper.setImageResource(
                                R.id.iv_attend,
                                R.mipmap.ic_world_cup_favorite
                            )
                        }
                    } else {
                        helper.setImageResource(
                            R.id.iv_attend,
                            R.mipmap.ic_world_cup_favorite_pre
                        )
                    }
                } else if (TextUtils.equals(data.status, "8")) {
                    helper.setImageResource(R.id.iv_attend, R.mipmap.ic_world_cup_end)
                    helper.setGone(R.id.score_tv, true)
                    helper.setGone(R.id.match_date_tv, false)
                } else {
                    helper.setImageResource(R.id.iv_attend, R.mipmap.ic_world_cup_living)
                    helper.setGone(R.id.score_tv, true)
                    helper.setGone(R.id.match_date_tv, false)
                }
                // A new listener is set on every bind, so it captures the current data. It checks
                // status at tap time and calls onAttendClick only for status "1" with a listener
                // set, so taps on other rows do nothing.
                helper.getView<View>(R.id.iv_attend).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (TextUtils.equals(
                                data.status,
                                "1"
                            ) && onAttendClickListener != null
                        ) {
                            onAttendClickListener?.onAttendClick(data)
                        }
                    }
                })
                // Team names and logos follow the same rule as above: a placeholder name for a
                // null team, otherwise the short name when it is not empty.
                if (data.hometeam == null) {
                    helper.setText(R.id.hometeam_tv, "主队")
                } else {
                    helper.setText(
                        R.id.hometeam_tv,
                        if (KQMyTextUtils.isEmpty(data.hometeam.short_name_zh)) data.hometeam.name_zh else data.hometeam.short_name_zh
                    )
                    Glide.with(mContext)
                        .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
                        .load(data.hometeam.country_logo).into(
                            helper.getView<View>(R.id.hometeam_iv) as ImageView
                        )
                }
                if (data.awayteam == null) {
                    helper.setText(R.id.awayteam_tv, "客队")
                } else {
                    helper.setText(
                        R.id.awayteam_tv,
                        if (KQMyTextUtils.isEmpty(data.awayteam.short_name_zh)) data.awayteam.name_zh else data.awayteam.short_name_zh
                    )
                    Glide.with(mContext)
                        .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
                        .load(data.awayteam.country_logo).into(
                            helper.getView<View>(R.id.awayteam_iv) as ImageView
                        )
                }
            }
        }
        // data.time is in seconds and is scaled to milliseconds. This day string decides whether
        // the header shows and also supplies its text.
        val date = KQDateUtil.getOldTime(data.time.times(1000), "yyyy-MM-dd")
        val isShowTime = isShowTime(helper.layoutPosition, date)
        // When shown, the header is the date followed by the weekday from KQDateUtil.getWeek, and
        // v_divide appears with it.
        if (isShowTime) {
            helper.setGone(R.id.tv_date_time, true)
            helper.setGone(R.id.v_divide, true)
            helper.setText(R.id.tv_date_time,String.format("%s %s",date, KQDateUtil.getWeek(data.time.times(1000))))
        } else {
            helper.setGone(R.id.v_divide, false)
            helper.setGone(R.id.tv_date_time, false)
        }
        // ll_live shows only when isLiving finds the status inside the live range for this
        // sport_id.
        if (isLiving(data)) {
            helper.setGone(R.id.ll_live, true)
        } else {
            helper.setGone(R.id.ll_live, false)
        }
        // iv_atonce_living shows only in the 30 minutes before kickoff. It is checked against the
        // device clock at bind time, so it does not change until the row is bound again.
        if (isAtOnceLiving(data.time.times(1000))) {
            helper.setGone(R.id.iv_atonce_living, true)
        } else {
            helper.setGone(R.id.iv_atonce_living, false)
        }
        helper.setText(R.id.match_date_tv, KQDateUtil.getOldTime(data.time.times(1000), "HH:mm"))
    }

    /**
     * Position 0 always gets a header, and a later row gets one only when its day differs from the
     * item before it in mData. For days A, A, B the header shows on the first and third rows. A
     * previous item with null time is formatted from time 0 instead.
     */
    private fun isShowTime(layoutPosition: Int, date: String): Boolean {
        if (layoutPosition == 0) {
            return true
        } else {
            var oldTime: String
            var lastItem = mData.get(layoutPosition - 1)
            oldTime = KQDateUtil.getOldTime(lastItem?.time?.times(1000) ?: 0, "yyyy-MM-dd")
            return !TextUtils.equals(date, oldTime)
        }
    }

    /**
     * 30分钟内开赛即显示即将直播
     */
    fun isAtOnceLiving(time: Long): Boolean {
        // l is the number of milliseconds until kickoff, and 1000 * 60 * 30 is 1,800,000. A
        // kickoff 10 minutes ahead gives l = 600,000 and returns true. A kickoff now or in the
        // past gives l <= 0 and returns false.
        val l = time - System.currentTimeMillis()
        return l < 1000 * 60 * 30 && l > 0
    }

    /**
     * 比赛是否直播中
     */
    fun isLiving(data: KQMatchList): Boolean {
        // An empty or null status counts as 0 and is never live. A non-numeric status makes toInt
        // throw NumberFormatException.
        val status = if (TextUtils.isEmpty(data.status)) 0 else data.status.toInt()
        // For sport_id 1, statuses 2 through 7 inclusive count as live. For every other sport_id
        // the range is 2 through 9, so status 8 is live only when sport_id is not 1.
        if (data.sport_id == 1) {
            return if (status >= 2 && status <= 7) {
                true
            } else {
                false
            }
        } else {
            return if (status >= 2 && status <= 9) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Replaces the stored listener. The click handler reads it at tap time, so a listener set
     * after binding still receives clicks.
     */
    fun setOnAttendClickListener(onAttendClickListener: KQMatchAdapter.OnAttendClickListener?) {
        this.onAttendClickListener = onAttendClickListener
    }

    interface OnAttendClickListener {
        fun onAttendClick(item: KQMatchList)
    }
}

/*
 * Binds each RedFormRace into the item_red_form_match row. The row shows the league, plan count,
 * team names, logos loaded with Glide, a kickoff label, a follow icon and a sport-specific status.
 * convert formats the timestamp first and swaps the date for 今天 when it matches the date captured
 * at construction. Only live status 1 actually displays that label. Follow taps are not handled
 * here; they are forwarded with the item to whatever OnAttendClickListener was set, and the row
 * divider is hidden on the last item.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.RedFormRace
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyTextUtils
import com.welvarix.live.widget.KQRedFormBasketBallStatus
import com.welvarix.live.widget.KQRedFormFoodBallStatus
import de.hdodenhof.circleimageview.CircleImageView

class RedFormMatchAdapter(data: List<RedFormRace>?) : BaseQuickAdapter<RedFormRace, BaseViewHolder>(R.layout.item_red_form_match, data) {

    /**
     * Null until setOnAttendClickListener is called; taps before that are ignored.
     */
    private var onAttendClickListener: OnAttendClickListener? = null
    /**
     * Captured once when the adapter is created, so rows bound after midnight still compare
     * against the creation date.
     */
    private val todayMonthDay: String = TimeUtils.date2String(TimeUtils.getNowDate(), "MM-dd")

    /**
     * @desc 点击关注
     */
    fun setOnAttendClickListener(onAttendClickListener: OnAttendClickListener?) {
        this.onAttendClickListener = onAttendClickListener
    }
    override fun convert(helper: BaseViewHolder, item: RedFormRace) {
        helper.setText(R.id.event_short_name_zh, item.event_short_name_zh) //联赛名字
        // The count row is shown only for a positive plan_count, e.g. 3 shows "3条方案"; zero or a
        // negative count hides it.
        if (TextUtils.isEmpty("" + item.plan_count.toString()) || item.plan_count <= 0) {
            helper.setGone(R.id.rl_plan_count, false)
        } else {
            helper.setGone(R.id.rl_plan_count, true)
            helper.setText(R.id.tv_plan_count, item.plan_count.toString() + "条方案") //方案条数
        }
        helper.setText(R.id.home_short_name_zh, item.home_short_name_zh) //主队
        helper.setText(R.id.away_short_name_zh, item.away_short_name_zh) //客队
        // The logo views must be CircleImageView in the layout, or this cast throws; the moren
        // placeholder shows until the image loads.
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
            .load(item.home_logo)
            .into((helper.getView<View>(R.id.home_logo) as CircleImageView))
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
            .load(item.away_logo)
            .into((helper.getView<View>(R.id.away_logo) as CircleImageView))


        //时间
        var time = KQDateUtil.allTimeToString2(item.match_timestamp * 1000L)
        // If the string has only one part after trailing blanks are dropped, strs[1] throws, and
        // the catch leaves time exactly as formatted.
        try {
            // The first part is taken as month-day and the second as clock time; if the string
            // were "05-12 19:30" and today is "05-12", the label becomes "今天 19:30".
            if (time.contains(" ")) {
                val strs: Array<String> = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val monthDay = strs[0]
                val min = strs[1]
                if (TextUtils.equals(
                        todayMonthDay,
                        monthDay
                    )
                ) { //当天比赛则显示“今天”标签
                    time = "今天 $min"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // is_attent is compared as text, so only a value that prints as 1 selects the filled
        // favorite icon; any other value, null included, gets the outline icon.
        if (!KQMyTextUtils.isEmpty("" + item.is_attent) && TextUtils.equals(
                "" + item.is_attent,
                "1"
            )
        ) {

            if (!KQMyTextUtils.isEmpty("" + item.is_attent) && TextUtils.equals(
                    "" + item.is_attent,
                    "1"
                )
            ) {
                helper.setBackgroundRes(R.id.tv_attented, R.mipmap.ic_favorite_pre)
            }
        } else {
            helper.setBackgroundRes(R.id.tv_attented, R.mipmap.ic_favorite)
        }
        // Only sport_id 1 (football) and 2 (basketball) touch the status views; for other ids the
        // views keep whatever the reused holder last showed.
        when (item.sport_id) {
            1 -> //足球
                when (item.match_status) {
                    // Non-live football states show only their name in tv_match, while status 1
                    // shows ll_status with the name and kickoff label; values outside 0 to 13
                    // change nothing.
                    0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                        helper.setText(R.id.tv_match, KQRedFormFoodBallStatus.getName(item.match_status))
                        helper.getView<View>(R.id.tv_match).setVisibility(View.VISIBLE)
                        helper.getView<View>(R.id.ll_status).setVisibility(View.GONE)
                    }
                    1 -> {
                        helper.getView<View>(R.id.tv_match).setVisibility(View.GONE)
                        helper.getView<View>(R.id.ll_status).setVisibility(View.VISIBLE)
                        helper.setText(R.id.tv_match_status, KQRedFormFoodBallStatus.getName(item.match_status))
                        helper.setText(R.id.tv_match_time, time)
                    }
                    else -> {
                    }
                }
            2 -> {
                when (item.match_status) {
                    1 -> {
                        helper.getView<View>(R.id.tv_match).setVisibility(View.GONE)
                        helper.getView<View>(R.id.ll_status).setVisibility(View.VISIBLE)
                        helper.setText(R.id.tv_match_status, KQRedFormBasketBallStatus.getName(item.match_status))
                        helper.setText(R.id.tv_match_time, time)
                    }
                    // Basketball follows the same visibility rule, with states 2 to 15 and its own
                    // name table.
                    2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                        helper.setText(R.id.tv_match, KQRedFormBasketBallStatus.getName(item.match_status))
                        helper.getView<View>(R.id.tv_match).setVisibility(View.VISIBLE)
                        helper.getView<View>(R.id.ll_status).setVisibility(View.GONE)
                    }
                    else -> {
                    }
                }
            }
        }
        // The adapter neither changes is_attent nor refreshes the row after a tap; the listener is
        // responsible for that.
        helper.getView<View>(R.id.tv_attented)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (onAttendClickListener != null) {
                        onAttendClickListener?.onAttendClick(item)
                    }
                }
            })
        // The divider shows on every row but the last: with 5 items, positions 0 to 3 show it and
        // position 4 hides it.
        helper.setGone(
            R.id.rl_view,
            helper.adapterPosition + 1 != mData.size
        )
    }

    /**
     * Implemented by the host to react to a follow tap; it receives the bound RedFormRace.
     */
    public interface OnAttendClickListener {
        fun onAttendClick(item: RedFormRace?)
    }
}

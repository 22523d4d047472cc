/*
 * Binds each followed match (KQMatchList) into an item_fllow_match row: competition and team
 * names, two team logos loaded through Glide, a favourite icon, and a status area picked by sport
 * and status code. A click on the favourite icon goes to a listener that the host sets with
 * setOnAttendClickListener. The adapter changes no data on that click. A divider view is hidden on
 * the last row, judged by comparing the holder position with the data size.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyTextUtils
import com.welvarix.live.widget.KQRedFormBasketBallStatus
import com.welvarix.live.widget.KQRedFormFoodBallStatus
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 收藏的赛事列表
 */
class KQFllowMatchAdapter(data: List<KQMatchList>?):
    BaseQuickAdapter<KQMatchList, BaseViewHolder>(R.layout.item_fllow_match,data){
    /**
     * Null until the host calls the setter. Favourite-icon clicks do nothing while it is null.
     */
    private var onAttendClickListener: OnAttendClickListener?=null

    fun setOnAttendClickListener(onAttendClickListener: OnAttendClickListener?) {
        this.onAttendClickListener = onAttendClickListener
    }

    /**
     * If either logo view can't be found, the method returns early and the rest of the row (time,
     * favourite icon, status, click handler, divider) is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: KQMatchList) {
        //赛事名称
        helper.setText(R.id.event_short_name_zh,item.matchevent.short_name_zh)
        //主队名称
        helper.setText(R.id.home_short_name_zh,item.hometeam.name_zh)
        //客队名称
        helper.setText(R.id.away_short_name_zh,item.awayteam.name_zh)
        //主队头像
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.kq_moren))
            .load(item.hometeam.logo)
            .into(helper.getView<CircleImageView>(R.id.home_logo) ?: return)
        //客队头像
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.kq_moren))
            .load(item.awayteam.logo)
            .into(helper.getView<CircleImageView>(R.id.away_logo) ?: return)

        // item.time is taken as seconds and scaled to milliseconds for KQDateUtil, so 90 becomes
        // 90000. The text is shown only in the status-1 branches.
        val timeStr: String = KQDateUtil.allTimeToString2(item.time * 1000)

        //收藏标志
        if (!KQMyTextUtils.isEmpty(item.attented) && TextUtils.equals(item.attented, "1")) {
            if (!KQMyTextUtils.isEmpty(item.attented) && TextUtils.equals(item.attented, "1")) {
                // Only an attented value equal to "1" shows the filled favourite icon.
                helper.setBackgroundRes(R.id.tv_attented, R.mipmap.kq_ic_favorite_pre)
            }
        } else {
            // Any other attented value, including an empty one, shows the unfilled icon. Both
            // branches set a background, so a recycled row never keeps the old icon.
            helper.setBackgroundRes(R.id.tv_attented, R.mipmap.kq_ic_favorite)
        }

        //比赛状态，1：足球 2：篮球
        when(item.sport_id){
            1 ->{
                // status is turned into an Int with Integer.valueOf and matched against football
                // codes. Codes outside both lists below leave tv_match and ll_status as the
                // recycled row had them.
                when (Integer.valueOf(item.status)) {
                    // For every football code except 1, only the status name in tv_match is shown,
                    // and the ll_status block is hidden.
                    0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                        helper.setText(
                            R.id.tv_match,
                            KQRedFormFoodBallStatus.getName(Integer.valueOf(item.status))
                        )
                        helper.getView<View>(R.id.tv_match).visibility = View.VISIBLE
                        helper.getView<View>(R.id.ll_status).visibility = View.GONE
                    }
                    // Football code 1 does the reverse: tv_match is hidden, and ll_status shows
                    // the status name together with the formatted time.
                    1 -> {
                        helper.getView<View>(R.id.tv_match).visibility = View.GONE
                        helper.getView<View>(R.id.ll_status).visibility = View.VISIBLE
                        helper.setText(
                            R.id.tv_match_status,
                            KQRedFormFoodBallStatus.getName(Integer.valueOf(item.status))
                        )
                        helper.setText(R.id.tv_match_time, timeStr)
                    }
                }
            }
            2 ->{
                when(Integer.valueOf(item.status)){
                    // Basketball code 1 uses the same layout as football code 1, but takes its
                    // name from KQRedFormBasketBallStatus.
                    1 ->{
                        helper.getView<View>(R.id.tv_match).visibility = View.GONE
                        helper.getView<View>(R.id.ll_status).visibility = View.VISIBLE
                        helper.setText(
                            R.id.tv_match_status,
                            KQRedFormBasketBallStatus.getName(Integer.valueOf(item.status))
                        )
                        helper.setText(R.id.tv_match_time, timeStr)

                    }
                    // Basketball codes go up to 15, while the football list ends at 13.
                    2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 ->{
                        helper.setText(
                            R.id.tv_match,
                            KQRedFormBasketBallStatus.getName(Integer.valueOf(item.status))
                        )
                        helper.getView<View>(R.id.tv_match).visibility = View.VISIBLE
                        helper.getView<View>(R.id.ll_status).visibility = View.GONE
                    }
                }

            }
        }
        //收藏比赛
        helper.getView<View>(R.id.tv_attented).setOnClickListener {
            // The listener is read when the click happens, not when the row is bound, so a
            // listener set after binding still gets the click.
            if (onAttendClickListener != null) {
                onAttendClickListener?.onAttendClick(item)
            }
        }

        // adapterPosition starts at zero, so adding one equals the size only on the final row
        // (size 5, position 4). setGone(false) hides rl_view there, and setGone(true) shows it on
        // every other row.
        if (helper.adapterPosition + 1 == data.size) {
            helper.setGone(R.id.rl_view, false)
        } else {
            helper.setGone(R.id.rl_view, true)
        }

    }
    /**
     * The parameter is nullable, but this adapter always passes the bound item.
     */
    interface OnAttendClickListener {
        fun onAttendClick(item: KQMatchList?)
    }

}

/*
 * Renders a row of daily check-in rewards, where each item is the coin amount for one day. The
 * host sets checkin_nth, the 1-based day in progress, and that day's status through the setters,
 * then refreshes the list, because convert reads these fields only when a row is bound. Rows
 * before that day show as checked in and later rows as not checked in. The current day's look and
 * clickability depend on its status.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R

class KQSignDateAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sign_date, data) {

    private var signDate: Int = 1
    private  var  needFixSign:  Boolean=false

    /**
     * The coin text gets a plus sign in front, so an item "10" shows as "+10".
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_coin, "+" + item)

        // adapterPosition is 0-based, so with checkin_nth 3 the row at position 2 is the current
        // day, positions 0 and 1 take the checked-in branch below, and positions 3 onward show as
        // not checked in. With checkin_nth 0 no row matches and every row shows as not checked in.
        if (checkin_nth == helper.adapterPosition + 1) {
            // "apply" marks the day as done and removes any click listener left on lin_item by an
            // earlier bind of this recycled view.
            if (TextUtils.equals(checkin_nth_status,"apply")) {
                helper.setText(R.id.tv_status,  "已签到")
                helper.setVisible(R.id.tv_fix, false)
                helper.getView<View>(R.id.lin_item).setOnClickListener(null)
                helper.setBackgroundRes(R.id.lin_item, R.drawable.shape_corner_blue_25)
                helper.setImageResource(R.id.iv_icon, R.mipmap.kq_ic_coin_1)
                helper.setTextColor(R.id.tv_coin, mContext.resources.getColor(R.color.white))
            } else if (TextUtils.equals(checkin_nth_status,"supply")) {
                helper.setText(R.id.tv_status,  "可补签")
                helper.setVisible(R.id.tv_fix, true)
                helper.addOnClickListener(R.id.lin_item)
            } else if (TextUtils.equals(checkin_nth_status,"check")) {
                helper.addOnClickListener(R.id.lin_item)
                helper.setText(R.id.tv_status, "可签到")
                helper.setVisible(R.id.tv_fix, false)
                helper.setBackgroundRes(R.id.lin_item, R.drawable.shape_corner_blue_light_25)
                helper.setImageResource(R.id.iv_icon, R.mipmap.kq_ic_coin_2)
                helper.setTextColor(R.id.tv_coin, mContext.resources.getColor(R.color.color_666666))
            }
        } else {
            if (helper.adapterPosition < checkin_nth) {
                helper.setText(R.id.tv_status,  "已签到")
                helper.setBackgroundRes(R.id.lin_item, R.drawable.shape_corner_blue_25)
                helper.setImageResource(R.id.iv_icon, R.mipmap.kq_ic_coin_1)
                helper.setTextColor(R.id.tv_coin, mContext.resources.getColor(R.color.white))
            } else {
                helper.setText(R.id.tv_status,  "未签到")
                helper.setBackgroundRes(R.id.lin_item, R.drawable.shape_corner_blue_light_25)
                helper.setImageResource(R.id.iv_icon, R.mipmap.kq_ic_coin_2)
                helper.setTextColor(R.id.tv_coin, mContext.resources.getColor(R.color.color_666666))
            }
        }
    }

    fun setNeedFixSign(needFixSign: Boolean) {
        this.needFixSign = needFixSign
    }

    fun setSignDate(signDate: Int) {
        this.signDate = signDate
    }

    private var checkin_nth: Int = 0
    fun setCheckinNth(checkinNth: Int) {
        this.checkin_nth = checkinNth
    }

    private var checkin_nth_status: String = ""
    fun setCheckinNthStatus(checkinNthStatus: String) {
        this.checkin_nth_status = checkinNthStatus
    }

    private var isCheckIn: Int = 0
    fun setIsCheckIn(ischeckIn: Int) {
        this.isCheckIn = ischeckIn
    }
}

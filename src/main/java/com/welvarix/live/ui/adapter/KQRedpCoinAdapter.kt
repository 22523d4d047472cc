/*
 * Binds gold red-packet options to rows and marks one as selected. The row at selectPos gets the
 * red background and every other row the blue one. Changing selectPos redraws all rows.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRedpacketList

class KQRedpCoinAdapter(data: List<KQRedpacketList.GoldBean>) : BaseQuickAdapter<KQRedpacketList.GoldBean, BaseViewHolder>(R.layout.item_redp_coin, data) {
    /**
     * Starts at 0, so the first row is selected. Setting the same value again does nothing. Any
     * new value calls notifyDataSetChanged, so both the old and the new row repaint.
     */
    var selectPos = 0
    set(value) {
        if (value == field) {
            return
        }
        field = value
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: KQRedpacketList.GoldBean) {
        helper.setText(R.id.tv_name, "${item.gold_amount}金币")
        helper.setText(R.id.tv_num, "X${item.item_count}")
        helper.setText(R.id.tv_amount, item.amount)
        helper.setText(R.id.tv_people, "${item.item_count}人可领取")

        if (selectPos == helper.adapterPosition) {
            helper.itemView.setBackgroundResource(R.mipmap.kq_bg_item_redp_gift_red)
        } else {
            helper.itemView.setBackgroundResource(R.mipmap.kq_bg_item_redp_gift_blue)
        }
    }
}

/*
 * Lists gold red-packet options with their amount, count, price and claimable-people text, and
 * highlights one selected row. selectPos is the shared state: convert compares each row's position
 * with it to choose the red or blue background.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.RedpacketList

/**
 * 直播间-红包-金币页面
 */
class RedpCoinAdapter(data: List<RedpacketList.GoldBean>?): BaseQuickAdapter<RedpacketList.GoldBean,
        BaseViewHolder>(R.layout.item_redp_coin, data) {

    override fun convert(helper: BaseViewHolder, item: RedpacketList.GoldBean) {

        helper.setText(R.id.tv_name, item.gold_amount.toString() + "金币")
        helper.setText(R.id.tv_num, "X" + item.item_count)
        helper.setText(R.id.tv_amount, item.amount)
        helper.setText(R.id.tv_people, item.item_count.toString() + "人可领取")
        if (selectPos == helper.adapterPosition) {
            helper.itemView.setBackgroundResource(R.mipmap.bg_item_redp_gift_red)
        } else {
            helper.itemView.setBackgroundResource(R.mipmap.bg_item_redp_gift_blue)
        }

    }


    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    var selectPos:Int = 0
        set(value) {
            // Setting the same position again returns early. A new value redraws every row through
            // notifyDataSetChanged, so the old row turns blue and the new one red.
            if (value == field) return
            field = value
            notifyDataSetChanged()
        }
}

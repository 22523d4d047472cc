/*
 * Binds each gift red-packet option as a card. The card shows the option's amount, the sum of its
 * item counts as the number of people who can claim it, and a horizontal nested list of its items
 * drawn by RedpGiftItemAdapter. selectPos picks the one card drawn with the red background; every
 * other card is blue.
 */
package com.welvarix.live.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.RedpacketList
import com.welvarix.live.util.VerticalDecoration

class RedpGiftAdapter constructor(data: List<RedpacketList.GiftBean>?) : BaseQuickAdapter<RedpacketList.GiftBean, BaseViewHolder>(R.layout.item_redp_gift, data) {
    // Position of the highlighted gift; changing it redraws the list
    var selectPos = 0
        set(value) {
            // Assigning the current value again returns here, so no full redraw happens.
            if (value == field) return
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: RedpacketList.GiftBean) {
        val rv = helper.getView<RecyclerView>(R.id.rv_list)
        // The nested adapter is null only the first time this view is bound. Later binds reuse the
        // adapter and swap its data, so the divider decoration is never added twice.
        if (rv.adapter == null) {
            rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            rv.addItemDecoration(VerticalDecoration(mContext, 0, R.drawable.bg_divide_hor_10))
            rv.adapter = RedpGiftItemAdapter(item.items)
        } else {
            (rv.adapter as RedpGiftItemAdapter?)?.apply {
                setNewData(item.items)
            }
        }
        helper.setText(R.id.tv_amount, item.amount)
        // Item counts of 2 and 3 give "5人可领取".
        helper.setText(R.id.tv_people, "${getTotalCount(item)}人可领取")
        // selectPos starts at 0, so the first card is red until it is changed.
        if (selectPos == helper.adapterPosition) {
            helper.itemView.setBackgroundResource(R.mipmap.bg_item_redp_gift_red)
        } else {
            helper.itemView.setBackgroundResource(R.mipmap.bg_item_redp_gift_blue)
        }
    }

    /**
     * Sums item_count over the option's items; an empty list gives 0.
     */
    private fun getTotalCount(gift: RedpacketList.GiftBean): Int {
        var totalCount = 0
        gift.items.forEach {
            totalCount += it.item_count
        }
        return totalCount
    }
}

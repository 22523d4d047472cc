/*
 * Binds gift red-packet options, each holding several gift items shown in a nested horizontal
 * list, together with the packet amount and the total number of recipients. Selection works as in
 * the gold list: the row at selectPos is red and the others blue, and setting a new selectPos
 * redraws all rows.
 */
package com.welvarix.live.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRedpacketList
import com.welvarix.live.util.KQVerticalDecoration

class KQRedpGiftAdapter(data: List<KQRedpacketList.KQGiftBean>) : BaseQuickAdapter<KQRedpacketList.KQGiftBean, BaseViewHolder>(R.layout.item_redp_gift, data) {
    var selectPos = 0
        set(value) {
            if (value == field) {
                return
            }
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: KQRedpacketList.KQGiftBean) {
        val rvList = helper.getView<RecyclerView>(R.id.rv_list)
        // The nested list is set up once per row view. On reuse only its data is swapped through
        // setNewData, so the divider decoration is not added a second time.
        if (rvList.adapter == null) {
            rvList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            rvList.addItemDecoration(KQVerticalDecoration(mContext, RecyclerView.HORIZONTAL, R.drawable.bg_divide_hor_10))
            rvList.adapter = KQRedpGiftItemAdapter(item.items)
        } else {
            (rvList.adapter as KQRedpGiftItemAdapter?)?.setNewData(item.items)
        }
        helper.setText(R.id.tv_amount, item.amount)
        helper.setText(R.id.tv_people, "${getTotalCount(item)}人可领取")

        if (selectPos == helper.adapterPosition) {
            helper.itemView.setBackgroundResource(R.mipmap.kq_bg_item_redp_gift_red)
        } else {
            helper.itemView.setBackgroundResource(R.mipmap.kq_bg_item_redp_gift_blue)
        }
    }

    /**
     * Sums item_count over the packet's items. Items with counts 2 and 3 give 5, and an empty list
     * gives 0.
     */
    private fun getTotalCount(item: KQRedpacketList.KQGiftBean): Int {
        var count = 0
        for (obj in item.items) {
            count += obj.item_count
        }
        return count
    }
}

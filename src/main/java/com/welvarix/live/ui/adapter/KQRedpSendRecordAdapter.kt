/*
 * Binds sent-history rows. The title comes from the category, with a bare prefix for any other
 * value. Each row also shows the anchor name and the creation time, and the amount is shown as an
 * outgoing figure.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQSendHistory

class KQRedpSendRecordAdapter(data: List<KQSendHistory>):
    BaseQuickAdapter<KQSendHistory,BaseViewHolder>(R.layout.item_redp_send_record, data) {

    override fun convert(helper: BaseViewHolder, item: KQSendHistory) {

        val title = when(item.category) {
            "gift" ->"发红包:礼物红包"
            "gold" ->"发红包:金币红包"
            else ->"发红包:"
        }

        helper.setText(R.id.tv_name,title)
        helper.setText(R.id.tv_anchor,"主播:${item.nickName}")
        helper.setText(R.id.tv_time,item.createTime)
        // The minus sign marks spending, so an amount of 20 is shown as "-20".
        helper.setText(R.id.tv_coin,"-${item.amount}")

    }

}

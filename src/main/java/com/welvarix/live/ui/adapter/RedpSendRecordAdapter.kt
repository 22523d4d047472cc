package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.SendHistory

/**
 * Binds one row of sent red-packet history. It shows a title chosen by category, the anchor's
 * nickname, the time, and the amount as a deduction.
 */
class RedpSendRecordAdapter(data:List<SendHistory>?) : BaseQuickAdapter<SendHistory, BaseViewHolder>(R.layout.item_redp_send_record,data){
    override fun convert(helper: BaseViewHolder, item: SendHistory) {
        item.apply {
            val name: String = when (category) {
                "gold" -> "发红包:金币红包"
                "gift" -> "发红包:礼物红包"
                else -> "发红包:"
            }
            helper.setText(R.id.tv_name,name)
            helper.setText(R.id.tv_anchor, "主播:$nickName")
            helper.setText(R.id.tv_time, createTime)
            // An amount of 50 shows "-50".
            helper.setText(R.id.tv_coin, "-$amount")
        }
    }
}

package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.RedPacketRecord

/**
 * Fills one received red packet row; nickname is always set, the rest depends on category.
 */
class RedpRecordAdapter constructor(data: List<RedPacketRecord>?) : BaseQuickAdapter<RedPacketRecord, BaseViewHolder>(R.layout.item_redp_record, data) {
    override fun convert(helper: BaseViewHolder, item: RedPacketRecord) {
        helper.setText(R.id.tv_nickname, item.nick_name)
        // "gold" sets the amount text and "gift" clears it; other categories leave tv_gold_amount
        // and the image as the recycled view last had them.
        when (item.category) {
            "gold" -> {
                helper.setText(R.id.tv_gold_amount, item.gold_amount.toString() + "金币")
                Glide.with(mContext).load(R.mipmap.ic_coin).into(helper.getView<View>(R.id.iv_thumb) as ImageView)
            }
            "gift" -> {
                helper.setText(R.id.tv_gold_amount, "")
                Glide.with(mContext).load(item.icon).into(helper.getView<View>(R.id.iv_thumb) as ImageView)
            }
        }
    }
}

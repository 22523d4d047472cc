/*
 * Binds each red-packet record row to its nickname and a category-specific amount and thumbnail. A
 * "gift" record shows its own icon and clears the amount text. A "gold" record shows the gold
 * amount with a coin suffix and a fixed coin image.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRedPacketRecord

class KQRedpRecordAdapter(data: List<KQRedPacketRecord>): BaseQuickAdapter<KQRedPacketRecord,BaseViewHolder>(R.layout.item_redp_record, data) {
    override fun convert(helper: BaseViewHolder, item: KQRedPacketRecord) {
        helper.setText(R.id.tv_nickname,item.nick_name)
        // Any other category leaves the amount text and thumbnail as the recycled view last had
        // them.
        when(item.category) {
            "gift" ->{
                // Clearing the text stops a recycled row from showing an earlier gold amount.
                helper.setText(R.id.tv_gold_amount,"")
                Glide.with(mContext).load(item.icon).into(helper.getView<View>(R.id.iv_thumb) as ImageView)
            }
            "gold" ->{
                helper.setText(R.id.tv_gold_amount,"${item.gold_amount}金币")
                Glide.with(mContext).load(R.mipmap.kq_ic_coin).into(helper.getView<View>(R.id.iv_thumb) as ImageView)
            }
        }
    }

}

/*
 * Binds red-packet draw history entries to rows and switches the layout by category. Gift packets
 * show an image with a count, and gold packets show a coin amount. Sender text and creation time
 * are filled for every entry.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQDrawHistory

class KQRedpDrawRecordAdapter(data: List<KQDrawHistory>) : BaseQuickAdapter<KQDrawHistory, BaseViewHolder>(R.layout.item_redp_draw_record, data) {

    override fun convert(helper: BaseViewHolder, item: KQDrawHistory) {
        val name: String
        // name is a val read after the when, so every branch must assign it. Other categories
        // leave ll_tv and ll_image as the recycled row had them and show only the "发红包:" prefix.
        when (item.category) {
            "gift" -> {
                helper.setGone(R.id.ll_tv, false)
                helper.setGone(R.id.ll_image, true)
                Glide.with(helper.itemView.context)
                        .load(item.icon)
                        .into(helper.getView<ImageView>(R.id.iv_image))
                helper.setText(R.id.tv_num, "x" + item.amount)
                name = "发红包:礼物红包"
            }
            "gold" -> {
                helper.setGone(R.id.ll_tv, true)
                helper.setGone(R.id.ll_image, false)
                helper.setText(R.id.tv_coin, "+" + item.goldAmount)
                name = "发红包:金币红包"
            }
            else -> {
                name = "发红包:"
            }
        }
        helper.setText(R.id.tv_name, name)
        helper.setText(R.id.tv_anchor, item.senderFromText)
        helper.setText(R.id.tv_time, item.createTime)
    }
}

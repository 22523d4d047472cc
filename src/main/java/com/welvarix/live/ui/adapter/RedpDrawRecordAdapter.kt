/*
 * Binds one red-packet claim record and fills the name, sender text and creation time. The
 * category string decides both which container is visible, the gold amount or the gift icon, and
 * which label tv_name shows after the 发红包 prefix.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.DrawHistory

/**
 * 直播控制页面-领取记录adapter
 */
class RedpDrawRecordAdapter(data: List<DrawHistory>?): BaseQuickAdapter<DrawHistory,
        BaseViewHolder>(R.layout.item_redp_draw_record, data){
    override fun convert(helper: BaseViewHolder, item: DrawHistory) {
        var text = "发红包:"
        // For "gold", ll_tv shows "+" and the amount while ll_image is gone. For "gift" it is the
        // reverse: Glide loads the icon and tv_num shows "x" plus the count.
        when (item.category) {
            "gold" -> {
                helper.setGone(R.id.ll_tv, true)
                helper.setGone(R.id.ll_image, false)
                helper.setText(R.id.tv_coin, "+" + item.goldAmount)
                text = "发红包:金币红包"
            }
            "gift" -> {
                helper.setGone(R.id.ll_tv, false)
                helper.setGone(R.id.ll_image, true)
                Glide.with(helper.itemView.context).load(item.icon).into(helper.getView<ImageView>(R.id.iv_image))
                helper.setText(R.id.tv_num, "x" + item.amount)
                text = "发红包:礼物红包"
            }
            else -> {
                // Any other category, including null, sets only the bare prefix and changes the
                // visibility of neither container.
                text = "发红包:"
            }
        }
        helper.setText(R.id.tv_name, text)
        helper.setText(R.id.tv_anchor, item.senderFromText)
        helper.setText(R.id.tv_time, item.createTime)

    }

}

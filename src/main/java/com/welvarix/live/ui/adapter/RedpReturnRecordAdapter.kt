/*
 * Binds one row of red-packet return history. The category decides which block is shown and the
 * title text. Anchor nickname and time are set for every row.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.ReturnHistory

class RedpReturnRecordAdapter(data:List<ReturnHistory>?) : BaseQuickAdapter<ReturnHistory, BaseViewHolder>(R.layout.item_redp_return_record, data){
    override fun convert(helper: BaseViewHolder, item: ReturnHistory) {
        item.apply {
            val name: String = when (category) {
                "gold" -> {
                    // For "gold", ll_tv is shown and ll_image is gone. The "gift" branch does the
                    // reverse.
                    helper.setGone(R.id.ll_tv, true)
                    helper.setGone(R.id.ll_image, false)
                    // The shown coin total is goldAmount times amount, e.g. 10 and 3 give "30".
                    helper.setText(R.id.tv_coin,""+(goldAmount*amount).toString())
                    "发红包:金币红包"
                }
                "gift" -> {
                    helper.setGone(R.id.ll_tv, false)
                    helper.setGone(R.id.ll_image, true)
                    Glide.with(helper.itemView.context).load(icon).into(helper.getView<View>(R.id.iv_image) as ImageView)
                    helper.setText(R.id.tv_num,"x"+amount)
                    "发红包:礼物红包"
                }
                else -> "发红包:"
            }
            helper.setText(R.id.tv_name,name)
            helper.setText(R.id.tv_anchor, "主播:$nickName")
            helper.setText(R.id.tv_time, createTime)
        }
    }
}

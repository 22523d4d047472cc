/*
 * Binds return-history rows, where the category picks one of two blocks. A "gift" record shows its
 * icon and a count. A "gold" record shows the total coins. The title, anchor name and time are set
 * on every row, with the title falling back to the bare prefix for other categories.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQReturnHistory

class KQRedpReturnRecordAdapter(data: List<KQReturnHistory>): BaseQuickAdapter<KQReturnHistory,
        BaseViewHolder>(R.layout.item_redp_return_record, data) {
    override fun convert(helper: BaseViewHolder, item: KQReturnHistory) {
        var title = "发红包:"
        when(item.category) {
            "gift" ->{
                // With this BaseViewHolder, the second argument true means visible, so this shows
                // the image block and hides the text block.
                helper.setGone(R.id.ll_tv,false);helper.setGone(R.id.ll_image,true)
                Glide.with(helper.itemView.context).load(item.icon).into(helper.getView<View>(R.id.iv_image) as ImageView)
                helper.setText(R.id.tv_num,"x${item.amount}");
                title = "发红包:礼物红包"
            }
            "gold" ->{
                helper.setGone(R.id.ll_tv,true);helper.setGone(R.id.ll_image,false)
                // The total is the per-packet gold times the count, so 10 gold times 5 shows "50".
                helper.setText(R.id.tv_coin,"${item.goldAmount * item.amount}")
                title ="发红包:金币红包"
            }
        }
        helper.setText(R.id.tv_name,title)
        helper.setText(R.id.tv_anchor,"主播:${item.nickName}")
        helper.setText(R.id.tv_time,item.createTime)

    }

}

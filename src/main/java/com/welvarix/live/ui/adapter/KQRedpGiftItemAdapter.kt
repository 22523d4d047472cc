/*
 * Binds one gift of a gift red packet to a row of the nested horizontal list built by
 * KQRedpGiftAdapter. The gift icon loads through Glide, and the count shows as "X" followed by
 * item_count.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRedpacketList

class KQRedpGiftItemAdapter(data: List<KQRedpacketList.KQGiftBean.ItemsBean>) : BaseQuickAdapter<KQRedpacketList.KQGiftBean.ItemsBean, BaseViewHolder>(R.layout.item_redp_gift_item, data) {
    override fun convert(helper: BaseViewHolder, item: KQRedpacketList.KQGiftBean.ItemsBean) {
        Glide.with(mContext)
                .load(item.icon)
                .into(helper.getView<ImageView>(R.id.iv_thumb))
        helper.setText(R.id.tv_amount, "X${item.item_count}")
    }
}

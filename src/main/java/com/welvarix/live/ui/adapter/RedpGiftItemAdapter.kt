/*
 * Binds one item inside the horizontal list that RedpGiftAdapter nests in each gift card. It loads
 * the item's icon into iv_thumb with Glide and shows the count.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.RedpacketList

class RedpGiftItemAdapter constructor(data: List<RedpacketList.GiftBean.ItemsBean>?) : BaseQuickAdapter<RedpacketList.GiftBean.ItemsBean, BaseViewHolder>(R.layout.item_redp_gift_item, data) {


    override fun convert(helper: BaseViewHolder, item: RedpacketList.GiftBean.ItemsBean) {
        Glide.with(mContext).load(item.icon).into(helper.getView<View>(R.id.iv_thumb) as ImageView)
        // A count of 3 shows "X3".
        helper.setText(R.id.tv_amount, "X${item.item_count}")
    }

}

/*
 * Binds each KQGood into an item_good row: a thumbnail loaded through Glide with the adapter's
 * mContext, the title, and the price.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQGood

/**
 * 商品列表
 */
class KQGoodAdapter(data: List<KQGood>?):BaseQuickAdapter<KQGood,BaseViewHolder>(R.layout.item_good,data){
    override fun convert(helper: BaseViewHolder, item: KQGood) {
        Glide.with(mContext).load(item.img_url).into(helper.getView<View>(R.id.iv_thumb) as ImageView)
        helper.setText(R.id.tv_name,item.title)
        // The price is followed by the 金币 suffix, so a price of 50 shows as "50金币".
        helper.setText(R.id.tv_price,"${item.price}金币")
    }
}

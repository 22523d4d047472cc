/*
 * Binds each Good to an item_good row: Glide loads the thumbnail from img_url, and the row shows
 * the title and the price followed by a coin suffix.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.Good

class GoodAdapter(data: List<Good>?) : BaseQuickAdapter<Good, BaseViewHolder>(R.layout.item_good, data) {

    override fun convert(helper: BaseViewHolder, item: Good) {
        Glide.with(mContext)
                .load(item.img_url)
                .into(helper.getView<View>(R.id.iv_thumb) as ImageView)
        helper.setText(R.id.tv_name, item.title)
        // The price is turned into text before the suffix is added, so 50 shows as 50 followed by
        // the suffix.
        helper.setText(R.id.tv_price, item.price.toString() + "金币")
    }

}

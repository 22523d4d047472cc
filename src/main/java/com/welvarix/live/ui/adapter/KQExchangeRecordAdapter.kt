/*
 * Binds each order to one exchange-record row: Glide loads the good's image, text fields show
 * title, total price, creation time and quantity, and the numeric status selects a state label.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQOrder

class KQExchangeRecordAdapter(data: List<KQOrder>) :
    BaseQuickAdapter<KQOrder, BaseViewHolder>(R.layout.item_exchange_record, data) {

    override fun convert(helper: BaseViewHolder, item: KQOrder) {
        Glide.with(mContext).load(item.good.img_url).into(helper.getView<ImageView>(R.id.iv_thumb))

        helper.setText(R.id.tv_name, item.good.title)
        helper.setText(R.id.tv_price, "总价：${item.total_price}金币")
        helper.setText(R.id.tv_time, item.create_time)
        helper.setText(R.id.tv_num, "x${item.exc_number}")
        // A status outside 0 to 3 leaves tv_state unset, so a recycled row keeps the label it
        // showed before.
        when (item.status) {
            0 -> helper.setText(R.id.tv_state, "审核中")
            1 -> helper.setText(R.id.tv_state, "派发中")
            2 -> helper.setText(R.id.tv_state, "已派发")
            3 -> helper.setText(R.id.tv_state, "取消")
        }
    }
}

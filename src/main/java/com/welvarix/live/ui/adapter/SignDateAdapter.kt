/*
 * Draws sign-in reward cells in which the first signDate positions look claimed and the rest
 * unclaimed, with an optional make-up cell right after the claimed ones. convert reads needFixSign
 * and signDate only at bind time, so rows already bound keep their look until they are rebound.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R

class SignDateAdapter (data: List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sign_date, data) {

    var needFixSign = false
    var signDate = 3

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_coin,"+" + item)
        // With signDate 3, positions 0 to 2 are styled as signed and position 3 is the first
        // unsigned one.
        if (helper.adapterPosition < signDate) {
            helper.setVisible(R.id.tv_fix,false)
            // Clears any click listener that a recycled row may still carry.
            helper.getView<View>(R.id.lin_item).setOnClickListener(null)
            helper.setBackgroundRes(R.id.lin_item,R.drawable.shape_corner_blue_25)
            helper.setImageResource(R.id.iv_icon,R.mipmap.ic_coin_1)
            helper.setTextColor(R.id.tv_coin, mContext.resources.getColor(R.color.white))
        } else {
            if (needFixSign && helper.adapterPosition == signDate)  {
                helper.setVisible(R.id.tv_fix,true)
                helper.addOnClickListener(R.id.lin_item)
            } else {
                helper.setVisible(R.id.tv_fix,false)
            }
            helper.setBackgroundRes(R.id.lin_item,R.drawable.shape_corner_blue_light_25)
            helper.setImageResource(R.id.iv_icon,R.mipmap.ic_coin_2)
            helper.setTextColor(R.id.tv_coin, mContext.resources.getColor(R.color.color_666666))
        }
    }

}

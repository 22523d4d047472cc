/*
 * Binds a vertical list of StateClickBean choices and shows each name. The selected row gets
 * color_319CFC text, a visible v_seleted marker and a white background. Unselected rows use
 * color_333333 text on a color_E5E5E5 background.
 */
package com.welvarix.live.ui.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.StateClickBean

class WorldCupStateAdapter(context: Context, data: List<StateClickBean>?) :
    BaseQuickAdapter<StateClickBean, BaseViewHolder>(R.layout.item_world_cup_state, data) {

    init {
        // Sets mContext at construction, so convert can read colors from its resources.
        mContext = context
    }


    override fun convert(helper: BaseViewHolder, item: StateClickBean?) {
        item ?: return
        helper.setText(R.id.tv_name, item.name)

        // Both branches set the text color, the marker and the background, so a recycled row never
        // keeps the styling of the item it showed before.
        if (item.isSelected) {
            helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.color_319CFC))
            helper.setVisible(R.id.v_seleted, true)
            helper.setBackgroundColor(
                R.id.ll_state,
                mContext.resources.getColor(R.color.white)
            )
        } else {
            helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.color_333333))
            helper.setVisible(R.id.v_seleted, false)
            helper.setBackgroundColor(
                R.id.ll_state,
                mContext.resources.getColor(R.color.color_E5E5E5)
            )
        }
    }
}

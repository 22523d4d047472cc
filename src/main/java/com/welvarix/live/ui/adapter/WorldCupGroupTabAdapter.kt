/*
 * Binds the group selector tabs, showing each group's name followed by 组. A selected tab gets
 * white text on the selected background, and any other tab gets gray text on the unselected one.
 */
package com.welvarix.live.ui.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.PointTabBean

class WorldCupGroupTabAdapter(context: Context, data: List<PointTabBean>) : BaseQuickAdapter<PointTabBean, BaseViewHolder>(R.layout.item_tab_group, data) {

    init {
        // Supplies the context so convert can resolve colors.
        mContext = context
    }

    override fun convert(helper: BaseViewHolder, item: PointTabBean?) {
        if (item == null) return
        helper.setText(R.id.tv_name, String.format("%s组", item.name))
        // Selection is read from each bean, so changing the tab means updating isSelected on the
        // beans and then refreshing the adapter.
        if (item.isSelected) {
            helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.white))
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_item_group_tab_selected)
        } else {
            helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.color_666666))
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_item_group_tab_unselected)
        }
    }
}

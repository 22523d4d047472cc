/*
 * Binds group tabs for a ranking strip from PointTabBean items. Each tab is labelled with its name
 * plus a group suffix, and the tab whose isSelected is true gets highlight color and an underline.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.PointTabBean
import com.welvarix.live.util.KQDpUtil
import com.luck.picture.lib.tools.ScreenUtils

class WorldCupRankingTabAdapter(context: Context, data: List<PointTabBean>?) :
    BaseQuickAdapter<PointTabBean, BaseViewHolder>(R.layout.item_live_world_cup_ranking_tab, data) {

    init {
        mContext = context
    }


    override fun convert(helper: BaseViewHolder, item: PointTabBean?) {
        item ?: return

        // Fewer than six tabs split the screen width minus dp2px(30) evenly. For example, four
        // tabs on a 1080 px screen where dp2px(30) is 90 get 990 / 4 = 247 px each, using integer
        // division.
        if (data.size < 6) {
            val linearLayout = helper.getView<View>(R.id.ll_ranking_tab)
            val layoutParams = linearLayout.layoutParams
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - KQDpUtil.dp2px(30))/ data.size
            helper.getView<View>(R.id.ll_ranking_tab).layoutParams = layoutParams
        }

        helper.setText(R.id.tv_tab, String.format("%s组", item.name))

        // Selected text uses color_319CFC and shows v_line, and other tabs revert to color_333333
        // with the line hidden. Both branches set every property, so a recycled tab never keeps
        // its old highlight.
        if (item.isSelected) {
            helper.setTextColor(R.id.tv_tab, mContext.resources.getColor(R.color.color_319CFC))
            helper.setVisible(R.id.v_line, true)
        } else {
            helper.setTextColor(R.id.tv_tab, mContext.resources.getColor(R.color.color_333333))
            helper.setVisible(R.id.v_line, false)
        }
    }
}

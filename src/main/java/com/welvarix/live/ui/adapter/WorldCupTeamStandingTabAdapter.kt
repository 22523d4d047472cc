/*
 * Renders the ranking tabs as a horizontal strip, one StateClickBean per tab. Styling follows each
 * bean's isSelected flag: a highlight colour and a visible underline for the selected tab, grey
 * text and no underline for the rest. With fewer than six tabs, each item is resized so that
 * together they fill the screen width minus a 30dp margin.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.StateClickBean
import com.welvarix.live.util.KQDpUtil

/**
 * 分组Tab排名榜单列表
 *
 */
class WorldCupTeamStandingTabAdapter(
    context: Context,
    data: List<StateClickBean>?
) :
    BaseQuickAdapter<StateClickBean, BaseViewHolder>(data) {
    /**
     * mContext is set here because convert reads colours from its resources.
     */
    init {
        mLayoutResId = R.layout.item_live_world_cup_ranking_tab
        mContext = context
    }

    override fun convert(helper: BaseViewHolder, item: StateClickBean?) {
        if (item == null) return
        // With six or more tabs the layout's own width is kept. Below six, each tab gets (screen
        // width − dp2px(30)) / tab count. For example, on a 1080px screen where dp2px(30) is 90,
        // three tabs are each 330px wide.
        if (data.size < 6) {
            val layoutParams = helper.getView<View>(R.id.ll_ranking_tab).layoutParams
            layoutParams.width = (ScreenUtils.getScreenWidth() - KQDpUtil.dp2px(30)) / data.size
            helper.getView<View>(R.id.ll_ranking_tab).layoutParams = layoutParams
        }
        helper.setText(R.id.tv_tab, item.name)
        // Selection is read from the bean on every bind, so changing isSelected takes effect only
        // once the item is rebound.
        if (item.isSelected) {
            helper.setTextColor(R.id.tv_tab, mContext.resources.getColor(R.color.color_319CFC))
            helper.setVisible(R.id.v_line, true)
        } else {
            helper.setTextColor(R.id.tv_tab, mContext.resources.getColor(R.color.color_333333))
            helper.setVisible(R.id.v_line, false)
        }
    }
}

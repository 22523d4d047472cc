/*
 * Restyles one tab title as the pager indicator reports selection: a selected title shows the
 * highlight color at 16sp, and a deselected one goes back to black at 15sp, with colors read
 * through the adapter's fragment resources.
 */
package com.welvarix.live.ui.fragment

import android.widget.TextView

import com.welvarix.live.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TitleChangeListener(private val tabAdapter: TabNavigatorAdapter, private val titleText: TextView) : CommonPagerTitleView.OnPagerTitleChangeListener {
    /**
     * Swipe progress is ignored here and in onLeave, so the style switches at once on selection
     * and does not blend during a drag.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
    override fun onSelected(index: Int, totalCount: Int) {
        titleText.setTextColor(tabAdapter.fragment.resources.getColor(R.color.match_tab_selected_color))
        titleText.textSize = 16f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleText.setTextColor(tabAdapter.fragment.resources.getColor(R.color.black))
        titleText.textSize = 15f
    }
}

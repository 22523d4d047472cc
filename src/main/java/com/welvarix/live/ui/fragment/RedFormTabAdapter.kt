/*
 * Supplies the tab titles for a magicindicator CommonNavigator from RedFormFragment.mTitles, one
 * title view per entry. Each title view is wired to switch the fragment's viewPager when tapped.
 */
package com.welvarix.live.ui.fragment

import android.content.Context
import android.graphics.Color

import com.welvarix.live.R
import com.welvarix.live.widget.KQBoldColorTransitionPagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 标签适配器
 */
class RedFormTabAdapter(val fragment: RedFormFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // A null mTitles gives zero tabs.
        return fragment.mTitles?.size ?: 0
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = KQBoldColorTransitionPagerTitleView(context)
        titleView.setSelectedColor(Color.BLACK)
        titleView.setNormalColor(fragment.resources.getColor(R.color.color_979797))
        titleView.setSelectedColor(Color.BLACK)
        titleView.textSize = 15f
        titleView.text = fragment.mTitles?.get(index)
        // The index captured here is the page that the listener selects when this title is tapped.
        titleView.setOnClickListener(RedFormTabClickListener(this, index))
        return titleView
    }

    /**
     * Returning null draws no indicator under the titles.
     */
    override fun getIndicator(context: Context): IPagerIndicator? {
        return null
    }
}

/*
 * Supplies the score sub-page's tab bar. getCount and getTitleView read fragment.mTitles on each
 * call; each title is a centred TextView with 10dp side padding inside a CommonPagerTitleView.
 * getIndicator returns a 13dp rounded line in the selected-tab colour. Selected styling is left to
 * TitleChangeListener and taps to TitleClickListener, which receive this adapter and the title's
 * index.
 */
package com.welvarix.live.ui.fragment

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.welvarix.live.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Tab titles of the score sub-page, one per entry of fragment.mTitles; a tap switches the pager
 * and TitleChangeListener styles the selected title.
 */
class TabNavigatorAdapter(val fragment: KQHomeScoreSubFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int = fragment.mTitles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        val titleText = TextView(context)
        titleText.gravity = Gravity.CENTER
        val padding = UIUtil.dip2px(context, 10.0)
        titleText.setPadding(padding, 0, padding, 0)
        titleText.text = fragment.mTitles[index].title
        titleView.setContentView(titleText)
        titleView.onPagerTitleChangeListener = TitleChangeListener(this, titleText)
        titleView.setOnClickListener(TitleClickListener(this, index))
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY keeps the line at lineWidth whatever the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = UIUtil.dip2px(context, 13.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 5.0).toFloat()
        indicator.setColors(fragment.resources.getColor(R.color.match_tab_selected_color))
        return indicator
    }
}

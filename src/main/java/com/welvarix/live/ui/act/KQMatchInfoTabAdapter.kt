/*
 * Feeds a MagicIndicator CommonNavigator with one text tab for each KQLiveCategory and a line
 * indicator under the selected tab. Tapping a tab moves the activity's viewPager to the same
 * index, so the titles list and the pager's pages must be in the same order.
 */
package com.welvarix.live.ui.act

import android.content.Context

import com.welvarix.live.R
import com.welvarix.live.model.entity.KQLiveCategory

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class KQMatchInfoTabAdapter(private var mTitles: ArrayList<KQLiveCategory>?, private var activity: KQMatchInfoActivity) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // A null title list yields zero tabs.
        return mTitles?.size ?: 0
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val title =SimplePagerTitleView(context)
        // The unselected and selected title colors come from the activity's resources, not from
        // the passed context.
        title.normalColor = activity.resources.getColor(R.color.color_4C4C4C)
        title.selectedColor = activity.resources.getColor(R.color.match_tab_selected_color)
        title.textSize = 16f
        title.text = mTitles?.get(index)?.title
        title.setOnClickListener {
            activity.viewPager?.currentItem = index
        }
        return title
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // With MODE_EXACTLY the line is drawn at the fixed 13dp lineWidth rather than at the
        // title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = UIUtil.dip2px(context, 13.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 5.0).toFloat()
        indicator.setColors(activity.resources.getColor(R.color.match_tab_selected_color))
        return indicator
    }

}

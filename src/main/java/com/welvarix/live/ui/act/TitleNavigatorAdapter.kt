/*
 * Supplies a MagicIndicator CommonNavigator with one tab title per KQLiveCategory in titles, plus
 * a line indicator under the selected tab. Clicking a title switches the activity's viewPager to
 * that index. For the titles "方案" and "主播" it also asks the matching fragment to load its data.
 * The adapter reads fields of KQMatchInfoActivity directly, so a fragment that is still null is
 * simply skipped.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.view.View

import com.welvarix.live.R
import com.welvarix.live.model.entity.KQLiveCategory

import java.util.ArrayList

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

internal class TitleNavigatorAdapter(private val activity: KQMatchInfoActivity, private val titles: java.util.ArrayList<KQLiveCategory>?) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // A null titles list yields zero tabs, so getTitleView is never asked for an index.
        return titles?.size ?: 0
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        simplePagerTitleView.normalColor = activity.resources.getColor(R.color.color_4C4C4C)
        simplePagerTitleView.selectedColor = activity.resources.getColor(R.color.match_tab_selected_color)
        simplePagerTitleView.textSize = 16f
        simplePagerTitleView.text = titles?.get(index)?.title
        simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.viewPager?.setCurrentItem(index)
                // The match is on the exact title text. Any other title only switches the page.
                when (titles?.get(index)?.title) {
                    "方案" -> {
                        if (activity.schemeFragment != null) activity.schemeFragment?.getData()
                    }
                    "主播" -> {
                        if (activity.liveFragment != null) {
                            activity.liveFragment?.Data()
                        }
                    }
                }
            }
        })
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed 13dp lineWidth instead of the width of the
        // title.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = UIUtil.dip2px(context, 13.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 5.0).toFloat()
        indicator.setColors(activity.resources.getColor(R.color.match_tab_selected_color))
        return indicator
    }
}

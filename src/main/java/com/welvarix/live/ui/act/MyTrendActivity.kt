/*
 * Shows the user's own trends in three tabs, each a UserTrendsFragment inside a ViewPager, with a
 * MagicIndicator tab strip on top. initData binds the views and hands the pager to setupViewPager.
 * That method fills the titles and fragments, attaches the adapter and then builds the tab strip,
 * and the adapter pairs the two lists by index. Every fragment receives type 14 and differs only
 * by the status string it is given.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.ui.adapter.BaseFragmentAdapter
import com.welvarix.live.ui.fragment.UserTrendsFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MyTrendActivity : OthrBase2Activity() {

    var viewpager: ViewPager? = null
    var magicIndicator: MagicIndicator? = null

    /**
     * Titles and fragments must stay the same length and in the same order, because both the
     * adapter and the tab strip read them by position.
     */
    var titles: ArrayList<String>? = ArrayList()
    var fragments: MutableList<Fragment> = ArrayList()
    var adapter: BaseFragmentAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.my_short_video_activity
    }

    override fun initData() {

        viewpager = findViewById(R.id.viewpager)
        magicIndicator = findViewById(R.id.magic_indicator)
        setupViewPager(viewpager)
    }

    private fun setupViewPager(mViewPager: ViewPager?) {
        // The null check on adapter means titles and fragments are filled only once, so calling
        // this again does not add duplicate tabs.
        if (adapter == null) {
            setTitle("我的动态")
            titles?.add("已审核")
            titles?.add("待审核")
            titles?.add("未通过")
            initFragment()
            adapter = BaseFragmentAdapter(fragments, titles
                    ?: ArrayList(), supportFragmentManager)

            mViewPager?.adapter = adapter
            //关联tab
            initTab()
        }
    }

    private fun initTab() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count follows the titles list, so it matches the pager's page count only
                // while both lists are filled together.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.setNormalColor(resources.getColor(R.color.color_7F7F7F))
                simplePagerTitleView.setSelectedColor(resources.getColor(R.color.color_319CFC))
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.text = titles?.get(index)
                // Tapping a tab moves the pager to that tab's index, and the bound pager then
                // updates the indicator.
                simplePagerTitleView.setOnClickListener { viewpager?.setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // The indicator line width and corner radius are given in dp and converted to
                // pixels for the current screen density.
                indicator.lineWidth = UIUtil.dip2px(context, 22.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(resources.getColor(R.color.color_319CFC))
                return indicator
            }
        }
        magicIndicator?.navigator = commonNavigator
        // Binding forwards the pager's scroll and page-selection events to the indicator, so
        // swiping keeps the tab highlight in step.
        ViewPagerHelper.bind(magicIndicator, viewpager)
    }


    /**
     * Fragments are added in title order, so the first tab gets status "1", the second "0" and the
     * third "2". Each one has its own Bundle, so the arguments are not shared between tabs.
     */
    private fun initFragment() {
        val appleMusicFragment = UserTrendsFragment()
        val bundleMymsa = Bundle()
        bundleMymsa.putInt("type", 14)
        bundleMymsa.putString("status", "1")
        appleMusicFragment.arguments = bundleMymsa
        fragments.add(appleMusicFragment)

        val soundCloudFragment = UserTrendsFragment()
        val bundleMymsa2 = Bundle()
        bundleMymsa2.putInt("type", 14)
        bundleMymsa2.putString("status", "0")
        soundCloudFragment.arguments = bundleMymsa2
        fragments.add(soundCloudFragment)

        val omuseFragment = UserTrendsFragment()
        val bundleOmusic = Bundle()
        bundleOmusic.putInt("type", 14)
        bundleOmusic.putString("status", "2")
        omuseFragment.arguments = bundleOmusic
        fragments.add(omuseFragment)
    }


}

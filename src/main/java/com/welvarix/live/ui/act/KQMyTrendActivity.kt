/*
 * Builds a three-tab screen in which each tab is a KQUserTrendsFragment given the same type and a
 * different status argument. initViewAndData looks up the pager and the indicator, then
 * setupViewPager fills the titles and fragments, creates the adapter and calls initTab. initTab
 * attaches a CommonNavigator and binds it to the same ViewPager, so swipes and title taps stay in
 * step. The titles and fragments lists are matched by index, with title i labelling fragment i, so
 * both must be appended in the same order.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.welvarix.live.R
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.ui.adapter.KQBaseFragmentAdapter
import com.welvarix.live.ui.fragment.KQUserTrendsFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class KQMyTrendActivity : PQOthrBase2Activity() {

    var viewpager: ViewPager? = null
    var magicIndicator: MagicIndicator? = null

    /**
     * The list is created non-null here, yet every read below still guards against null, with an
     * empty fallback or a zero count.
     */
    var titles: ArrayList<String>? = ArrayList()

    var adapter: KQBaseFragmentAdapter? = null
    var fragments: MutableList<Fragment> = ArrayList()

    override fun setKqLayoutId(): Int {
        return R.layout.`my_short_video_activity`!!
    }

    override fun initViewAndData() {

        viewpager = findViewById<ViewPager>(R.id.viewpager)
        magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)

        setupViewPager(viewpager)
    }

    private fun setupViewPager(mViewPager: ViewPager?) {
        // The adapter null check makes setup run once. A second run would append three more titles
        // and three more fragments to the shared lists.
        if (adapter == null) {
            setNavTitle("我的动态")

            titles?.add("已审核")
            titles?.add("待审核")
            titles?.add("未通过")

            initFragment()
            // The empty fallback applies only if titles has been set to null. In that case the
            // pager would get the fragments with no titles.
            adapter = KQBaseFragmentAdapter(fragments, titles ?: ArrayList<String>(), supportFragmentManager)
            mViewPager?.adapter = adapter
            initTab()
        }
    }

    private fun initTab() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // The tab count follows titles, not fragments, so the two lists must stay the same
                // length for the indicator to match the pages.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = resources.getColor(R.color.color_7F7F7F)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.color_319CFC)
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.text = titles?.get(index)
                // Tapping a title moves the pager to that index. Page changes made by swiping
                // reach the indicator through ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener { viewpager?.setCurrentItem(index) }
                return simplePagerTitleView

            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 22dp instead of stretching
                // it to the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 22.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(resources.getColor(R.color.color_319CFC))
                return indicator

            }
        }
        // The navigator must be set before binding, so that the helper's page callbacks reach a
        // navigator that already has its title views.
        magicIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, viewpager)
    }

    /**
     * Each fragment gets type 14 and a status string: "1" for the first tab, "0" for the second
     * and "2" for the third. This order matches the titles added in setupViewPager.
     */
    private fun initFragment() {
        val approvedFragment = KQUserTrendsFragment()
        val approvedBundle = Bundle()
        approvedBundle.putInt("type", 14)
        approvedBundle.putString("status", "1")
        approvedFragment.arguments = approvedBundle
        fragments.add(approvedFragment)

        val pendingFragment = KQUserTrendsFragment()
        val pendingBundle = Bundle()
        pendingBundle.putInt("type", 14)
        pendingBundle.putString("status", "0")
        pendingFragment.arguments = pendingBundle
        fragments.add(pendingFragment)

        val rejectedFragment = KQUserTrendsFragment()
        val rejectedBundle = Bundle()
        rejectedBundle.putInt("type", 14)
        rejectedBundle.putString("status", "2")
        rejectedFragment.arguments = rejectedBundle
        fragments.add(rejectedFragment)

    }

}

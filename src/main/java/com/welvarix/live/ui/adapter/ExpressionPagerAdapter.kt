/*
 * Pages through a fixed list of prebuilt views, adding each one to the ViewPager when it is
 * instantiated and removing it when it is destroyed.
 */
package com.welvarix.live.ui.adapter

import android.view.View

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class ExpressionPagerAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size
    override fun instantiateItem(container: View, position: Int): Any {
        (container as ViewPager).addView(views[position])
        return views[position]
    }
    override fun destroyItem(container: View, position: Int, view: Any) {
        (container as ViewPager).removeView(views[position])
    }
    /**
     * instantiateItem returns the view itself as the page key, so an identity comparison finds the
     * match.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view === any
}

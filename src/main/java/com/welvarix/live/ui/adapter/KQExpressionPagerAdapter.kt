/*
 * Pages through a fixed list of prebuilt views, adding each one to the ViewPager when it is shown
 * and removing it when it is paged away.
 */
package com.welvarix.live.ui.adapter

import android.view.View

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class KQExpressionPagerAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount(): Int {
        return this.views.size
    }

    override fun instantiateItem(container: View, position: Int): Any {
        (container as ViewPager).addView(this.views[position] )
        return this.views[position]
    }

    override fun destroyItem(container: View, position: Int, obj: Any) {
        (container as ViewPager).removeView(this.views[position])
    }

    /**
     * The key for each page is the view itself, so a page matches its view only by identity.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}

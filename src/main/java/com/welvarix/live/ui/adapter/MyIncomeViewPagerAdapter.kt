/*
 * Feeds a pager with a fixed list of MyIncomeFragment pages and their tab titles.
 */
package com.welvarix.live.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.welvarix.live.ui.fragment.MyIncomeFragment

/**
 * The two lists are matched by index. getCount uses only the fragment list, so the title list
 * needs at least as many entries.
 */
class MyIncomeViewPagerAdapter(fm: FragmentManager, var fragments: List<MyIncomeFragment>, var title: List<String>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return title[position]
    }
}

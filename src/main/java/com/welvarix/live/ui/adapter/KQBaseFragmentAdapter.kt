/*
 * Feeds a fixed list of fragments to a view pager, returning each fragment by its index. The tab
 * title for a page comes from the parallel title list at the same index. Only the fragment list
 * decides the page count.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Titles are looked up by the same index as fragments, so mTitles needs at least as many entries
 * as mFragments.
 */
class KQBaseFragmentAdapter(private val mFragments: List<Fragment>, private val mTitles: ArrayList<String>, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        // Returns the same instance from the list every time; no new fragment is created.
        return mFragments[i]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        var title = mTitles[position]
        // Turns a null title into an empty string so the non-null CharSequence return holds.
        if (TextUtils.isEmpty(title)) title = ""
        return title
    }

}

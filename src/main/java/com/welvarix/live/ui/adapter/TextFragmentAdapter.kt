/*
 * Serves a fixed list of already built fragments to a pager, returning the one at index i and
 * counting the list's size.
 */
package com.welvarix.live.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TextFragmentAdapter(var list_fragment: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(i: Int): Fragment {
        return list_fragment[i]
    }

    override fun getCount(): Int {
        return list_fragment.size
    }
}

/*
 * Serves a fixed list of fragments to a ViewPager by position, returning the list's own instances,
 * with the page count equal to the list size.
 */
package com.welvarix.live.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class KQHomePagerAdapter(fm: FragmentManager, fragments: List<Fragment>) : FragmentStatePagerAdapter(fm){
    var fragments: List<Fragment>

    init {
        this.fragments = fragments
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}

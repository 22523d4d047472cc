/*
 * Serves a fixed list of fragments to a pager by position, with the page count taken from the list
 * size; FragmentStatePagerAdapter creates the pages and saves their state.
 */
package com.welvarix.live.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HomePagerAdapter(fm: FragmentManager, fragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {
    var fragments: List<Fragment> = fragments

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}

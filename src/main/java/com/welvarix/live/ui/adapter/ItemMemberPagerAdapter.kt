/*
 * Serves prebuilt fragments as pages, with titles taken from a parallel list at the same index. As
 * a FragmentStatePagerAdapter it can destroy pages and restore their saved state.
 */
package com.welvarix.live.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ItemMemberPagerAdapter(
    fm: FragmentManager,
    var fragments: List<Fragment>,
    var title: List<String>
) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The title list needs at least as many entries as the fragment list. Otherwise a page
        // past its end throws IndexOutOfBoundsException.
        return title[position]
    }
}

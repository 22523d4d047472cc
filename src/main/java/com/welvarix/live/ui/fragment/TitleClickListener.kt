/*
 * Clicking a tab title moves the fragment's pager to that tab's index, and does nothing while the
 * pager is null.
 */
package com.welvarix.live.ui.fragment

import android.view.View

internal class TitleClickListener(private val tabAdapter: TabNavigatorAdapter, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        tabAdapter.fragment.mViewPager?.let {
            it.currentItem = index
        }
    }
}

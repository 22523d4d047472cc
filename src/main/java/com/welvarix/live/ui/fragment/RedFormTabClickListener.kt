/*
 * Moves RedFormFragment's viewPager to this tab's index when its title is tapped; nothing happens
 * if viewPager is null.
 */
package com.welvarix.live.ui.fragment

import android.view.View

/**
 * 点击标签切换页面
 */
class RedFormTabClickListener constructor(private val adapter: RedFormTabAdapter, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.fragment.viewPager?.setCurrentItem(index)
    }
}

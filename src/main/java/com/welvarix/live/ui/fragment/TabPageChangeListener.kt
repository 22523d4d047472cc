package com.welvarix.live.ui.fragment

import androidx.viewpager.widget.ViewPager

/**
 * Page listener of the score sub-page's tabs: the indicator follows the pager through
 * ViewPagerHelper, so page changes need nothing more here.
 */
class TabPageChangeListener : ViewPager.SimpleOnPageChangeListener()

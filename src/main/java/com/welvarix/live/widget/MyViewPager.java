/*
 * ViewPager subclass that adds nothing: both constructors pass straight to ViewPager, so paging
 * and adapters behave as in the base class.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the anchor pages; a ViewPager the layouts name by this class.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

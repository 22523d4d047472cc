/*
 * Tab title for a MagicIndicator navigator that adds a weight change to the colour blending it
 * inherits from ColorTransitionPagerTitleView: selecting a tab swaps in the bold default typeface
 * and deselecting restores the regular one.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title whose colour blends while the pages scroll and whose text turns bold while its tab is
 * selected.
 */
public class KQBoldColorTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public KQBoldColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The parent's selection handling runs first, and the typeface swap follows it.
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}

/*
 * A title view that sets its text size after the base class has handled a selection change:
 * onSelected applies mSelectedTextSize and onDeselected applies mNormalTextSize. Both sizes are 0
 * until their setters run, so set them before the indicator first selects or deselects a title.
 * setTextSize(float) reads the values in sp.
 */
package com.welvarix.live.util;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 选中与未选中使用不同字体大小
 */

public class KQTextPagerTitleView extends SimplePagerTitleView {

    protected float mNormalTextSize;
    protected float mSelectedTextSize;

    public KQTextPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(mSelectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(mNormalTextSize);
    }

    public void setSelectedTextSize(float selectedTextSize) {
        mSelectedTextSize = selectedTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        mNormalTextSize = normalTextSize;
    }
}

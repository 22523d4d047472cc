/*
 * Adds a centred price label on top of the BGANinePhotoLayout grid. The three-argument setData
 * hands the photos to the parent's setData, then sets the label's text and whether it shows.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import java.util.ArrayList;

/**
 * Nine-photo grid of a trend. A locked trend shows its (blurred) pictures with the unlock price,
 * e.g. "20金币", over the grid.
 */
public class KQMyBGANinePhotoLayout extends BGANinePhotoLayout {
    private final TextView mPriceView;

    public KQMyBGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public KQMyBGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPriceView = new TextView(context);
        mPriceView.setTextColor(Color.WHITE);
        mPriceView.setTextSize(14);
        mPriceView.setGravity(Gravity.CENTER);
        mPriceView.setVisibility(GONE);
        // The label is added once here and is only shown or hidden afterwards, so repeated setData
        // calls reuse the same view.
        addView(mPriceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setData(ArrayList<String> photos, boolean isLocked, String price) {
        setData(photos);
        // The text is set even for an unlocked trend; only the visibility depends on isLocked.
        mPriceView.setText(price + "金币");
        mPriceView.setVisibility(isLocked ? VISIBLE : GONE);
    }
}

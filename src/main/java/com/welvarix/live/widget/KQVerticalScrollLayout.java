/*
 * Runs a ViewFlipper as a ticker fed by a ListAdapter. The constructor sets a 3000 ms flip
 * interval and a pair of 500 ms slide animations. Every adapter change goes through fill, which
 * stops flipping, discards all rows and inflates each position afresh. It restarts flipping only
 * when there is more than one row.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListAdapter;
import android.widget.ViewFlipper;

/**
 * One-line ticker: shows one adapter row at a time and every few seconds slides the next row up
 * from below, starting over after the last one. Rows are rebuilt whenever the adapter changes.
 */
public class KQVerticalScrollLayout extends ViewFlipper {
    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public KQVerticalScrollLayout(Context context) {
        this(context, null);
    }

    public KQVerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        // Offsets are fractions of the view's own height. The incoming row moves from one height
        // below (1) to its place (0), and the outgoing row from 0 to one height above (-1).
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_MS);
        return animation;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        fill();
    }

    private void fill() {
        // Flipping stops before the children are removed, so the flipper does not advance over a
        // changing set of views.
        stopFlipping();
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // convertView is always null, so every rebuild creates new row views. An empty or null
            // adapter leaves the flipper empty and still.
            View row = mAdapter.getView(i, null, this);
            addView(row);
        }
        // A single row stays still; two or more take turns.
        if (count > 1) startFlipping();
    }
}

/*
 * Reserves a gap after every list item in getItemOffsets and paints the divider into that gap in
 * onDraw. The two must agree on thickness, which both take from height or size(). The orientation
 * is vertical unless the three-argument constructor sets it.
 */
package com.welvarix.live.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the items of a list: below each row of a vertical list, or after each item of
 * a horizontal one; the given drawable, or a thin grey line.
 */
public class KQVerticalDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int height;
    private int orientation = RecyclerView.VERTICAL;

    public KQVerticalDecoration(Context context) {
        divider = new ColorDrawable(0xFFEEEEEE);
        // The line is one dp thick, rounded down but never below 1 px: density 2.75 gives 2 px and
        // density 0.75 gives 1 px.
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    public KQVerticalDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
        int intrinsic = divider == null ? -1 : divider.getIntrinsicHeight();
        // A drawable with no intrinsic height, such as a plain colour, falls back to the same
        // one-dp thickness.
        height = intrinsic > 0 ? intrinsic : Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    public KQVerticalDecoration(Context context, int orientation, int drawableRes) {
        this(context, drawableRes);
        this.orientation = orientation;
    }

    private int size() {
        // Horizontal lists use the drawable's intrinsic width when it has one, and otherwise the
        // same thickness vertical lines use.
        if (orientation == RecyclerView.HORIZONTAL && divider != null && divider.getIntrinsicWidth() > 0) {
            return divider.getIntrinsicWidth();
        }
        return height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, size(), 0);
        } else {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A missing drawable still leaves the gap reserved by getItemOffsets; the gap is just left
        // empty.
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.HORIZONTAL) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(), child.getBottom());
                divider.draw(c);
                continue;
            }
            int top = child.getBottom();
            // The line spans the parent's inner width rather than the child's, so rows narrower
            // than the list still get a full-width line.
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
            divider.draw(c);
        }
    }
}

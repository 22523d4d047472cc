/*
 * Adds space on the left, right and bottom of every item, and on the top only for the child at
 * position 0. Stacked items are therefore separated by one space rather than two, and the first
 * item still gets top padding.
 */
package com.welvarix.live.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recyclerview item 间距
 */
public class KQSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public KQSpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        if (parent.getChildPosition(view) == 0) {
            outRect.top = space;
        }
    }
}

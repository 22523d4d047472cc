/*
 * RecyclerView subclass with no added behaviour. Its two constructors cover creation in code and
 * inflation from XML, and all scrolling, layout and adapter handling is RecyclerView's own.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The trends list of the user pages; a RecyclerView the layouts name by this class.
 */
public class KQMyRecyclerView extends RecyclerView {

    public KQMyRecyclerView(Context context) {
        super(context);
    }

    public KQMyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

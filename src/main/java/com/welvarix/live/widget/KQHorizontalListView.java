/*
 * Lays out adapter views side by side in one horizontal LinearLayout, the scroll view's only
 * child, and keeps that row in step with the adapter. setAdapter, setOnItemClickListener and every
 * data-set notification all end in fill. fill walks the adapter positions, swaps in whatever view
 * the adapter returns for each slot, binds the click handler again and trims leftover children.
 */
package com.welvarix.live.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of adapter views that scrolls sideways. Each rebuild offers the view already at that
 * index to the adapter as convertView, so rows are reused when the data changes.
 */
public class KQHorizontalListView extends HorizontalScrollView {
    private final LinearLayout mRow;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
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

    public KQHorizontalListView(Context context) {
        this(context, null);
    }

    public KQHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row grow past the screen, which is what the scroll view
        // scrolls.
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** A tap on an item reports its position (the AdapterView argument is null: the row is none). */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Rebuilding attaches the new listener to the views already in the row.
        fill();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The previous adapter is unregistered so its changes no longer rebuild this row.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        fill();
    }

    private void fill() {
        // After the loop, children past count are removed from the end: 5 children and a count of
        // 3 drop indexes 3 and 4. A null adapter or a count of 0 empties the row.
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int pos = i;
            // The child at position i is offered back as convertView, and a different view
            // returned replaces it at the same index.
            View old = i < mRow.getChildCount() ? mRow.getChildAt(i) : null;
            View view = mAdapter.getView(i, old, mRow);
            if (view != old) {
                if (old != null) mRow.removeViewAt(i);
                mRow.addView(view, i);
            }
            if (mOnItemClickListener != null) {
                // The handler is set again on every fill so it captures the current position and
                // listener.
                view.setOnClickListener(v -> mOnItemClickListener.onItemClick(null, v, pos, mAdapter.getItemId(pos)));
            }
        }
        while (mRow.getChildCount() > count) mRow.removeViewAt(count);
    }
}

// Stand-in for the SuperPlayer demo's horizontal list (not served): only the members this app calls. A sideways
// scrolling row of the adapter's views; a tap on one reports its position (the AdapterView argument is null, as
// this row is not an AdapterView).
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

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
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Rebuilds the row, offering the view already at each index as convertView. */
    private void fill() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int pos = i;
            View old = i < mRow.getChildCount() ? mRow.getChildAt(i) : null;
            View view = mAdapter.getView(i, old, mRow);
            if (view != old) {
                if (old != null) mRow.removeViewAt(i);
                mRow.addView(view, i);
            }
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(null, v, pos, mAdapter.getItemId(pos));
                }
            });
        }
        while (mRow.getChildCount() > count) mRow.removeViewAt(count);
    }
}

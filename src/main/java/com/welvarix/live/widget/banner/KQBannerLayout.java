/*
 * Shows pages from a RecyclerView adapter one at a time, using a horizontal LinearLayoutManager
 * and a PagerSnapHelper built in the constructor. Auto-play is a Runnable that reposts itself on
 * this view: startPlaying posts it after INTERVAL_MS, each run advances mCurrent and posts itself
 * again, and stopPlaying removes it. mCurrent is shared by that Runnable, the scroll listener
 * (which follows user swipes), reset and setAdapter. Attaching restarts play when mAutoPlaying is
 * set, and detaching always stops it so no callback runs once the view has left its window.
 */
package com.welvarix.live.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal banner over a RecyclerView adapter, one page at a time. With auto-play on and more
 * than one page it moves to the next page every few seconds and wraps from the last to the first.
 */
public class KQBannerLayout extends FrameLayout {
    private static final int INTERVAL_MS = 4000;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private boolean mAutoPlaying;
    private boolean mPlaying;
    private int mCurrent;
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count < 2) {
                mPlaying = false;
                return;
            }
            // With 3 pages and mCurrent 2, (2 + 1) % 3 = 0 wraps to the first page. That jump uses
            // an instant scrollToPosition so the list does not smooth-scroll back across every
            // page.
            mCurrent = (mCurrent + 1) % count;
            if (mCurrent == 0) mRecyclerView.scrollToPosition(0);
            else mRecyclerView.smoothScrollToPosition(mCurrent);
            // The next run is posted only after the page has moved, so one callback is pending at
            // a time. The count check above ends the chain if the adapter drops below two items.
            postDelayed(this, INTERVAL_MS);
        }
    };

    public KQBannerLayout(Context context) {
        this(context, null);
    }

    public KQBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A page the user swiped to becomes the one auto-play continues from.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a fully visible item counts. A partly visible pair gives NO_POSITION
                    // and leaves mCurrent unchanged.
                    int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) mCurrent = position;
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // Resetting before the swap keeps an index from the old adapter from pointing past the new
        // adapter's count.
        mCurrent = 0;
        mRecyclerView.setAdapter(adapter);
        if (mAutoPlaying) startPlaying();
    }

    public boolean isAutoPlaying() {
        return mAutoPlaying;
    }

    public void setAutoPlaying(boolean autoPlaying) {
        mAutoPlaying = autoPlaying;
        if (autoPlaying) startPlaying();
        else stopPlaying();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Stops auto-play and goes back to the first page. */
    public void reset() {
        stopPlaying();
        mCurrent = 0;
        mRecyclerView.scrollToPosition(0);
    }

    private void startPlaying() {
        // Removing any pending callback first means repeated starts (from setAdapter, attach or
        // setAutoPlaying) never queue two chains that would each advance once per interval.
        stopPlaying();
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        // With no adapter, or zero or one page, nothing is posted and mPlaying stays false.
        if (adapter == null || adapter.getItemCount() < 2) return;
        mPlaying = true;
        postDelayed(mNextPage, INTERVAL_MS);
    }

    private void stopPlaying() {
        removeCallbacks(mNextPage);
        mPlaying = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlaying) startPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before super runs removes the pending callback while the view is still
        // attached.
        stopPlaying();
        super.onDetachedFromWindow();
    }
}

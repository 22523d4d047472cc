/*
 * Makes a LinearLayoutManager act as a pager. While it is attached to a RecyclerView, its snap
 * helper and child-attach listener are hooked to that view, and both are unhooked on detach, so
 * listener calls only happen while attached. A page counts as selected when scrolling goes idle,
 * using the view the snap helper would snap to. A page counts as released when its child view
 * detaches, with the direction taken from mDrift, the last delta given to either scroll method.
 * onInitComplete fires whenever a child attaches while it is the only one, which is the case for
 * the first page laid out.
 */
package com.welvarix.live.widget.pagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that turns a RecyclerView of full-size items into a pager: flings snap to
 * one page, and the listener hears when the first page is laid out, when a page settles and when
 * a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    /**
     * One helper per manager, used both for snapping and for looking up the settled page.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    /** Sign of the last scroll: positive when moving forward. */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    if (mListener != null && getChildCount() == 1) mListener.onInitComplete();
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // mDrift starts at 0, so a release before any scroll reports isNext true. A
                    // backward swipe that last passed dy = -30 reports false.
                    if (mListener != null) mListener.onPageRelease(mDrift >= 0, getPosition(view));
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mAttachListener);
        // Attaching with null removes the helper's fling and scroll hooks, so a later attach can
        // set them up again.
        mSnapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Settling is reported only at IDLE, not during dragging or settling, so each page is
        // reported once per gesture.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mListener == null) return;
        View snapView = mSnapHelper.findSnapView(this);
        if (snapView == null) return;
        int position = getPosition(snapView);
        // With 5 items, position 4 is reported with isBottom true.
        mListener.onPageSelected(position, position == getItemCount() - 1);
    }

    /** The position of the page snapped in view, or RecyclerView.NO_POSITION when none is. */
    public int findSnapPosition() {
        View snapView = mSnapHelper.findSnapView(this);
        return snapView == null ? RecyclerView.NO_POSITION : getPosition(snapView);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The sign of the requested delta is recorded before delegating, whether or not super
        // consumes all of it.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}

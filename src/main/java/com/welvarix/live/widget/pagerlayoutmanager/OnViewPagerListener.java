package com.welvarix.live.widget.pagerlayoutmanager;

/**
 * Page events of a {@link ViewPagerLayoutManager}.
 */
public interface OnViewPagerListener {
    /** The first page has been laid out. */
    void onInitComplete();

    /** A page left the screen; isNext is true when the list moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** A page settled on screen; isBottom is true for the last page. */
    void onPageSelected(int position, boolean isBottom);
}

// Stand-in for XBanner (not served): only the members this app calls. One page view is inflated per item, the
// loadImage callback fills each page, and autoplay shows the pages in turn (one visible at a time).
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 5000;

    private final List<View> mPages = new ArrayList<>();
    private List<?> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mAutoPlayAble;
    private boolean mPlaying;
    private int mCurrent;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) showPage((mCurrent + 1) % mPages.size());
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(int layoutResId, List<?> models, List<String> tips) {
        mModels = models == null ? new ArrayList<>() : models;
        removeAllViews();
        mPages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            final View page = inflater.inflate(layoutResId, this, false);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), page, position);
                    }
                }
            });
            addView(page);
            mPages.add(page);
        }
        loadPages();
        showPage(0);
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadPages();
    }

    private void loadPages() {
        if (mAdapter == null) return;
        for (int i = 0; i < mPages.size(); i++) {
            mAdapter.loadBanner(this, mModels.get(i), mPages.get(i), i);
        }
    }

    /**
     * Pages change only through setData and the autoplay task, because this stub has no finger
     * swipe, unlike XBanner, whose pages sit in a ViewPager that the user can drag.
     */
    private void showPage(int index) {
        mCurrent = index;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        // Only changes how neighbouring pages peek in the library; one page shows at a time here.
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (!mAutoPlayAble) return;
        mPlaying = true;
        postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
    }

    private void stopAutoPlay() {
        mPlaying = false;
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) startAutoPlay();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}

// Stand-in for MagicIndicator's CommonNavigator (not served): lays the adapter's titles out in a row (scrolling, or
// sharing the width in adjust mode), keeps the indicator under them and passes page events to both.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private int mCurrentIndex;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<PositionData> mPositions = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            if (mTitleContainer != null) init();
        }
    }

    private void init() {
        removeAllViews();
        mTitles.clear();
        mPositions.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        FrameLayout indicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= count) mCurrentIndex = Math.max(0, count - 1);
        selectTitles();
    }

    private void selectTitles() {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null) continue;
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        mPositions.clear();
        for (IPagerTitleView title : mTitles) {
            PositionData data = new PositionData();
            if (title instanceof View) {
                View v = (View) title;
                data.mLeft = v.getLeft();
                data.mTop = v.getTop();
                data.mRight = v.getRight();
                data.mBottom = v.getBottom();
            }
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
        }
        scrollTo(mCurrentIndex, 0f);
    }

    private void scrollTo(int position, float offset) {
        if (mScrollView == null || position < 0 || position >= mPositions.size()) return;
        PositionData current = mPositions.get(position);
        PositionData next = position + 1 < mPositions.size() ? mPositions.get(position + 1) : current;
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) return;
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = mTitles.size();
        if (positionOffset == 0f) {
            selectTitles();
        } else if (position >= 0 && position + 1 < count) {
            IPagerTitleView leaving = mTitles.get(position);
            IPagerTitleView entering = mTitles.get(position + 1);
            // This stub always passes true as the direction flag, even when the user drags back
            // toward the left page, unlike MagicIndicator, whose navigator helper works the
            // direction out from the scroll and passes false for right-to-left moves.
            if (leaving != null) leaving.onLeave(position, count, positionOffset, true);
            if (entering != null) entering.onEnter(position + 1, count, positionOffset, true);
        }
        scrollTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) return;
        mCurrentIndex = position;
        selectTitles();
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}

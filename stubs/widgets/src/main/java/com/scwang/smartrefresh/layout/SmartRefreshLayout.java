// Stand-in for SmartRefreshLayout 1.x (old API not served): a FrameLayout hosting its content child from XML, with
// the refresh / load-more state and listeners but no pull gesture, header or footer drawing. autoRefresh posts
// the listener call, as the real one fires it after its animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private int state = NONE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean noMoreData = false;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state == REFRESHING ? RefreshState.Refreshing : state == LOADING ? RefreshState.Loading : RefreshState.None;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        // Only stores the flag, and nothing in this stub reads it; in the library it changes the
        // footer and stops further load-more.
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener turns load-more on unless setEnableLoadMore was called before. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // Goes back to idle at once, whereas the library first plays its finish animation and
        // changes state after a delay.
        if (state == REFRESHING) state = NONE;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) state = NONE;
        return this;
    }

    /** Starts a refresh when idle and enabled; the refresh listener runs on the next main-loop turn. */
    @Override
    public boolean autoRefresh() {
        if (state != NONE || !enableRefresh) return false;
        state = REFRESHING;
        post(() -> {
            if (state == REFRESHING && refreshListener != null) refreshListener.onRefresh(this);
        });
        return true;
    }
}

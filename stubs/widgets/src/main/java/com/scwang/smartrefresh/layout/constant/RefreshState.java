// Stand-in for SmartRefreshLayout 1.x's RefreshState: the states the stand-in layout can be in.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Only three states here; the library's enum also has states such as PullDownToRefresh,
     * ReleaseToRefresh and RefreshFinish.
     */
    None, Refreshing, Loading
}

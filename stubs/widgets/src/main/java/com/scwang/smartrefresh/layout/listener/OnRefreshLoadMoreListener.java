// Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener (old API not served).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}

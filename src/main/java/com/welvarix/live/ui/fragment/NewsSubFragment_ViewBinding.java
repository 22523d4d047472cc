/*
 * Binds the refreshLayout and rv_news views of a NewsSubFragment layout; either may be absent, in
 * which case its field is left null.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NewsSubFragment_ViewBinding implements Unbinder {
  private NewsSubFragment target;

  public NewsSubFragment_ViewBinding(NewsSubFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvNews = Utils.findOptionalViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsSubFragment target = this.target;
    // The first unbind nulls target, so any second call throws; each binding supports at most one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvNews = null;
  }
}

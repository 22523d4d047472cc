/*
 * Fills the news sub-list fragment's refresh layout and list from the root view, and clears both
 * fields when unbind runs.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KQNewsSubFragment_ViewBinding implements Unbinder {
  private KQNewsSubFragment target;

  @UiThread
  public KQNewsSubFragment_ViewBinding(KQNewsSubFragment target, View source) {
    this.target = target;

    // Optional lookup: a layout without this id leaves refreshLayout null instead of throwing.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvNews = Utils.findOptionalViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KQNewsSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the check above rejects a repeated call.
    this.target = null;

    target.refreshLayout = null;
    target.rvNews = null;
  }
}

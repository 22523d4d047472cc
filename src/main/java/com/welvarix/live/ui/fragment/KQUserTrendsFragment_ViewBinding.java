/*
 * Binds the same three IDs as KQUserTrendsFragment2_ViewBinding, but into KQUserTrendsFragment's
 * camelCase fields. unbind nulls them and may run only once per binding.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.welvarix.live.widget.KQMyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class KQUserTrendsFragment_ViewBinding implements Unbinder {
  private KQUserTrendsFragment target;

  public KQUserTrendsFragment_ViewBinding(KQUserTrendsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // rvTrends must be a KQMyRecyclerView. A different view type under rv_trends fails at bind
    // time, while a missing one leaves the field null.
    target.rvTrends = Utils.findOptionalViewAsType(source, R.id.rv_trends, "field 'rvTrends'", KQMyRecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KQUserTrendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind throws above.
    this.target = null;

    target.refreshLayout = null;
    target.rvTrends = null;
    target.rlNothing = null;
  }
}

/*
 * Stores a refresh container, a KQMyRecyclerView list and an empty-state layout from source in
 * KQUserTrendsFragment2's snake_case fields, and nulls them on unbind. Missing IDs leave the
 * fields null, and unbind throws if repeated.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.welvarix.live.widget.KQMyRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class KQUserTrendsFragment2_ViewBinding implements Unbinder {
  private KQUserTrendsFragment2 target;

  public KQUserTrendsFragment2_ViewBinding(KQUserTrendsFragment2 target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // The lookup requires the custom KQMyRecyclerView class. A plain RecyclerView under rv_trends
    // makes the constructor throw.
    target.rv_trends = Utils.findOptionalViewAsType(source, R.id.rv_trends, "field 'rv_trends'", KQMyRecyclerView.class);
    target.rl_nothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rl_nothing'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KQUserTrendsFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is nulled before the fields, so the check above catches a second unbind.
    this.target = null;

    target.refreshLayout = null;
    target.rv_trends = null;
    target.rl_nothing = null;
  }
}

/*
 * Stores an empty-state layout, a list and a refresh container from source in
 * KQSearchMatchScoreFragment's fields, and unbind nulls them. Any field may stay null if its ID is
 * missing, and the binding can be unbound once.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class KQSearchMatchScoreFragment_ViewBinding implements Unbinder {
  private KQSearchMatchScoreFragment target;

  public KQSearchMatchScoreFragment_ViewBinding(KQSearchMatchScoreFragment target, View source) {
    this.target = target;

    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.rvFollow = Utils.findOptionalViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    // The requested class is the RefreshLayout interface, so any view under this ID that
    // implements it passes the type check.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    KQSearchMatchScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this is null, a repeated unbind throws at the check above.
    this.target = null;

    target.rlNothing = null;
    target.rvFollow = null;
    target.refreshLayout = null;
  }
}

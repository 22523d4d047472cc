/*
 * Fills the red packet draw history fragment's refresh layout, list and empty placeholder from the
 * root view, and nulls them on unbind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class KQRedPacketDrawHistoryFragment_ViewBinding implements Unbinder {
  private KQRedPacketDrawHistoryFragment target;

  @UiThread
  public KQRedPacketDrawHistoryFragment_ViewBinding(KQRedPacketDrawHistoryFragment target,
      View source) {
    this.target = target;

    // Typed by the RefreshLayout interface, so any implementing view with this id passes the cast
    // check. An absent id yields null.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KQRedPacketDrawHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this assignment, any further unbind call throws at the null check.
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.rlNull = null;
  }
}

/*
 * Looks up three views under the inflated layout source by resource ID and stores them in
 * KQRedPacketSendHistoryFragment's fields, then nulls them on unbind. A binding can be unbound
 * only once, because unbind clears target and checks it first.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class KQRedPacketSendHistoryFragment_ViewBinding implements Unbinder {
  private KQRedPacketSendHistoryFragment target;

  public KQRedPacketSendHistoryFragment_ViewBinding(KQRedPacketSendHistoryFragment target,
      View source) {
    this.target = target;

    // An optional lookup leaves the field null when source has no view with this ID, so the
    // fragment must cope with missing views. A view that is found but has another type makes the
    // constructor throw.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KQRedPacketSendHistoryFragment target = this.target;
    // target is cleared before the fields, so any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.rlNull = null;
  }
}

/*
 * Uses the same IDs and types as KQSearchMatchScoreFragment_ViewBinding, but fills
 * KQSearchOtherScoreFragment's fields. unbind clears them and may be called only once.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class KQSearchOtherScoreFragment_ViewBinding implements Unbinder {
  private KQSearchOtherScoreFragment target;

  public KQSearchOtherScoreFragment_ViewBinding(KQSearchOtherScoreFragment target, View source) {
    this.target = target;

    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    // rvFollow stays null when rv_follow is absent. A view of another type under that ID makes the
    // constructor throw instead.
    target.rvFollow = Utils.findOptionalViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    KQSearchOtherScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails fast instead of nulling the fields again.
    this.target = null;

    target.rlNothing = null;
    target.rvFollow = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds the monthly ranking list and its empty-state layout, then clears both on the single
 * unbind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class ContributionMonthFragment_ViewBinding implements Unbinder {
  private ContributionMonthFragment target;

  public ContributionMonthFragment_ViewBinding(ContributionMonthFragment target, View source) {
    this.target = target;

    // The cast is to RecyclerView, so the view with id rl_rank must be a RecyclerView or a
    // subclass, or binding throws.
    target.rlRank = Utils.findOptionalViewAsType(source, R.id.rl_rank, "field 'rlRank'", RecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContributionMonthFragment target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRank = null;
    target.rlNothing = null;
  }
}

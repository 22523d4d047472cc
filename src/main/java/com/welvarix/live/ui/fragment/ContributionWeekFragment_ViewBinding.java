/*
 * Binds the weekly ranking list under rl_rank and its empty-state RelativeLayout under rl_nothing,
 * and releases both on the one allowed unbind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class ContributionWeekFragment_ViewBinding implements Unbinder {
  private ContributionWeekFragment target;

  public ContributionWeekFragment_ViewBinding(ContributionWeekFragment target, View source) {
    this.target = target;

    // Optional lookups: a missing id leaves the field null, and a wrong view type throws
    // IllegalStateException.
    target.rlRank = Utils.findOptionalViewAsType(source, R.id.rl_rank, "field 'rlRank'", RecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContributionWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment drop its old view tree when its view is destroyed.
    target.rlRank = null;
    target.rlNothing = null;
  }
}

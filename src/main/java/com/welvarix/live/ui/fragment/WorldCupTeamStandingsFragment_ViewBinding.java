/*
 * Binds the two RecyclerView fields of a WorldCupTeamStandingsFragment to views found by id under
 * a root and clears them in unbind, which also drops the stored fragment, so a second unbind call
 * throws.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class WorldCupTeamStandingsFragment_ViewBinding implements Unbinder {
  private WorldCupTeamStandingsFragment target;

  public WorldCupTeamStandingsFragment_ViewBinding(WorldCupTeamStandingsFragment target,
      View source) {
    this.target = target;

    target.rvState = Utils.findOptionalViewAsType(source, R.id.rv_state, "field 'rvState'", RecyclerView.class);
    target.rvData = Utils.findOptionalViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorldCupTeamStandingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are cleared, including one left null because its id was absent.
    target.rvState = null;
    target.rvData = null;
  }
}

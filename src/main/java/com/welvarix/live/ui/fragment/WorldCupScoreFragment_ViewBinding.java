/*
 * Binds a WorldCupScoreFragment to three views under a root (a refresh layout, a score list and a
 * frame), and unbind clears them along with the stored fragment. Any of the three stays null when
 * its id is missing from the layout, and unbind throws if called a second time.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class WorldCupScoreFragment_ViewBinding implements Unbinder {
  private WorldCupScoreFragment target;

  public WorldCupScoreFragment_ViewBinding(WorldCupScoreFragment target, View source) {
    this.target = target;

    // The field is typed as the RefreshLayout interface, so the view with this id only has to
    // implement that interface.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvScore = Utils.findOptionalViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WorldCupScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvScore = null;
    target.rlNull = null;
  }
}

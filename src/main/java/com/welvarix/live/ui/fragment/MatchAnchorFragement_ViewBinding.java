/*
 * Links a MatchAnchorFragement to its SmartRefreshLayout, anchor RecyclerView and empty-state
 * RelativeLayout by optional id lookups, so any of the three may be null, and unbind drops those
 * references.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MatchAnchorFragement_ViewBinding implements Unbinder {
  private MatchAnchorFragement target;

  public MatchAnchorFragement_ViewBinding(MatchAnchorFragement target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvAnchor = Utils.findOptionalViewAsType(source, R.id.rv_anchor, "field 'rvAnchor'", RecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields means unbind succeeds only once; a second call throws
    // IllegalStateException.
    MatchAnchorFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvAnchor = null;
    target.rlNothing = null;
  }
}

/*
 * Fills five KQScoreFragment fields from source: a refresh container, two separate lists, an
 * empty-state frame and a KQVerticalScrollLayout. unbind nulls all five and throws if it is
 * repeated. Any of the fields can be null if its ID is missing from the layout.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.welvarix.live.widget.KQVerticalScrollLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class KQScoreFragment_ViewBinding implements Unbinder {
  private KQScoreFragment target;

  public KQScoreFragment_ViewBinding(KQScoreFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvScore = Utils.findOptionalViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
    // rvScore and mRvTime are both RecyclerView, so only their IDs keep them apart. Swapping
    // rv_score and rv_time would still bind without an error.
    target.mRvTime = Utils.findOptionalViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
    // The lookup checks the custom KQVerticalScrollLayout type, so a plain view with this ID makes
    // the constructor throw rather than leaving a null.
    target.scrollLayout = Utils.findOptionalViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", KQVerticalScrollLayout.class);
  }

  @Override
  public void unbind() {
    KQScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment keeps no view from the
    // old hierarchy.
    target.refreshLayout = null;
    target.rvScore = null;
    target.rlNull = null;
    target.mRvTime = null;
    target.scrollLayout = null;
  }
}

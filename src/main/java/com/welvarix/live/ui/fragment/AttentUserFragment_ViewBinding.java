/*
 * Fills three view fields of the fragment from its layout when constructed and nulls them in
 * unbind. Unbind may run only once per instance: it clears its own target first, so a second call
 * finds null and throws.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class AttentUserFragment_ViewBinding implements Unbinder {
  private AttentUserFragment target;

  public AttentUserFragment_ViewBinding(AttentUserFragment target, View source) {
    this.target = target;

    // Each optional lookup yields null for an id absent from this layout, so the fragment must
    // null-check these fields before use.
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.rvFollow = Utils.findOptionalViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNothing = null;
    target.rvFollow = null;
    target.refreshLayout = null;
  }
}

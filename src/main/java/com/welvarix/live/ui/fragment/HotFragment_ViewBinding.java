/*
 * Attaches a HotFragment's refresh layout, list and empty-state container from the root view to
 * the fragment's fields, and unbind clears those fields so the fragment stops referencing them.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rcHot = Utils.findOptionalViewAsType(source, R.id.tv_hot, "field 'rcHot'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    // Because target is cleared before the fields, only the first unbind proceeds; a repeat call
    // throws here instead of silently re-nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcHot = null;
    target.rlNull = null;
  }
}

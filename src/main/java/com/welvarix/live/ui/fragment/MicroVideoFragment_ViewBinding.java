/*
 * Attaches MicroVideoFragment's refresh layout, short-video RecyclerView and empty-state
 * FrameLayout from the root view to its fields, and unbind clears them so the fragment no longer
 * holds those views.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class MicroVideoFragment_ViewBinding implements Unbinder {
  private MicroVideoFragment target;

  public MicroVideoFragment_ViewBinding(MicroVideoFragment target, View source) {
    this.target = target;

    // Optional lookup: a layout lacking the id leaves the field null rather than failing, while a
    // view of the wrong type throws.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRVShortView = Utils.findOptionalViewAsType(source, R.id.rv_short_view, "field 'mRVShortView'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MicroVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRVShortView = null;
    target.rlNull = null;
  }
}

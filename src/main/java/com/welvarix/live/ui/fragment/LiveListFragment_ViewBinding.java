/*
 * Links a LiveListFragment to its refresh layout, RecyclerView and empty-state FrameLayout by id
 * through optional lookups, and unbind releases all three references.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rcHot = Utils.findOptionalViewAsType(source, R.id.tv_hot, "field 'rcHot'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local, then clearing the field, makes unbind one-shot: calling it
    // twice throws IllegalStateException.
    LiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcHot = null;
    target.rlNull = null;
  }
}

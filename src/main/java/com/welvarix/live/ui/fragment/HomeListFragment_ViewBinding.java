/*
 * Binds three views of HomeListFragment from its root view: a refresh container, a list and an
 * empty-state frame. All three are optional and are nulled on unbind().
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class HomeListFragment_ViewBinding implements Unbinder {
  private HomeListFragment target;

  public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
    this.target = target;

    // The field is typed as the RefreshLayout interface, so any view at this id that implements it
    // is accepted. A view that does not implement it fails the cast with IllegalStateException.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rcHot = Utils.findOptionalViewAsType(source, R.id.tv_hot, "field 'rcHot'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcHot = null;
    target.rlNull = null;
  }
}

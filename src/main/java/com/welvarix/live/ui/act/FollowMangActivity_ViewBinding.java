/*
 * Looks up five views in FollowMangActivity's layout and stores them in the activity's fields, and
 * unbind sets them back to null. Every lookup is optional, so a missing id leaves its field null
 * instead of throwing. No click listeners are attached.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class FollowMangActivity_ViewBinding implements Unbinder {
  private FollowMangActivity target;

  public FollowMangActivity_ViewBinding(FollowMangActivity target) {
    // Searches from the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FollowMangActivity_ViewBinding(FollowMangActivity target, View source) {
    this.target = target;

    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.rvFollow = Utils.findOptionalViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    // The field is typed as the RefreshLayout interface, and the lookup throws if the view with
    // this id does not implement it.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rlNotify = Utils.findOptionalViewAsType(source, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
    target.tvNotify = Utils.findOptionalViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowMangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.rlNothing = null;
    target.rvFollow = null;
    target.refreshLayout = null;
    target.rlNotify = null;
    target.tvNotify = null;
  }
}

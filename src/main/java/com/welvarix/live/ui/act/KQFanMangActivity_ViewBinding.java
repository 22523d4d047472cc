/*
 * Fills the empty-state layout, follow list and refresh layout fields of a KQFanMangActivity from
 * a root view, and clears them again on unbind.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds three optional views of a KQFanMangActivity; no clicks are wired, so unbind only clears
 * fields.
 */
public final class KQFanMangActivity_ViewBinding implements Unbinder {
  private KQFanMangActivity target;

  /**
   * Uses the activity's decor view as the root, so any id in its content can be found.
   */
  public KQFanMangActivity_ViewBinding(KQFanMangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQFanMangActivity_ViewBinding(KQFanMangActivity target, View source) {
    this.target = target;

    // Any of these stays null if the layout lacks the id; nothing here throws for a missing view.
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.rvFollow = Utils.findOptionalViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    KQFanMangActivity target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means the binding no longer holds the activity once unbind returns.
    this.target = null;

    target.rlNothing = null;
    target.rvFollow = null;
    target.refreshLayout = null;
  }
}

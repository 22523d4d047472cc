/*
 * Binds the follow-list screen's views for KQFollowMangActivity through ButterKnife. The
 * constructor finds each view by id under a source view and stores it in the activity's fields,
 * and unbind() nulls those fields again. The binding keeps a reference to the activity until
 * unbind() runs, and unbind() may run only once.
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

public final class KQFollowMangActivity_ViewBinding implements Unbinder {
  private KQFollowMangActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public KQFollowMangActivity_ViewBinding(KQFollowMangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQFollowMangActivity_ViewBinding(KQFollowMangActivity target, View source) {
    this.target = target;

    // Optional lookups: a missing id leaves the field null instead of throwing, so the activity
    // must null-check all five views.
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.rvFollow = Utils.findOptionalViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rlNotify = Utils.findOptionalViewAsType(source, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
    target.tvNotify = Utils.findOptionalViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
  }

  @Override
  public void unbind() {
    KQFollowMangActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind() fail here rather than
    // silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNothing = null;
    target.rvFollow = null;
    target.refreshLayout = null;
    target.rlNotify = null;
    target.tvNotify = null;
  }
}

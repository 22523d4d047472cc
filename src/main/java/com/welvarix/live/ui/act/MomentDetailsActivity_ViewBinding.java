/*
 * Butter Knife binding that finds the moment list and the refresh layout under a root view and
 * stores them on the activity's fields; unbind clears both fields and the held target, so a second
 * unbind throws.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welvarix.live.R;

/**
 * Binds the moment detail's list and its refresh layout.
 */
public final class MomentDetailsActivity_ViewBinding implements Unbinder {
  private MomentDetailsActivity target;

  public MomentDetailsActivity_ViewBinding(MomentDetailsActivity target) {
    // With only the activity given, its window's decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  public MomentDetailsActivity_ViewBinding(MomentDetailsActivity target, View source) {
    this.target = target;

    target.lvTrends = Utils.findRequiredViewAsType(source, R.id.lv_trends, "field 'lvTrends'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MomentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTrends = null;
    target.refreshLayout = null;
  }
}

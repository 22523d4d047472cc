/*
 * Fills the live list fragment's refresh layout, list, empty placeholder, live-count text and
 * container from the root view, then nulls them on unbind. Each lookup is optional.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KQLiveFragment_ViewBinding implements Unbinder {
  private KQLiveFragment target;

  @UiThread
  public KQLiveFragment_ViewBinding(KQLiveFragment target, View source) {
    this.target = target;

    // Typed as the concrete refresh layout class, so the view with this id must be that class or a
    // subclass, or the cast check throws at bind time.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvLiving = Utils.findOptionalViewAsType(source, R.id.rv_living, "field 'rvLiving'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
    target.tvLivingNum = Utils.findOptionalViewAsType(source, R.id.tv_living_num, "field 'tvLivingNum'", TextView.class);
    target.llView = Utils.findOptionalViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KQLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw at the check above rather
    // than silently running twice.
    this.target = null;

    target.refreshLayout = null;
    target.rvLiving = null;
    target.rlNull = null;
    target.tvLivingNum = null;
    target.llView = null;
  }
}

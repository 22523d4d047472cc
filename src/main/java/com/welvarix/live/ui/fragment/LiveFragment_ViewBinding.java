/*
 * Binds LiveFragment's five views from its inflated layout into the fragment's fields and nulls
 * them again on unbind; every lookup is optional, so a missing id leaves the matching field null
 * rather than failing the bind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvLiving = Utils.findOptionalViewAsType(source, R.id.rv_living, "field 'rvLiving'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
    // tvLivingNum and llView use the same optional lookup, so fragment code reading them has to
    // tolerate null.
    target.tvLivingNum = Utils.findOptionalViewAsType(source, R.id.tv_living_num, "field 'tvLivingNum'", TextView.class);
    target.llView = Utils.findOptionalViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Guard against a double unbind: the first call clears this.target, so any later call throws
    // IllegalStateException.
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvLiving = null;
    target.rlNull = null;
    target.tvLivingNum = null;
    target.llView = null;
  }
}

/*
 * Connects a HotFragment2 to its inflated view tree: the constructor finds three views by id under
 * the root and writes them into the fragment's fields, and unbind nulls them again.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class HotFragment2_ViewBinding implements Unbinder {
  private HotFragment2 target;

  public HotFragment2_ViewBinding(HotFragment2 target, View source) {
    this.target = target;

    // Each lookup is optional, so a layout without that id leaves the field null instead of
    // throwing; a view found with the wrong type still throws.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rcHot = Utils.findOptionalViewAsType(source, R.id.tv_hot, "field 'rcHot'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HotFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcHot = null;
    target.rlNull = null;
  }
}

/*
 * Looks up the single view pager in a fragment's inflated layout and stores it in the fragment.
 * Unbind clears it, so the fragment no longer points at a destroyed view tree.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.welvarix.live.widget.MyViewPager;

public final class AnchorFragment_ViewBinding implements Unbinder {
  private AnchorFragment target;

  public AnchorFragment_ViewBinding(AnchorFragment target, View source) {
    this.target = target;

    // Null if the layout lacks this id, and throws if the view is not a MyViewPager.
    target.viewpager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    AnchorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}

/*
 * Binds HomeLiveFragment's pager, search row and tab indicator from its root view and clears them
 * in unbind(). All three lookups are optional, so a layout lacking an id leaves that field null.
 * No click handling is set up here.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeLiveFragment_ViewBinding implements Unbinder {
  private HomeLiveFragment target;

  public HomeLiveFragment_ViewBinding(HomeLiveFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.llSearch = Utils.findOptionalViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the remaining lines clear the
    // fragment's fields after the binder has already let go of it.
    HomeLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.llSearch = null;
    target.magicIndicator = null;
  }
}

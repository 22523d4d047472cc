/*
 * Binds HomeScoreSubFragment's pager, tab indicator and three calendar views from its root view
 * and clears them in unbind(). Every lookup is optional, and a view found with the wrong class
 * throws IllegalStateException naming the field.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeScoreSubFragment_ViewBinding implements Unbinder {
  private HomeScoreSubFragment target;

  public HomeScoreSubFragment_ViewBinding(HomeScoreSubFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // mLLcalendar holds a CardView, so the fragment must use it as one. Any other class at
    // ll_calendar fails the cast with IllegalStateException.
    target.mLLcalendar = Utils.findOptionalViewAsType(source, R.id.ll_calendar, "field 'mLLcalendar'", CardView.class);
    target.mFlcalendar = Utils.findOptionalViewAsType(source, R.id.fl_calendar, "field 'mFlcalendar'", FrameLayout.class);
    target.mIvCalendar = Utils.findOptionalViewAsType(source, R.id.iv_calendar, "field 'mIvCalendar'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeScoreSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
    target.mLLcalendar = null;
    target.mFlcalendar = null;
    target.mIvCalendar = null;
  }
}

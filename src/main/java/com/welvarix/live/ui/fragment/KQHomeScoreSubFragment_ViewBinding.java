/*
 * Looks up the score sub-screen's pager, tab indicator, calendar card, calendar frame and calendar
 * icon inside the inflated root view and writes them into the fragment's fields. The constructor
 * runs on the UI thread once the layout exists, and unbind clears the same fields when the view
 * goes away.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class KQHomeScoreSubFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null to mark the binding as released.
   */
  private KQHomeScoreSubFragment target;

  @UiThread
  public KQHomeScoreSubFragment_ViewBinding(KQHomeScoreSubFragment target, View source) {
    this.target = target;

    // An optional lookup returns null when the id is absent, so the fragment must null-check this
    // field. It throws if the view found has a different class.
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mLLcalendar = Utils.findOptionalViewAsType(source, R.id.ll_calendar, "field 'mLLcalendar'", CardView.class);
    target.mFlcalendar = Utils.findOptionalViewAsType(source, R.id.fl_calendar, "field 'mFlcalendar'", FrameLayout.class);
    target.mIvCalendar = Utils.findOptionalViewAsType(source, R.id.iv_calendar, "field 'mIvCalendar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KQHomeScoreSubFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
    target.mLLcalendar = null;
    target.mFlcalendar = null;
    target.mIvCalendar = null;
  }
}

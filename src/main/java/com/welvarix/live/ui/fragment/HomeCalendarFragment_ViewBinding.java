/*
 * Wires HomeCalendarFragment to its layout. Five optional lookups fill the calendar and date-label
 * fields, and one required view gets a click listener that forwards to the fragment's
 * onClick(View). The clickable view has no field on the fragment, so it is kept in a private field
 * for unbind() to detach.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.haibin.calendarview.CalendarView;

public final class HomeCalendarFragment_ViewBinding implements Unbinder {
  private HomeCalendarFragment target;

  private View view7f09086e;

  public HomeCalendarFragment_ViewBinding(final HomeCalendarFragment target, View source) {
    this.target = target;

    target.mCalendarView = Utils.findOptionalViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTextCurrentDay = Utils.findOptionalViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.mTextMonthDay = Utils.findOptionalViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findOptionalViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findOptionalViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    // Unlike the optional lookups, a missing v_grey view throws IllegalStateException here, since
    // the click handler needs a view to attach to.
    View view = Utils.findRequiredView(source, R.id.v_grey, "method 'onClick'");
    view7f09086e = view;
    // DebouncingOnClickListener drops a click on any debounced view that arrives before the
    // re-enable posted after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mTextCurrentDay = null;
    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;

    // Clearing the listener drops the anonymous class's captured reference to the fragment.
    view7f09086e.setOnClickListener(null);
    view7f09086e = null;
  }
}

/*
 * Binds the calendar fragment's calendar widget and date labels, and routes clicks on the v_grey
 * view to the fragment's onClick. The labels are optional, but v_grey is required, so binding
 * fails if the layout lacks it. That view is kept here so unbind can remove its listener.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.haibin.calendarview.CalendarView;

public final class KQHomeCalendarFragment_ViewBinding implements Unbinder {
  private KQHomeCalendarFragment target;

  private View greyClickView;

  public KQHomeCalendarFragment_ViewBinding(final KQHomeCalendarFragment target, View source) {
    this.target = target;

    target.mCalendarView = Utils.findOptionalViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTextCurrentDay = Utils.findOptionalViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.mTextMonthDay = Utils.findOptionalViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findOptionalViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findOptionalViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    View view;
    // The description names the method because this view is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.v_grey, "method 'onClick'");
    greyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick receives v_grey.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQHomeCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mTextCurrentDay = null;
    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    greyClickView.setOnClickListener(null);
    greyClickView = null;
  }
}

/*
 * Binds HomeRankFragment's tab layout and pager, plus four required period labels that each route
 * clicks to the fragment's onClick(View). Each label's view object is stored both on a fragment
 * field and in a private field, and the private copy is what lets unbind() remove its listener.
 * All four handlers share one method, so the fragment tells them apart by the View passed in.
 * unbind() clears the fragment's fields first, then detaches and forgets each listener.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvarix.live.R;

public final class HomeRankFragment_ViewBinding implements Unbinder {
  private HomeRankFragment target;

  private View view7f0907c6;

  private View view7f0907c8;

  private View view7f0907c7;

  private View view7f0907c5;

  public HomeRankFragment_ViewBinding(final HomeRankFragment target, View source) {
    this.target = target;

    target.tlMyIncome = Utils.findOptionalViewAsType(source, R.id.tl_my_income, "field 'tlMyIncome'", SlidingTabLayout.class);
    target.vpMyIncome = Utils.findOptionalViewAsType(source, R.id.vp_my_income, "field 'vpMyIncome'", ViewPager.class);
    // findRequiredView throws if the label is missing. castView then checks that it is a TextView
    // and reports the field name on failure.
    View view = Utils.findRequiredView(source, R.id.tv_rank_day, "method 'onClick'");
    target.tvRankDay = Utils.castView(view, R.id.tv_rank_day, "field 'tvRankDay'", TextView.class);
    view7f0907c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view variable is reused for each label, so each one must be copied into its own
    // private field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_rank_week, "method 'onClick'");
    target.tvRankWeek = Utils.castView(view, R.id.tv_rank_week, "field 'tvRankWeek'", TextView.class);
    view7f0907c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_month, "method 'onClick'");
    target.tvRankMonth = Utils.castView(view, R.id.tv_rank_month, "field 'tvRankMonth'", TextView.class);
    view7f0907c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_all, "method 'onClick'");
    target.tvRankAll = Utils.castView(view, R.id.tv_rank_all, "field 'tvRankAll'", TextView.class);
    view7f0907c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMyIncome = null;
    target.vpMyIncome = null;
    target.tvRankDay = null;
    target.tvRankWeek = null;
    target.tvRankMonth = null;
    target.tvRankAll = null;

    // Each label's listener captured the fragment, and setting it to null keeps the labels from
    // holding the fragment after unbind.
    view7f0907c6.setOnClickListener(null);
    view7f0907c6 = null;
    view7f0907c8.setOnClickListener(null);
    view7f0907c8 = null;
    view7f0907c7.setOnClickListener(null);
    view7f0907c7 = null;
    view7f0907c5.setOnClickListener(null);
    view7f0907c5 = null;
  }
}

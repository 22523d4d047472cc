/*
 * Binds HomeScoreFragment's sport radio group, three clickable rows with their labels and icons,
 * and a flex row. The rows ll_all, ll_fc and ll_search are required lookups, and each gets a click
 * listener routed to onClick(View). Each row is held both in a fragment field and in a private
 * field. The labels, icons, group and flex row are optional and may be null. unbind() clears the
 * eleven fragment fields, then detaches the three listeners.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class HomeScoreFragment_ViewBinding implements Unbinder {
  private HomeScoreFragment target;

  private View view7f090382;

  private View view7f0903a0;

  private View view7f0903e9;

  public HomeScoreFragment_ViewBinding(final HomeScoreFragment target, View source) {
    this.target = target;

    target.rgSport = Utils.findOptionalViewAsType(source, R.id.rg_sport, "field 'rgSport'", RadioGroup.class);
    // A missing ll_all throws IllegalStateException. Once the view is found, castView requires a
    // LinearLayout before the field is set.
    View view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    target.mLLall = Utils.castView(view, R.id.ll_all, "field 'mLLall'", LinearLayout.class);
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows share this handler, so the fragment's onClick receives the row itself to
        // tell them apart.
        target.onClick(v);
      }
    });
    // Each row's label and icon are looked up separately and optionally, so a row can bind even
    // when its label or icon is absent.
    target.mTVall = Utils.findOptionalViewAsType(source, R.id.tv_all, "field 'mTVall'", TextView.class);
    target.mIVall = Utils.findOptionalViewAsType(source, R.id.iv_all, "field 'mIVall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fc, "method 'onClick'");
    target.mLLfc = Utils.castView(view, R.id.ll_fc, "field 'mLLfc'", LinearLayout.class);
    view7f0903a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTVfc = Utils.findOptionalViewAsType(source, R.id.tv_fc, "field 'mTVfc'", TextView.class);
    target.mIVfc = Utils.findOptionalViewAsType(source, R.id.iv_fc, "field 'mIVfc'", ImageView.class);
    // The local view is overwritten for each row, and the previous row is already saved in its
    // private field, which unbind() relies on.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    target.mLLsearch = Utils.castView(view, R.id.ll_search, "field 'mLLsearch'", LinearLayout.class);
    view7f0903e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTVsearch = Utils.findOptionalViewAsType(source, R.id.tv_search, "field 'mTVsearch'", TextView.class);
    target.mIVsearch = Utils.findOptionalViewAsType(source, R.id.iv_search, "field 'mIVsearch'", ImageView.class);
    target.mLlFlex = Utils.findOptionalViewAsType(source, R.id.ll_flex, "field 'mLlFlex'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSport = null;
    target.mLLall = null;
    target.mTVall = null;
    target.mIVall = null;
    target.mLLfc = null;
    target.mTVfc = null;
    target.mIVfc = null;
    target.mLLsearch = null;
    target.mTVsearch = null;
    target.mIVsearch = null;
    target.mLlFlex = null;

    // Each listener captured the fragment, so clearing them stops the rows from holding it after
    // unbind.
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;
  }
}

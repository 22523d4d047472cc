/*
 * Binds the score fragment's sport radio group, three row layouts (ll_all, ll_fc, ll_search) with
 * their labels and icons, and two further views. Clicks on all three rows go to one onClick. Each
 * row is required and is both stored in a field and given a listener; the other views are optional
 * or untyped. unbind nulls the fields first, then removes each row's listener.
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

public final class KQHomeScoreFragment_ViewBinding implements Unbinder {
  private KQHomeScoreFragment target;

  private View allClickView;

  private View fcClickView;

  private View searchClickView;

  /**
   * target must be final because each listener captures it.
   */
  public KQHomeScoreFragment_ViewBinding(final KQHomeScoreFragment target, View source) {
    this.target = target;

    target.rgSport = Utils.findOptionalViewAsType(source, R.id.rg_sport, "field 'rgSport'", RadioGroup.class);
    View view;
    // findRequiredView throws IllegalStateException if ll_all is missing; castView then checks
    // that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    target.mLLall = Utils.castView(view, R.id.ll_all, "field 'mLLall'", LinearLayout.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick with the clicked view, so the handler receives
        // the row itself.
        target.onClick(p0);
      }
    });
    target.mTVall = Utils.findOptionalViewAsType(source, R.id.tv_all, "field 'mTVall'", TextView.class);
    target.mIVall = Utils.findOptionalViewAsType(source, R.id.iv_all, "field 'mIVall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fc, "method 'onClick'");
    target.mLLfc = Utils.castView(view, R.id.ll_fc, "field 'mLLfc'", LinearLayout.class);
    fcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVfc = Utils.findOptionalViewAsType(source, R.id.tv_fc, "field 'mTVfc'", TextView.class);
    target.mIVfc = Utils.findOptionalViewAsType(source, R.id.iv_fc, "field 'mIVfc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    target.mLLsearch = Utils.castView(view, R.id.ll_search, "field 'mLLsearch'", LinearLayout.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVsearch = Utils.findOptionalViewAsType(source, R.id.tv_search, "field 'mTVsearch'", TextView.class);
    target.mIVsearch = Utils.findOptionalViewAsType(source, R.id.iv_search, "field 'mIVsearch'", ImageView.class);
    target.mLlFlex = Utils.findOptionalViewAsType(source, R.id.ll_flex, "field 'mLlFlex'", LinearLayout.class);
    // btn_match_result and line_finish use plain findViewById, with no cast check and null when
    // absent.
    target.btn_match_result = source.findViewById(R.id.btn_match_result);
    target.line_finish = source.findViewById(R.id.line_finish);
  }

  @Override
  public void unbind() {
    KQHomeScoreFragment target = this.target;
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
    target.btn_match_result = null;
    target.line_finish = null;

    // The stored row views are non-null because the constructor's required lookups succeeded;
    // clearing their listeners stops them referencing the fragment.
    allClickView.setOnClickListener(null);
    allClickView = null;
    fcClickView.setOnClickListener(null);
    fcClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}

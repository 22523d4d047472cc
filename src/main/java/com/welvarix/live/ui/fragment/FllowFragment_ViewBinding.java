/*
 * Looks up eleven views inside the given root view by resource id and stores them on
 * FllowFragment's fields, and unbind() sets those fields back to null. Every lookup happens in the
 * constructor, so the fields are usable only between construction and unbind(). No click listeners
 * are attached here.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FllowFragment_ViewBinding implements Unbinder {
  private FllowFragment target;

  /**
   * Each lookup is optional, so a missing id leaves its field null instead of throwing, and the
   * fragment must null-check before use. A view of the wrong class still throws
   * IllegalStateException, and the message quotes the field name.
   */
  public FllowFragment_ViewBinding(FllowFragment target, View source) {
    this.target = target;

    target.rvLiving = Utils.findOptionalViewAsType(source, R.id.rv_living, "field 'rvLiving'", RecyclerView.class);
    target.rvNoLiving = Utils.findOptionalViewAsType(source, R.id.rv_no_living, "field 'rvNoLiving'", RecyclerView.class);
    target.rvFllowMatch = Utils.findOptionalViewAsType(source, R.id.rv_fllow_match, "field 'rvFllowMatch'", RecyclerView.class);
    target.tvLivingNum = Utils.findOptionalViewAsType(source, R.id.tv_living_num, "field 'tvLivingNum'", TextView.class);
    target.tvNoLivingNum = Utils.findOptionalViewAsType(source, R.id.tv_no_living_num, "field 'tvNoLivingNum'", TextView.class);
    target.tvBookingMatchNum = Utils.findOptionalViewAsType(source, R.id.tv_booking_match_num, "field 'tvBookingMatchNum'", TextView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.llAll = Utils.findOptionalViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.rlFollow = Utils.findOptionalViewAsType(source, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    target.mTvMatchMore = Utils.findOptionalViewAsType(source, R.id.tv_match_more, "field 'mTvMatchMore'", TextView.class);
  }

  @Override
  public void unbind() {
    FllowFragment target = this.target;
    // A second unbind() fails loudly here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without keeping the detached
    // views alive.
    target.rvLiving = null;
    target.rvNoLiving = null;
    target.rvFllowMatch = null;
    target.tvLivingNum = null;
    target.tvNoLivingNum = null;
    target.tvBookingMatchNum = null;
    target.refreshLayout = null;
    target.rlNull = null;
    target.llAll = null;
    target.rlFollow = null;
    target.mTvMatchMore = null;
  }
}

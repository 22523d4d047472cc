/*
 * Binds the follow fragment's three recycler lists, their count labels, the refresh layout and the
 * empty-state and container layouts, then clears them on unbind. Each lookup is optional, so the
 * fragment must allow null fields when its layout omits an id. A wrong view type under an id
 * throws IllegalStateException with the quoted field name.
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

public final class KQFllowFragment_ViewBinding implements Unbinder {
  private KQFllowFragment target;

  public KQFllowFragment_ViewBinding(KQFllowFragment target, View source) {
    this.target = target;

    target.rvLiving = Utils.findOptionalViewAsType(source, R.id.rv_living, "field 'rvLiving'", RecyclerView.class);
    target.rvNoLiving = Utils.findOptionalViewAsType(source, R.id.rv_no_living, "field 'rvNoLiving'", RecyclerView.class);
    target.rvFllowMatch = Utils.findOptionalViewAsType(source, R.id.rv_fllow_match, "field 'rvFllowMatch'", RecyclerView.class);
    target.tvLivingNum = Utils.findOptionalViewAsType(source, R.id.tv_living_num, "field 'tvLivingNum'", TextView.class);
    target.tvNoLivingNum = Utils.findOptionalViewAsType(source, R.id.tv_no_living_num, "field 'tvNoLivingNum'", TextView.class);
    target.tvBookingMatchNum = Utils.findOptionalViewAsType(source, R.id.tv_booking_match_num, "field 'tvBookingMatchNum'", TextView.class);
    // The id resource is spelled refreshLayout, so renaming it in the layout means renaming
    // R.id.refreshLayout here.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.llAll = Utils.findOptionalViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.rlFollow = Utils.findOptionalViewAsType(source, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    // mTvMatchMore reads tv_match_more; field and id names differ, so trace this view by its id.
    target.mTvMatchMore = Utils.findOptionalViewAsType(source, R.id.tv_match_more, "field 'mTvMatchMore'", TextView.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call because the first one cleared target.
    KQFllowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

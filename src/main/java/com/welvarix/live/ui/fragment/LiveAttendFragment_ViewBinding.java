/*
 * Binds LiveAttendFragment's views and routes two of them to its onClick handler. The constructor
 * fills the fragment's fields, mixing optional lookups with two required ones that also get
 * debounced click listeners. Those two views are kept in private fields so unbind can detach the
 * listeners after the fragment's references are cleared; unbind must follow construction and works
 * once.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public final class LiveAttendFragment_ViewBinding implements Unbinder {
  private LiveAttendFragment target;

  /**
   * Held so unbind can remove the click listener even after target.ivAttendEmpty has been nulled.
   */
  private View ivAttendEmptyClickView;

  private View tvAttendMoreClickView;

  public LiveAttendFragment_ViewBinding(final LiveAttendFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xbAd = Utils.findOptionalViewAsType(source, R.id.xb_ad, "field 'xbAd'", XBanner.class);
    target.linAttend = Utils.findOptionalViewAsType(source, R.id.lin_attend, "field 'linAttend'", LinearLayout.class);
    View view;
    // Required lookup: if the layout lacks this id, construction throws IllegalStateException
    // mentioning onClick, unlike the optional lookups above that just leave null.
    view = Utils.findRequiredView(source, R.id.iv_attend_empty, "method 'onClick'");
    target.ivAttendEmpty = Utils.castView(view, R.id.iv_attend_empty, "field 'ivAttendEmpty'", ImageView.class);
    ivAttendEmptyClickView = view;
    // The debouncing listener suppresses clicks that follow too closely on an earlier one and
    // passes the tapped view on, so onClick can tell the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attend_more, "method 'onClick'");
    target.tvAttendMore = Utils.castView(view, R.id.tv_attend_more, "field 'tvAttendMore'", TextView.class);
    tvAttendMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
    target.rvLiveAttend = Utils.findOptionalViewAsType(source, R.id.rv_live_attend, "field 'rvLiveAttend'", RecyclerView.class);
    target.rvLiveRecommend = Utils.findOptionalViewAsType(source, R.id.rv_live_recommend, "field 'rvLiveRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveAttendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.xbAd = null;
    target.linAttend = null;
    target.ivAttendEmpty = null;
    target.tvAttendMore = null;
    target.rlNull = null;
    target.rvLiveAttend = null;
    target.rvLiveRecommend = null;

    // Detaching listeners stops these views from calling into the fragment through the anonymous
    // listeners, which capture target.
    ivAttendEmptyClickView.setOnClickListener(null);
    ivAttendEmptyClickView = null;
    tvAttendMoreClickView.setOnClickListener(null);
    tvAttendMoreClickView = null;
  }
}

/*
 * Binds HomeRecommendFragment's refresh container, banner, announcement row, marquee text and five
 * lists, all as optional lookups. It then attaches a click handler to the required
 * tv_announcement_more view. That view has no field on the fragment and lives only in a private
 * field, so unbind() can clear its listener after nulling the ten fragment fields.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.nasinet.nasinet.widget.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public final class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  private View view7f0906b3;

  public HomeRecommendFragment_ViewBinding(final HomeRecommendFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xbAd = Utils.findOptionalViewAsType(source, R.id.xb_ad, "field 'xbAd'", XBanner.class);
    target.rlRecommendMatch = Utils.findOptionalViewAsType(source, R.id.rl_recommend_match, "field 'rlRecommendMatch'", RelativeLayout.class);
    target.linAnnouncement = Utils.findOptionalViewAsType(source, R.id.lin_announcement, "field 'linAnnouncement'", LinearLayout.class);
    // The field must hold a MarqueeTextView, so an ordinary TextView at this id would fail the
    // cast with IllegalStateException.
    target.tvAnnouncement = Utils.findOptionalViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", MarqueeTextView.class);
    target.rvRecommendMatch = Utils.findOptionalViewAsType(source, R.id.rv_recommend_match, "field 'rvRecommendMatch'", RecyclerView.class);
    target.rvRecommendAnchor = Utils.findOptionalViewAsType(source, R.id.rv_recommend_anchor, "field 'rvRecommendAnchor'", RecyclerView.class);
    target.rvLiveHot = Utils.findOptionalViewAsType(source, R.id.rv_live_hot, "field 'rvLiveHot'", RecyclerView.class);
    target.rvLiveRecommend = Utils.findOptionalViewAsType(source, R.id.rv_live_recommend, "field 'rvLiveRecommend'", RecyclerView.class);
    target.rvLiveAnchor = Utils.findOptionalViewAsType(source, R.id.rv_live_anchor, "field 'rvLiveAnchor'", RecyclerView.class);
    // Required, unlike the lookups above: a layout without this id throws IllegalStateException
    // while the binder is being built.
    View view = Utils.findRequiredView(source, R.id.tv_announcement_more, "method 'onClick'");
    view7f0906b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment's onClick takes no arguments here, so the clicked view is not passed on and
        // the handler is tied to this one view.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.xbAd = null;
    target.rlRecommendMatch = null;
    target.linAnnouncement = null;
    target.tvAnnouncement = null;
    target.rvRecommendMatch = null;
    target.rvRecommendAnchor = null;
    target.rvLiveHot = null;
    target.rvLiveRecommend = null;
    target.rvLiveAnchor = null;

    // Removing the listener drops its captured reference to the fragment.
    view7f0906b3.setOnClickListener(null);
    view7f0906b3 = null;
  }
}

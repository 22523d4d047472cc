/*
 * Binds GoodDetailActivity's image and text views and three clickable views, sending their clicks
 * to the activity's onClick. unbind nulls the fields and removes the listeners. The five display
 * views are optional, while tv_exchange, tv_other and tv_explain are required, and construction
 * throws if any of them is absent.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class GoodDetailActivity_ViewBinding implements Unbinder {
  private GoodDetailActivity target;

  /**
   * Holds tv_exchange so its listener can be removed in unbind; the same view is also stored in
   * target.tvExchange.
   */
  private View tvExchangeView;

  private View tvOtherView;

  private View tvExplainView;

  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have been called
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    // These lookups return null for a missing id but throw if a found view is not of the given
    // class.
    target.ivThumb = Utils.findOptionalViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCurrentGold = Utils.findOptionalViewAsType(source, R.id.tv_current_gold, "field 'tvCurrentGold'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    // Debounced, so rapid repeated taps on the exchange view reach target.onClick once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_other and tv_explain have no activity field; only these binding fields keep them for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClick'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    // The null check makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCurrentGold = null;
    target.tvExchange = null;

    // Each stored view has its listener removed and is then dropped, so none keeps a reference to
    // the activity.
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
  }
}

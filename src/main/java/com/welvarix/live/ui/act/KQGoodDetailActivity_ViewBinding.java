/*
 * Wires the goods-detail screen of KQGoodDetailActivity through ButterKnife. Five display views
 * are bound as optional fields. Three clickable views (exchange, other, explain) are required, and
 * each forwards its clicks to the activity's single onClick(View), which tells them apart by id.
 * The three view references are kept here so unbind() can detach their listeners after the
 * activity's fields are cleared.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQGoodDetailActivity_ViewBinding implements Unbinder {
  private KQGoodDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the activity never sees this reference.
   */
  private View exchangeView;

  private View otherView;

  private View explainView;

  public KQGoodDetailActivity_ViewBinding(KQGoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQGoodDetailActivity_ViewBinding(final KQGoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is absent from the layout.
    target.ivThumb = Utils.findOptionalViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCurrentGold = Utils.findOptionalViewAsType(source, R.id.tv_current_gold, "field 'tvCurrentGold'", TextView.class);
    // Required lookup: ButterKnife throws if tv_exchange is absent, because a click handler must
    // be attached to it.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    // The same view also fills the activity's tvExchange field, checked as a TextView; a view of
    // another type makes castView throw.
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    exchangeView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, so one tap cannot
    // start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClick'");
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQGoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCurrentGold = null;
    target.tvExchange = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture the
    // activity.
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    explainView.setOnClickListener(null);
    explainView = null;
  }
}

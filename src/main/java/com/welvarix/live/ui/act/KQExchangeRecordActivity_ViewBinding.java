/*
 * Connects KQExchangeRecordActivity to its layout. It optionally fills the refresh layout and
 * record list fields and puts a debouncing listener on the required tv_other view that forwards
 * taps to onClick. unbind clears the fields and detaches that listener, and only one call is
 * allowed.
 */
package com.welvarix.live.ui.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds KQExchangeRecordActivity's list views and routes the title's right button to its onClick.
 */
public final class KQExchangeRecordActivity_ViewBinding implements Unbinder {
  private KQExchangeRecordActivity target;

  /**
   * Only tv_other takes a click, so a single field stands in for the array used by the other
   * bindings.
   */
  private View viewOther;

  public KQExchangeRecordActivity_ViewBinding(KQExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQExchangeRecordActivity_ViewBinding(final KQExchangeRecordActivity target, View source) {
    this.target = target;

    target.srlRefresh = Utils.findOptionalViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findOptionalViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    // This view is required, so a layout without tv_other makes construction throw, while the two
    // list fields may stay null.
    viewOther = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    viewOther.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.rvRecord = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}

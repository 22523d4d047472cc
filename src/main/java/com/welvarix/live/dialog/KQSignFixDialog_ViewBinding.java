/*
 * Binds the sign-fix dialog's message text and wires its cancel, confirm and close views to the
 * dialog's one onViewClicked handler, each through a debouncing click listener. The constructor
 * needs the dialog's inflated root view, and unbind reverses every binding; it may run only once.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * 签到补签
 */
public class KQSignFixDialog_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound marker: unbind nulls it first, so a second unbind finds null and throws.
   */
  private KQSignFixDialog target;

  private View tvCancel;
  private View tvSure;
  private View ivClose;

  public KQSignFixDialog_ViewBinding(final KQSignFixDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks tv_message or it is not a TextView, so
    // layout and dialog must agree.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);

    tvCancel = Utils.findRequiredView(source,R.id.tv_cancel,"method 'onViewClicked'");
    tvCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    tvSure = Utils.findRequiredView(source,R.id.tv_sure,"method 'onViewClicked'");
    tvSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    ivClose = Utils.findRequiredView(source,R.id.iv_close,"method 'onViewClicked'");
    ivClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    KQSignFixDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    // Clearing each listener drops the anonymous listener's reference to the dialog, so the views
    // no longer keep it reachable.
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvSure.setOnClickListener(null);
    tvSure = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}

/*
 * Binds the share dialog's views and routes clicks from five views to
 * KQNewsShareDialog.onViewClicked. It passes the clicked view so that method can switch on the
 * view's id. The three ll_* containers are bound as fields only. The iv_* icons are click targets
 * only, and tv_cancel is both. unbind reverses every assignment and can run once.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class KQNewsShareDialog_ViewBinding implements Unbinder {
  private KQNewsShareDialog target;

  private View tvCancelView;

  private View wechatView;

  private View qqView;

  private View copylinkView;

  private View moreView;

  public KQNewsShareDialog_ViewBinding(KQNewsShareDialog target, View source) {
    this.target = target;

    View view;
    // The ll_* containers get no click listener; clicks are wired on the iv_* ids below.
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llCopylink = Utils.findRequiredViewAsType(source, R.id.ll_copylink, "field 'llCopylink'", LinearLayout.class);
    // tv_cancel is the only view used as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Each listener forwards p0, the clicked view, so the shared handler can tell the five sources
    // apart by id. Debouncing drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Icon views are kept only in this class's fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copylink, "method 'onViewClicked'");
    copylinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQNewsShareDialog target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWechat = null;
    target.llQq = null;
    target.llCopylink = null;
    target.tvCancel = null;

    // Removing each listener stops later clicks from reaching a dialog whose views have been
    // nulled.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    copylinkView.setOnClickListener(null);
    copylinkView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

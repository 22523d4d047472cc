/*
 * Attaches NewsShareDialog to its layout. The three option rows and the cancel view become fields,
 * and clicks on the cancel view and the four icons go to the one onViewClicked, which switches on
 * the clicked view's id. The clickable views are kept in fields so unbind can detach their
 * listeners. After unbind, the dialog's fields are null and a second unbind throws.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class NewsShareDialog_ViewBinding implements Unbinder {
  private NewsShareDialog target;

  /**
   * The five fields hold the cancel, WeChat, QQ, copy-link and more views, in the order they are
   * wired below.
   */
  private View view7f0906d6;

  private View view7f090323;

  private View view7f0902d2;

  private View view7f090272;

  private View view7f0902b0;

  @UiThread
  public NewsShareDialog_ViewBinding(NewsShareDialog target, View source) {
    this.target = target;

    View view;
    // The row layouts only fill fields. Clicks are taken on the icon views inside them, not on
    // these rows.
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llCopylink = Utils.findRequiredViewAsType(source, R.id.ll_copylink, "field 'llCopylink'", LinearLayout.class);
    // The cancel view is both a field and a click target, so it is cast and kept before its
    // listener is set.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0906d6 = view;
    // Debounced so quick repeated taps do not trigger repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four icons get click handlers but no dialog field.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    view7f0902d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copylink, "method 'onViewClicked'");
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsShareDialog target = this.target;
    // Guards against a second unbind: target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWechat = null;
    target.llQq = null;
    target.llCopylink = null;
    target.tvCancel = null;

    // Each listener is removed before its reference is dropped, so no view still points at the
    // dialog.
    view7f0906d6.setOnClickListener(null);
    view7f0906d6 = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
    view7f0902d2.setOnClickListener(null);
    view7f0902d2 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
  }
}

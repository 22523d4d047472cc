/*
 * Connects KQRedpacketDrawResultDialog's fields and its click handler to views in its layout. The
 * constructor finds the three display views and the two buttons in the given root view, and fails
 * if any of them is absent. Clicks on both buttons go to the dialog's onClick. unbind undoes all
 * of this and may run only once.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class KQRedpacketDrawResultDialog_ViewBinding implements Unbinder {
  private KQRedpacketDrawResultDialog target;

  /**
   * Both button views are kept so that unbind can remove their click listeners.
   */
  private View tvCheckView;
  private View ivCloseView;

  @UiThread
  public KQRedpacketDrawResultDialog_ViewBinding(KQRedpacketDrawResultDialog target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
    // The debouncing listener ignores further taps until the earlier one has been handled, so one
    // quick double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQRedpacketDrawResultDialog target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to the old views.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSummary = null;

    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

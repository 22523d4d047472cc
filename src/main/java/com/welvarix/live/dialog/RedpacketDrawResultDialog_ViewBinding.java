/*
 * Connects RedpacketDrawResultDialog to its inflated view: the constructor assigns the three view
 * fields and sends taps on the check and close views to the dialog's onClick. unbind clears those
 * fields and listeners and may run only once.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class RedpacketDrawResultDialog_ViewBinding implements Unbinder {
  private RedpacketDrawResultDialog target;

  private View tvCheckView;
  private View ivCloseView;

  @UiThread
  public RedpacketDrawResultDialog_ViewBinding(final RedpacketDrawResultDialog target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
    // The debouncing listener ignores a second tap that comes too quickly after the first, so the
    // record dialog cannot be opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedpacketDrawResultDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSummary = null;

    // Removing the listeners lets the views stop holding the dialog once it is unbound.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

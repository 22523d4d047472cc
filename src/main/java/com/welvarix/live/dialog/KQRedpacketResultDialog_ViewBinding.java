/*
 * Connects KQRedpacketResultDialog to its layout. The avatar, name and summary views are looked up
 * by id and stored in the dialog's fields. The check and close views both forward clicks to the
 * dialog's single onClick(View), which tells them apart by id. unbind clears the fields and both
 * listeners, and it throws if called a second time.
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

public class KQRedpacketResultDialog_ViewBinding implements Unbinder {
  private KQRedpacketResultDialog target;

  private View tvCheckView;

  private View ivCloseView;

  @UiThread
  public KQRedpacketResultDialog_ViewBinding(KQRedpacketResultDialog target, View source) {
    this.target = target;

    View view;
    // These lookups are required; a missing id or a view of another type fails here, and the
    // quoted text names the field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    // No field is bound for this view; only its reference is kept so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the dialog's switch can pick the action by its id.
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
  @CallSuper
  public void unbind() {
    KQRedpacketResultDialog target = this.target;
    // Setting target to null marks the binding as used, so a second call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSummary = null;

    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

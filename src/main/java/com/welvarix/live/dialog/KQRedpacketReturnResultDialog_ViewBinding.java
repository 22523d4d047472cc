/*
 * Connects KQRedpacketReturnResultDialog to its layout. Seven views are looked up by id and stored
 * in the dialog's fields, including the two rows that initViewAndData switches between. The check
 * and close views both forward clicks to the dialog's onClick(View). unbind sets those fields to
 * null, detaches both listeners, and can run only once.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class KQRedpacketReturnResultDialog_ViewBinding implements Unbinder {
  private KQRedpacketReturnResultDialog target;

  private View tvCheckView;

  private View ivCloseView;

  @UiThread
  public KQRedpacketReturnResultDialog_ViewBinding(KQRedpacketReturnResultDialog target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required and typed; an absent id or a view of another class fails during
    // binding, and the quoted text names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    // The row containers and the count label must exist in the layout even for coin records,
    // because they are bound unconditionally.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", LinearLayout.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // Only the reference is kept here so that unbind can remove the listener; the dialog has no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
    // Debounced, so a quick second tap is dropped before it reaches onClick.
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
  @CallSuper
  public void unbind() {
    KQRedpacketReturnResultDialog target = this.target;
    // Once target is null the binding is used up, and any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSummary = null;
    target.ll_tv = null;
    target.ll_image = null;
    target.iv_image = null;
    target.tv_num = null;

    // Listeners are detached from the stored views so they no longer call into the dialog.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

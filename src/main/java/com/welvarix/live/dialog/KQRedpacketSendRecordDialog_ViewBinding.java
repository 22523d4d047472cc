/*
 * Binds the send record dialog's refresh layout, record list and close icon from a source view,
 * and routes close taps to the dialog's onClick(). unbind() undoes this once: it clears the
 * dialog's fields and the click listener. A second unbind() throws.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires the send record dialog's fields and the close button to the views in its layout.
 */
public class KQRedpacketSendRecordDialog_ViewBinding implements Unbinder {
  private KQRedpacketSendRecordDialog target;

  private View ivCloseView;

  @UiThread
  public KQRedpacketSendRecordDialog_ViewBinding(KQRedpacketSendRecordDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The view is kept so unbind() can detach the listener from this exact view.
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onClick()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KQRedpacketSendRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind() fails the null check above and throws.
    this.target = null;

    target.srlRefresh = null;
    target.rvRecord = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

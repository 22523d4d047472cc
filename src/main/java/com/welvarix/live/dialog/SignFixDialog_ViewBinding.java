/*
 * Binds SignFixDialog's message view and routes taps on the cancel and confirm views through
 * debouncing listeners to onViewClicked. unbind clears the field and both listeners, and throws if
 * called a second time.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class SignFixDialog_ViewBinding implements Unbinder {
  private SignFixDialog target;

  private View tvCancelView;

  private View tvSureView;

  @UiThread
  public SignFixDialog_ViewBinding(SignFixDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_message or if that view is not a TextView.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    View view;
    // Cancel and confirm are bound only for clicks, so just their View references are kept, for
    // unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
    SignFixDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    // Detaching each listener drops its captured reference to the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}

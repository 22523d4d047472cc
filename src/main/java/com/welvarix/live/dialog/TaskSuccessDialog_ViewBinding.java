/*
 * Binds TaskSuccessDialog's title and message views and sends taps on tv_sure through a debouncing
 * listener to onViewClicked. unbind clears them and rejects a second call.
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

public class TaskSuccessDialog_ViewBinding implements Unbinder {
  private TaskSuccessDialog target;

  private View tvSureView;

  @UiThread
  public TaskSuccessDialog_ViewBinding(TaskSuccessDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    View view;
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
    TaskSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;

    // Removing the listener drops its captured reference to the dialog.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}

/*
 * Attaches NewsCommentDialog to its layout. It fills the input, count and send fields from the
 * source view and routes debounced send clicks to onViewClicked. unbind reverses this, and only
 * once.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class NewsCommentDialog_ViewBinding implements Unbinder {
  private NewsCommentDialog target;

  /**
   * Kept so unbind can remove the send click listener.
   */
  private View view7f0907dd;

  @UiThread
  public NewsCommentDialog_ViewBinding(NewsCommentDialog target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f0907dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentDialog target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvCount = null;
    target.tvSend = null;

    // Detaches the listener so the view no longer calls into the dialog.
    view7f0907dd.setOnClickListener(null);
    view7f0907dd = null;
  }
}

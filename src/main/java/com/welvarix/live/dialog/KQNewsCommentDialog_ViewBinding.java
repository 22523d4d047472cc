/*
 * Binds the comment dialog's three view fields from the inflated source view. It routes clicks on
 * tv_send through a debouncing listener to onViewClicked. unbind nulls those fields, detaches the
 * click listener and can run only once.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class KQNewsCommentDialog_ViewBinding implements Unbinder {
  private KQNewsCommentDialog target;

  private View tvSendView;

  public KQNewsCommentDialog_ViewBinding(KQNewsCommentDialog target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // tv_send is looked up once and used both as the tvSend field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KQNewsCommentDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvCount = null;
    target.tvSend = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}

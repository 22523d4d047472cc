/*
 * Injects the title, message and icon views into the task-success dialog and sends taps on the
 * confirm button through a debouncing listener to onViewClicked. unbind nulls those fields and
 * detaches the listener, and throws if called a second time.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * 任务完成提示弹框
 */
public class KQTaskSuccessDialog_ViewBinding implements Unbinder {
  private KQTaskSuccessDialog target;

  /**
   * Kept only so unbind can remove its click listener; the dialog itself has no field for this
   * view.
   */
  private View tvSure;

  public KQTaskSuccessDialog_ViewBinding(final KQTaskSuccessDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivSuc = Utils.findRequiredViewAsType(source, R.id.iv_suc, "field 'ivSuc'", ImageView.class);

    // The description string is used in the exception message when tv_sure is absent from the
    // layout.
    tvSure = Utils.findRequiredView(source,R.id.tv_sure,"method 'onViewClicked'");
    tvSure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    KQTaskSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the injected fields so the dialog holds no references into the unbound view hierarchy.
    target.tvTitle = null;
    target.tvMessage = null;
    target.ivSuc = null;

    tvSure.setOnClickListener(null);
    tvSure = null;
  }
}

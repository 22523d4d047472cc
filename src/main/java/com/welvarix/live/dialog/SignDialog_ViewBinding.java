/*
 * Connects SignDialog's annotated fields and click handler to views in its inflated layout. The
 * constructor looks up four required views and installs debouncing click listeners on the sign
 * button, rule link and close icon, each routing to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and it may run once per binding.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class SignDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private SignDialog target;

  private View btnSignView;

  private View tvRuleView;

  private View ivCloseView;

  @UiThread
  public SignDialog_ViewBinding(SignDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.tvContinueDate = Utils.findRequiredViewAsType(source, R.id.tv_continue_date, "field 'tvContinueDate'", TextView.class);
    target.tvRuleContent = Utils.findRequiredViewAsType(source, R.id.tv_rule_content, "field 'tvRuleContent'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    View view;
    // The sign button is both a field and a click source, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    // Listener views are kept so unbind can detach them later.
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    SignDialog target = this.target;
    // Rejects a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContinueDate = null;
    target.tvRuleContent = null;
    target.rvDate = null;
    target.btnSign = null;

    // Removing the listeners stops the views from holding a reference back to the dialog.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

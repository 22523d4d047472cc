/*
 * Binds KQSignDialog's four view fields from the inflated layout and sends btn_sign, tv_rule and
 * iv_close clicks to onViewClicked. unbind clears every field and listener that the constructor
 * set.
 */
package com.welvarix.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class KQSignDialog_ViewBinding implements Unbinder {
  private KQSignDialog target;

  private View btnSignView;
  private View tvRuleView;
  private View ivCloseView;

  public KQSignDialog_ViewBinding(final KQSignDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the requested type, so the
    // dialog never runs with a null required field.
    target.tvContinueDate = Utils.findRequiredViewAsType(source, R.id.tv_continue_date, "field 'tvContinueDate'", TextView.class);
    target.tvRuleContent = Utils.findRequiredViewAsType(source, R.id.tv_rule_content, "field 'tvRuleContent'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    // The clicked views are kept so that unbind can remove their listeners.
    btnSignView = view;
    // The debouncing listener drops a click that arrives before the previous one has been reset,
    // so a double tap does not call checkin twice.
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
  public void unbind() {
    KQSignDialog target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContinueDate = null;
    target.tvRuleContent = null;
    target.rvDate = null;
    target.btnSign = null;

    btnSignView.setOnClickListener(null);
    btnSignView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

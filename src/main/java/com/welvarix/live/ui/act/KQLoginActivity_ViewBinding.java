/*
 * Binds KQLoginActivity's agreement check box and its two login buttons through ButterKnife. All
 * three views are required, so a layout lacking any of them fails when binding. Every click goes
 * through a debouncing listener to the activity's onClick(View). Only the check box also fills an
 * activity field. unbind() clears that field, then detaches all three listeners.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class KQLoginActivity_ViewBinding implements Unbinder {
  private KQLoginActivity target;

  private View userStrategyCbView;

  private View phoneLoginView;

  private View wechatLoginView;

  public KQLoginActivity_ViewBinding(KQLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQLoginActivity_ViewBinding(final KQLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view gives an error that
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.user_strategy_cb, "field 'userStrategyCb' and method 'onClick'");
    // The same view instance becomes userStrategyCb and must be a CheckBox, or castView throws.
    target.userStrategyCb = Utils.castView(view, R.id.user_strategy_cb, "field 'userStrategyCb'", CheckBox.class);
    userStrategyCbView = view;
    // Setting this listener replaces the check box's own click handling, yet the box still
    // toggles, so onClick reads the new checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onClick'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'onClick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is nulled before the listeners are removed; unbind() fails on a second call
    // because target is already null.
    target.userStrategyCb = null;

    // Removing listeners drops the anonymous classes that capture the activity.
    userStrategyCbView.setOnClickListener(null);
    userStrategyCbView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
  }
}

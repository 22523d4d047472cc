/*
 * Connects LoginActivity to its layout with ButterKnife. The consent checkbox is looked up, cast
 * and stored in userStrategyCb, and the checkbox, the phone button and the WeChat button all
 * forward clicks to onClick through debouncing listeners. unbind reverses this and can run only
 * once.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View userStrategyCbView;
  private View phoneLoginView;
  private View wechatLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.user_strategy_cb, "field 'userStrategyCb' and method 'onClick'");
    target.userStrategyCb = Utils.castView(view, R.id.user_strategy_cb, "field 'userStrategyCb'", CheckBox.class);
    userStrategyCbView = view;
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
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws; clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userStrategyCb = null;

    // The listeners are removed so that the views no longer hold the activity.
    userStrategyCbView.setOnClickListener(null);
    userStrategyCbView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
  }
}

/*
 * Sets KQPhoneLoginActivity's four view fields when the binding is built and clears them in
 * unbind. The constructor runs its lookups in a fixed order: two optional EditTexts, then six
 * required views. Each required view gets a listener that forwards to target.onClick. Between
 * construction and unbind the binding owns the activity reference and the six listener views, and
 * unbind releases them all.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds KQPhoneLoginActivity's fields and routes six views' clicks to target.onClick. The view
 * fields are kept only so unbind can detach their listeners.
 */
public final class KQPhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind. The listeners do not read this field; they capture the constructor's
   * target parameter, which is why unbind has to detach them.
   */
  private KQPhoneLoginActivity target;

  private View loginButtonView;

  private View userStrategyCbView;

  private View rlBack2View;

  private View tvWechatView;

  private View forgePasswordView;

  private View registerTvView;

  public KQPhoneLoginActivity_ViewBinding(KQPhoneLoginActivity target) {
    // With no explicit root, lookups run against the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public KQPhoneLoginActivity_ViewBinding(final KQPhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookup: a missing phone_number_et leaves the field null rather than throwing, so
    // the activity must null-check it.
    target.phoneNumberEt = Utils.findOptionalViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    // Required lookup throws if login_button is absent, because a click handler needs a view to
    // attach to.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
    // castView throws if the view under login_button is not a TextView. The same View object is
    // kept in loginButtonView so unbind can still reach it after the activity field is nulled.
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", TextView.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still being
    // posted, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, the same object the binding found by id.
        target.onClick(p0);
      }
    });
    // pwd_et is optional like phone_number_et, so a missing password input does not stop the
    // required lookups that follow.
    target.pwdEt = Utils.findOptionalViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_strategy_cb, "method 'onClick'");
    // user_strategy_cb is both a bound CheckBox field and a click source, so onClick receives it
    // as p0 like the plain buttons.
    target.userStrategyCb = Utils.castView(view, R.id.user_strategy_cb, "field 'userStrategyCb'", CheckBox.class);
    userStrategyCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_back2 has a listener but no field; the activity tells it apart only by the id of the view
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_back2, "method 'onClick'");
    rlBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_wechat, forge_password and register_tv are also listener-only views with no activity
    // field. Each one being absent from the layout throws here.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forge_password, "method 'onClick'");
    forgePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQPhoneLoginActivity target = this.target;
    // A second unbind call fails here instead of silently dereferencing views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four fields assigned in the constructor are cleared on the activity. The six
    // listener views are held by this binding and are released below.
    target.phoneNumberEt = null;
    target.loginButton = null;
    target.pwdEt = null;
    target.userStrategyCb = null;

    // Listeners are cleared before the references are dropped so the views no longer hold the
    // anonymous classes, which capture target.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    userStrategyCbView.setOnClickListener(null);
    userStrategyCbView = null;
    rlBack2View.setOnClickListener(null);
    rlBack2View = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    forgePasswordView.setOnClickListener(null);
    forgePasswordView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}

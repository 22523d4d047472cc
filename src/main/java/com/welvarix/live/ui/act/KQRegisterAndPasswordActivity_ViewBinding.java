/*
 * Connects the register and password layout to KQRegisterAndPasswordActivity. Five optional
 * lookups and three required ones fill the activity's eight @JvmField properties. Six required
 * views get listeners that all call target.onClick, which branches on the view id. The constructor
 * must run after the layout is inflated, and unbind must run once; it clears the eight fields and
 * then the six listener views this binding keeps. Of the listener views, login_page,
 * verification_code and verification_code_pic_iv are also exposed to the activity, while the other
 * three are held only here.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds the register and password screen; six clickable views share one onClick, distinguished by
 * view id.
 */
public final class KQRegisterAndPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. The listeners call onClick through the captured constructor parameter, not
   * through this field, so clearing it alone would not stop clicks.
   */
  private KQRegisterAndPasswordActivity target;

  private View loginPageView;

  private View verificationCodeView;

  private View verificationCodePicIvView;

  private View nextTvView;

  private View backIconView;

  private View rlBack2View;

  public KQRegisterAndPasswordActivity_ViewBinding(KQRegisterAndPasswordActivity target) {
    // Defaults the lookup root to the window's decor view, which only holds the layout after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public KQRegisterAndPasswordActivity_ViewBinding(final KQRegisterAndPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // title_tv is optional, and the activity writes its title through titleTv?. so a missing view
    // is skipped.
    target.titleTv = Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Required: the constructor throws if login_page is missing, since a listener must be attached
    // to it.
    view = Utils.findRequiredView(source, R.id.login_page, "method 'onClick'");
    target.loginPage = Utils.castView(view, R.id.login_page, "field 'loginPage'", TextView.class);
    loginPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_code, "method 'onClick'");
    // verification_code is both the SMS-request button and the countdown's view; the activity
    // disables it through this field in getCode.
    target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", TextView.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These inputs are optional and may be null; only the clickable views are guaranteed non-null
    // after binding.
    target.phoneNumber = Utils.findOptionalViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.verificationCodeEt = Utils.findOptionalViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    target.pwdEt = Utils.findOptionalViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    // The picture-code image is clickable and bound as ImageView; a different class under that id
    // fails the cast.
    view = Utils.findRequiredView(source, R.id.verification_code_pic_iv, "method 'onClick'");
    target.verificationCodePicIv = Utils.castView(view, R.id.verification_code_pic_iv, "field 'verificationCodePicIv'", ImageView.class);
    verificationCodePicIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // When this input is missing, onClick reads the picture code as "" and asks for it on every
    // SMS request.
    target.verificationPicCodeEt = Utils.findOptionalViewAsType(source, R.id.verification_pic_code_et, "field 'verificationPicCodeEt'", EditText.class);
    // next_tv, back_icon and rl_back2 get listeners but no fields, so they are reachable only
    // through onClick's argument.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onClick'");
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // next_tv submits the form; onClick chooses registration or password change from the
        // activity's isRegister, not from anything here.
        target.onClick(p0);
      }
    });
    // Both back views end in finish() in onClick, and either one missing from the layout makes
    // construction throw.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back2, "method 'onClick'");
    rlBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQRegisterAndPasswordActivity target = this.target;
    // Calling unbind a second time throws rather than touching the nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's ?. reads see null, so for example onClick would read the
    // phone as "".
    target.titleTv = null;
    target.loginPage = null;
    target.verificationCode = null;
    target.phoneNumber = null;
    target.verificationCodeEt = null;
    target.pwdEt = null;
    target.verificationCodePicIv = null;
    target.verificationPicCodeEt = null;

    // Detaching each listener drops the captured reference to the activity held by the view.
    loginPageView.setOnClickListener(null);
    loginPageView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    verificationCodePicIvView.setOnClickListener(null);
    verificationCodePicIvView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    rlBack2View.setOnClickListener(null);
    rlBack2View = null;
  }
}

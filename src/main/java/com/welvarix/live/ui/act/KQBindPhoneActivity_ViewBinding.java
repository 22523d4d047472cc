/*
 * Connects KQBindPhoneActivity to its layout. Ten view fields are looked up optionally, while the
 * four click targets are required and each gets a debouncing listener that forwards to onClick.
 * The views holding listeners are kept in clickViews so unbind can detach them, and unbind then
 * drops the array. A second unbind throws.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds KQBindPhoneActivity's fields and routes the clicks of its @OnClick views to target.onClick.
 */
public final class KQBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and unbind uses null to detect a repeated
   * call.
   */
  private KQBindPhoneActivity target;

  /**
   * This is filled in the constructor with one view per click id, in the order of the ids array.
   */
  private View[] clickViews;

  public KQBindPhoneActivity_ViewBinding(KQBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQBindPhoneActivity_ViewBinding(final KQBindPhoneActivity target, View source) {
    this.target = target;

    target.tvSubmit = Utils.findOptionalViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.etPhone = Utils.findOptionalViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvGetcode = Utils.findOptionalViewAsType(source, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    target.etCode = Utils.findOptionalViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSkip = Utils.findOptionalViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.etPassword = Utils.findOptionalViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.verificationCodePicIv = Utils.findOptionalViewAsType(source, R.id.verification_code_pic_iv, "field 'verificationCodePicIv'", ImageView.class);
    target.verificationPicCodeEt = Utils.findOptionalViewAsType(source, R.id.verification_pic_code_et, "field 'verificationPicCodeEt'", EditText.class);
    target.tvBindPhoneTip = Utils.findOptionalViewAsType(source, R.id.tv_bind_phone_tip, "field 'tvBindPhoneTip'", TextView.class);
    target.rlLoginPwd = Utils.findOptionalViewAsType(source, R.id.rl_login_pwd, "field 'rlLoginPwd'", RelativeLayout.class);
    // tv_getcode, tv_submit and verification_code_pic_iv are also bound as fields, so each of
    // those views is looked up twice. The field lookup tolerates a missing view, but the click
    // lookup does not.
    int[] ids = {R.id.tv_getcode, R.id.tv_submit, R.id.tv_skip, R.id.verification_code_pic_iv};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findRequiredView throws when the id is absent, so construction fails unless the layout has
      // all four ids. The message names onClick as the member that needed the view.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    KQBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.etPhone = null;
    target.tvGetcode = null;
    target.etCode = null;
    target.tvSkip = null;
    target.etPassword = null;
    target.verificationCodePicIv = null;
    target.verificationPicCodeEt = null;
    target.tvBindPhoneTip = null;
    target.rlLoginPwd = null;
    // Every entry came from findRequiredView, which throws rather than returning null, so no null
    // test is needed here.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropping the array also releases the views it held.
    clickViews = null;
  }
}

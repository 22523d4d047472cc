/*
 * Sets the safety-verification screen's submit, get-code and skip labels and its phone and code
 * inputs on KQSafetyVerificationActivity when constructed. Every lookup is optional, so
 * construction throws only when an id names a view that is not the expected TextView or EditText.
 * unbind nulls all five fields and marks the binding cleared.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds five optional views; with no click bindings here, the activity attaches any listeners
 * itself.
 */
public final class KQSafetyVerificationActivity_ViewBinding implements Unbinder {
  private KQSafetyVerificationActivity target;

  public KQSafetyVerificationActivity_ViewBinding(KQSafetyVerificationActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public KQSafetyVerificationActivity_ViewBinding(KQSafetyVerificationActivity target, View source) {
    this.target = target;

    // A missing tv_submit, like any view here, leaves its field null, so the activity must
    // null-check each one before use.
    target.tvSubmit = Utils.findOptionalViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvGetcode = Utils.findOptionalViewAsType(source, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    target.etPhone = Utils.findOptionalViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findOptionalViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSkip = Utils.findOptionalViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    KQSafetyVerificationActivity target = this.target;
    // A second unbind throws; this.target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every field the activity reads is null.
    target.tvSubmit = null;
    target.tvGetcode = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSkip = null;
  }
}

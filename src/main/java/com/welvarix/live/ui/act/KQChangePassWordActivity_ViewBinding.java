/*
 * Connects KQChangePassWordActivity to its layout. Five fields are looked up optionally, and five
 * required click targets each get a debouncing listener that calls target.onClick with the tapped
 * view. unbind nulls the fields, removes those listeners and drops the array. It may run only
 * once.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds KQChangePassWordActivity's fields and routes the clicks of its @OnClick views to target.onClick.
 */
public final class KQChangePassWordActivity_ViewBinding implements Unbinder {
  private KQChangePassWordActivity target;

  /**
   * Holds the click views in the order of the ids array so unbind can detach exactly the listeners
   * set here.
   */
  private View[] clickViews;

  public KQChangePassWordActivity_ViewBinding(KQChangePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQChangePassWordActivity_ViewBinding(final KQChangePassWordActivity target, View source) {
    this.target = target;

    target.phoneNumber = Utils.findOptionalViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.verificationCode = Utils.findOptionalViewAsType(source, R.id.verification_code, "field 'verificationCode'", TextView.class);
    target.verificationCodeEt = Utils.findOptionalViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    target.pwdEt = Utils.findOptionalViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.titleTv = Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // rl_back2 and back_icon both route to the same onClick. verification_code is the only click
    // target that is also bound as a field.
    int[] ids = {R.id.rl_back2, R.id.back_icon, R.id.verification_code, R.id.next_tv, R.id.login_page};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // A layout missing any of these five ids makes construction throw, because findRequiredView
      // does not accept absence.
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
    KQChangePassWordActivity target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.verificationCode = null;
    target.verificationCodeEt = null;
    target.pwdEt = null;
    target.titleTv = null;
    // Each view is known to be non-null because the constructor used findRequiredView for all of
    // them.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}

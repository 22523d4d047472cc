/*
 * Connects KQEditAddressActivity to its layout. Five form fields are looked up optionally, and the
 * area and tv_other views get required debouncing listeners that forward taps to onClick. unbind
 * clears the fields and detaches both listeners, and may be called only once.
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
 * Binds KQEditAddressActivity's fields and routes the clicks of its @OnClick views to target.onClick.
 */
public final class KQEditAddressActivity_ViewBinding implements Unbinder {
  private KQEditAddressActivity target;

  private View[] clickViews;

  public KQEditAddressActivity_ViewBinding(KQEditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQEditAddressActivity_ViewBinding(final KQEditAddressActivity target, View source) {
    this.target = target;

    target.etName = Utils.findOptionalViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findOptionalViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvArea = Utils.findOptionalViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etAddress = Utils.findOptionalViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.cbDefault = Utils.findOptionalViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    // tv_area is both the field tvArea and a click target, so taps on the area text reach onClick
    // with that same view.
    int[] ids = {R.id.tv_area, R.id.tv_other};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Both ids must exist in the layout, otherwise findRequiredView throws during construction.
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
    KQEditAddressActivity target = this.target;
    // The target is null only after a previous unbind, which makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobile = null;
    target.tvArea = null;
    target.etAddress = null;
    target.cbDefault = null;
    // Every entry was set by findRequiredView, so none is null here.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}

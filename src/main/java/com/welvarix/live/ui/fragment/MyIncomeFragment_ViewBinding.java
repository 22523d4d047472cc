/*
 * Binds the optional refreshLayout view of a MyIncomeFragment layout into the fragment and clears
 * it again on unbind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class MyIncomeFragment_ViewBinding implements Unbinder {
  private MyIncomeFragment target;

  public MyIncomeFragment_ViewBinding(MyIncomeFragment target, View source) {
    this.target = target;

    // Typed as the RefreshLayout interface: the field is null when the id is absent, and the call
    // throws if the view found does not implement it.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}

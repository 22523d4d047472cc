/*
 * Binds only the refresh layout of the notify message activity and clears it on unbind. A second
 * unbind throws because target is already null.
 */
package com.welvarix.live.ui.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class KQNotifyMessageActivity_ViewBinding implements Unbinder {
  private KQNotifyMessageActivity target;

  public KQNotifyMessageActivity_ViewBinding(KQNotifyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQNotifyMessageActivity_ViewBinding(KQNotifyMessageActivity target, View source) {
    this.target = target;

    // Cast to the RefreshLayout interface, so any layout class implementing it under this id is
    // accepted; a missing id leaves the field null.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    KQNotifyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}

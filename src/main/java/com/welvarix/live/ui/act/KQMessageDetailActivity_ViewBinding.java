/*
 * Binds the message detail activity's three text views from its layout and clears them on unbind.
 * There are no click handlers, so teardown is only nulling fields.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQMessageDetailActivity_ViewBinding implements Unbinder {
  private KQMessageDetailActivity target;

  public KQMessageDetailActivity_ViewBinding(KQMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQMessageDetailActivity_ViewBinding(KQMessageDetailActivity target, View source) {
    this.target = target;

    // Optional lookups: an absent id leaves the field null, while a view that is not a TextView
    // fails the cast.
    target.tvMsgTitle = Utils.findOptionalViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgContent = Utils.findOptionalViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    target.tvMsgTime = Utils.findOptionalViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling this.target first makes any later unbind call throw.
    KQMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTitle = null;
    target.tvMsgContent = null;
    target.tvMsgTime = null;
  }
}

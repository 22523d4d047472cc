/*
 * Stores a list, an empty-state layout and a refresh container from source in
 * KQRoomManagerFragment's fields, and unbind nulls them again. Each field stays null when its ID
 * is absent, and unbind throws if it is called a second time.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KQRoomManagerFragment_ViewBinding implements Unbinder {
  private KQRoomManagerFragment target;

  public KQRoomManagerFragment_ViewBinding(KQRoomManagerFragment target, View source) {
    this.target = target;

    target.rlMange = Utils.findOptionalViewAsType(source, R.id.rl_mange, "field 'rlMange'", RecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    // The requested class is the concrete SmartRefreshLayout, not the RefreshLayout interface, so
    // the layout must hold that class or a subclass under this ID.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KQRoomManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeated unbind throws above instead of clearing the
    // fields twice.
    this.target = null;

    target.rlMange = null;
    target.rlNothing = null;
    target.refreshLayout = null;
  }
}

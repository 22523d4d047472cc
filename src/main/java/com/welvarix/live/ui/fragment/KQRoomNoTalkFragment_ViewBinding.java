/*
 * Looks up the same three IDs with the same types as KQRoomManagerFragment_ViewBinding, but fills
 * KQRoomNoTalkFragment's fields. unbind nulls them and works only once per binding.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KQRoomNoTalkFragment_ViewBinding implements Unbinder {
  private KQRoomNoTalkFragment target;

  public KQRoomNoTalkFragment_ViewBinding(KQRoomNoTalkFragment target, View source) {
    this.target = target;

    target.rlMange = Utils.findOptionalViewAsType(source, R.id.rl_mange, "field 'rlMange'", RecyclerView.class);
    // A missing rl_nothing leaves rlNothing null rather than failing, so the fragment has to
    // null-check it before toggling the empty state.
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    KQRoomNoTalkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any second unbind into an IllegalStateException.
    this.target = null;

    target.rlMange = null;
    target.rlNothing = null;
    target.refreshLayout = null;
  }
}

/*
 * Fills the pre-match fragment's refresh layout and followed-match list from the root view, and
 * nulls them on unbind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class KQPreMatchFragment_ViewBinding implements Unbinder {
  private KQPreMatchFragment target;

  @UiThread
  public KQPreMatchFragment_ViewBinding(KQPreMatchFragment target, View source) {
    this.target = target;

    // Typed by the library's RefreshLayout interface rather than a concrete class, so any view
    // with this id that implements it passes the cast check.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvFllowMatch = Utils.findOptionalViewAsType(source, R.id.rv_fllow_match, "field 'rvFllowMatch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KQPreMatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rvFllowMatch = null;
  }
}

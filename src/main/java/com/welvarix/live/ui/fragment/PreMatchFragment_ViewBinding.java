/*
 * Binds an optional refresh layout and the rv_fllow_match list from a PreMatchFragment layout, and
 * clears both in an unbind that may be called only once.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class PreMatchFragment_ViewBinding implements Unbinder {
  private PreMatchFragment target;

  public PreMatchFragment_ViewBinding(PreMatchFragment target, View source) {
    this.target = target;

    // Looked up by the RefreshLayout interface, so any view at this id that implements it binds; a
    // missing id leaves the field null.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvFllowMatch = Utils.findOptionalViewAsType(source, R.id.rv_fllow_match, "field 'rvFllowMatch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreMatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvFllowMatch = null;
  }
}

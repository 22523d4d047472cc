/*
 * Stores a refresh container, a list and an empty-state view from source in KQSchemeFragment's
 * fields, and unbind nulls them. Missing IDs leave nulls, and unbind may run once.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KQSchemeFragment_ViewBinding implements Unbinder {
  private KQSchemeFragment target;

  public KQSchemeFragment_ViewBinding(KQSchemeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Here rl_nothing is requested as a FrameLayout, while several other bindings in this package
    // ask for a RelativeLayout under the same ID. The layout this fragment inflates must match, or
    // the constructor throws.
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KQSchemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the check above rejects any further unbind.
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.rlNothing = null;
  }
}

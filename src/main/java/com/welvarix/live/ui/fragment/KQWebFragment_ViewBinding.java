/*
 * Stores the LinearLayout with ID ll_root in KQWebFragment.llRoot and clears it on unbind. The
 * field is null when the layout lacks that ID, and a second unbind throws.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQWebFragment_ViewBinding implements Unbinder {
  private KQWebFragment target;

  public KQWebFragment_ViewBinding(KQWebFragment target, View source) {
    this.target = target;

    target.llRoot = Utils.findOptionalViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KQWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
  }
}

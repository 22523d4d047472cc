/*
 * Binds the grid gift list fragment's single GridView from gift_grid and nulls it on unbind. A
 * missing id yields null; a non-GridView view under that id throws IllegalStateException.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQGridGiftListFragment_ViewBinding implements Unbinder {
  private KQGridGiftListFragment target;

  public KQGridGiftListFragment_ViewBinding(KQGridGiftListFragment target, View source) {
    this.target = target;

    target.giftGrid = Utils.findOptionalViewAsType(source, R.id.gift_grid, "field 'giftGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    KQGridGiftListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftGrid = null;
  }
}

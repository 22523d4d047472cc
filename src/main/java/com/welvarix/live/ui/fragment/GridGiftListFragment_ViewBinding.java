/*
 * Binds GridGiftListFragment's single gift grid from its root view and releases it on unbind(). If
 * the layout lacks the id, giftGrid stays null rather than failing.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class GridGiftListFragment_ViewBinding implements Unbinder {
  private GridGiftListFragment target;

  public GridGiftListFragment_ViewBinding(GridGiftListFragment target, View source) {
    this.target = target;

    target.giftGrid = Utils.findOptionalViewAsType(source, R.id.gift_grid, "field 'giftGrid'", GridView.class);
  }

  @Override
  public void unbind() {
    GridGiftListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftGrid = null;
  }
}

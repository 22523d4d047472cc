/*
 * Binds a ShortVideoActivity's refresh layout, list and back container from its root view with
 * optional lookups, and nulls them in unbind, which throws if called twice.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class ShortVideoActivity_ViewBinding implements Unbinder {
  private ShortVideoActivity target;
  
  public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public ShortVideoActivity_ViewBinding(ShortVideoActivity target, View source) {
    this.target = target;
    
    // RefreshLayout is an interface from the SmartRefreshLayout library, so the cast succeeds for
    // any widget at R.id.refreshLayout that implements it.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // rvShort is bound to R.id.recycler, not to an id matching its name.
    target.rvShort = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'rvShort'", RecyclerView.class);
    target.rlBack2 = Utils.findOptionalViewAsType(source, R.id.rl_back2, "field 'rlBack2'", RelativeLayout.class);
  }
  
  @Override
  public void unbind() {
    ShortVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.refreshLayout = null;
    target.rvShort = null;
    target.rlBack2 = null;
  }
}

/*
 * Fills the quiz fragment's refresh layout, two lists and empty placeholder from the root view,
 * and nulls them on unbind. Each lookup is optional.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KQQuizFragment_ViewBinding implements Unbinder {
  private KQQuizFragment target;

  @UiThread
  public KQQuizFragment_ViewBinding(KQQuizFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Two separate lists come from separate ids. Either may be null if its id is absent from the
    // inflated layout.
    target.rvHome = Utils.findOptionalViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.rvOther = Utils.findOptionalViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    // The placeholder is a FrameLayout here. A view of another class with this id throws at bind
    // time.
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KQQuizFragment target = this.target;
    // Clearing target first makes a second unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvHome = null;
    target.rvOther = null;
    target.rlNothing = null;
  }
}

/*
 * Fills the multi-type news list fragment's refresh layout and list from the root view, and clears
 * both fields on unbind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KQNewsMultipleFragment_ViewBinding implements Unbinder {
  private KQNewsMultipleFragment target;

  @UiThread
  public KQNewsMultipleFragment_ViewBinding(KQNewsMultipleFragment target, View source) {
    this.target = target;

    // Concrete refresh layout class: the view with this id must be that class or a subclass. An
    // absent id yields null.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvNews = Utils.findOptionalViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KQNewsMultipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this assignment, any further unbind hits the null check and throws.
    this.target = null;

    target.refreshLayout = null;
    target.rvNews = null;
  }
}

/*
 * Looks up four views of IncomeAgentActivity's layout and stores them in the activity's fields,
 * and unbind nulls them. Every lookup is optional, so missing ids leave null fields instead of
 * throwing. No listeners are set.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class IncomeAgentActivity_ViewBinding implements Unbinder {
  private IncomeAgentActivity target;

  public IncomeAgentActivity_ViewBinding(IncomeAgentActivity target) {
    // Searches from the decor view, so the content layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeAgentActivity_ViewBinding(IncomeAgentActivity target, View source) {
    this.target = target;

    target.rvMyIncome = Utils.findOptionalViewAsType(source, R.id.rv_my_income, "field 'rvMyIncome'", RecyclerView.class);
    target.llTop = Utils.findOptionalViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    // Unlike the RefreshLayout interface used elsewhere, this field needs a SmartRefreshLayout, so
    // the lookup throws if the view with this id is another class.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeAgentActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyIncome = null;
    target.llTop = null;
    target.rlNothing = null;
    target.refreshLayout = null;
  }
}

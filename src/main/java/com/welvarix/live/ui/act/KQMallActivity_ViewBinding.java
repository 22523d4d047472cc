/*
 * Binds the mall activity's seven optional views into its fields and wires three required
 * clickable views, tv_other, tv_exchange and tv_record, to the activity's single onClick method.
 * The three clickable views are kept in this object's fields only so unbind can detach their
 * listeners. unbind undoes both steps and works once, throwing if called again.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KQMallActivity_ViewBinding implements Unbinder {
  private KQMallActivity target;

  private View view2131231993;

  private View view2131231987;

  private View view2131231997;

  /**
   * Searches from the window's decor view, so it must run after setContentView, or the required
   * click views are not found and construction throws.
   */
  public KQMallActivity_ViewBinding(KQMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQMallActivity_ViewBinding(final KQMallActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the id is absent, and throw only when the view is
    // not of the named class.
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivLevel = Utils.findOptionalViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.srlRefresh = Utils.findOptionalViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvGood = Utils.findOptionalViewAsType(source, R.id.rv_good, "field 'rvGood'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    view2131231993 = view;
    // Debouncing filters rapid repeat taps. Every listener passes the tapped view to the same
    // onClick, which is the only way the activity can tell these three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    view2131231987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    view2131231997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQMallActivity target = this.target;
    // Nulling target right after this check is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivLevel = null;
    target.tvTime = null;
    target.tvCoin = null;
    target.srlRefresh = null;
    target.rvGood = null;

    // Each listener captures the activity, so removing it stops a longer-lived view from keeping
    // the activity reachable.
    view2131231993.setOnClickListener(null);
    view2131231993 = null;
    view2131231987.setOnClickListener(null);
    view2131231987 = null;
    view2131231997.setOnClickListener(null);
    view2131231997 = null;
  }
}

/*
 * Binds MallActivity's views with ButterKnife. Seven fields are filled through
 * findOptionalViewAsType, which leaves a field null when its id is absent. The three clickable
 * views are required, and each sends its clicks to MallActivity.onClick through a debouncing
 * listener. unbind clears every bound field and detaches those listeners.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  /**
   * Held only so that unbind can remove its listener.
   */
  private View tvOtherView;

  private View tvExchangeView;

  private View tvRecordView;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups: a layout without these ids leaves the fields null rather than failing, so
    // MallActivity code must allow for null.
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivLevel = Utils.findOptionalViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.srlRefresh = Utils.findOptionalViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvGood = Utils.findOptionalViewAsType(source, R.id.rv_good, "field 'rvGood'", RecyclerView.class);
    // Required lookup: a missing tv_other makes binding fail, with a description naming onClick.
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivLevel = null;
    target.tvTime = null;
    target.tvCoin = null;
    target.srlRefresh = null;
    target.rvGood = null;

    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}

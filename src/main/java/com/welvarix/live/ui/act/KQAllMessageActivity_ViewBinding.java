/*
 * Fills KQAllMessageActivity's two time views and two dot views, and connects both message rows to
 * its onClick. Every lookup here is required, like the activity's lateinit fields, so a layout
 * missing any of these ids throws during binding instead of leaving a field unset.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds the times and red dots of KQAllMessageActivity and sends clicks on the system and
 * activity rows to onClick.
 */
public final class KQAllMessageActivity_ViewBinding implements Unbinder {
  private KQAllMessageActivity target;

  private View viewSystem;

  private View viewActive;

  public KQAllMessageActivity_ViewBinding(KQAllMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQAllMessageActivity_ViewBinding(KQAllMessageActivity target, View source) {
    this.target = target;

    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.ivSystemDot = Utils.findRequiredViewAsType(source, R.id.iv_system_dot, "field 'ivSystemDot'", ImageView.class);
    target.ivActivemDot = Utils.findRequiredViewAsType(source, R.id.iv_active_dot, "field 'ivActivemDot'", ImageView.class);
    viewSystem = Utils.findRequiredView(source, R.id.lin_system_msg, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap opens only one screen.
    viewSystem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewActive = Utils.findRequiredView(source, R.id.lin_active_msg, "method 'onClick'");
    viewActive.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQAllMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two click listeners are removed; the four view fields keep holding their views.
    viewSystem.setOnClickListener(null);
    viewSystem = null;
    viewActive.setOnClickListener(null);
    viewActive = null;
  }
}

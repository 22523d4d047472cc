/*
 * Binds the news detail activity's five optional views and sends clicks from three required views,
 * tv_comment, tv_other and iv_share, to the activity's one onClick method. The clickable views are
 * stored in this object's fields only so unbind can remove their listeners; the rest go straight
 * into the activity's fields.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQNewsDetailActivity_ViewBinding implements Unbinder {
  private KQNewsDetailActivity target;

  private View view2131231989;

  private View view2131231993;

  private View view2131230993;

  /**
   * Uses the decor view as the root, so setContentView must come first, or the required click
   * views throw.
   */
  public KQNewsDetailActivity_ViewBinding(KQNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQNewsDetailActivity_ViewBinding(final KQNewsDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.wvContent = Utils.findOptionalViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.rvRelated = Utils.findOptionalViewAsType(source, R.id.rv_related, "field 'rvRelated'", RecyclerView.class);
    target.rvComment = Utils.findOptionalViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // findRequiredView throws when an id is missing, unlike the optional field lookups above, so
    // the layout must contain all three clickable ids.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view2131231989 = view;
    // The debouncing base class drops rapid repeat taps. Each doClick forwards the tapped view,
    // which is all onClick gets to tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    view2131231993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.wvContent = null;
    target.rvRelated = null;
    target.rvComment = null;

    // The listeners capture the activity, so detaching them stops these views from keeping it
    // reachable after unbind.
    view2131231989.setOnClickListener(null);
    view2131231989 = null;
    view2131231993.setOnClickListener(null);
    view2131231993 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
  }
}

/*
 * Wires HomeActivity's three tabs. Ten image and text views, including normal and selected icons,
 * labels and tv_red_hot, are bound to activity fields as optional lookups. The three tab
 * containers home_tab, match_tab and my_tab get debounced click listeners that forward to the
 * activity's onClick. unbind nulls the fields, removes the listeners and may run only once per
 * binding.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Each tab container is kept only here, not in the activity, so that unbind can detach its
   * listener.
   */
  private View homeTabView;

  private View matchTabView;

  private View myTabView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Finds views under the window's decor view, which holds the activity's content only after it
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // A missing id leaves the field null instead of throwing, but a found view of the wrong class
    // makes the lookup throw.
    target.homeTabIv = Utils.findOptionalViewAsType(source, R.id.home_tab_iv, "field 'homeTabIv'", ImageView.class);
    target.matchTabIv = Utils.findOptionalViewAsType(source, R.id.match_tab_iv, "field 'matchTabIv'", ImageView.class);
    target.myTabIv = Utils.findOptionalViewAsType(source, R.id.my_tab_iv, "field 'myTabIv'", ImageView.class);
    target.homeTabIvSel = Utils.findOptionalViewAsType(source, R.id.home_tab_iv_sel, "field 'homeTabIvSel'", ImageView.class);
    target.matchTabIvSel = Utils.findOptionalViewAsType(source, R.id.match_tab_iv_sel, "field 'matchTabIvSel'", ImageView.class);
    target.myTabIvSel = Utils.findOptionalViewAsType(source, R.id.my_tab_iv_sel, "field 'myTabIvSel'", ImageView.class);
    target.tvRedHot = Utils.findOptionalViewAsType(source, R.id.tv_red_hot, "field 'tvRedHot'", TextView.class);
    target.matchTabTv = Utils.findOptionalViewAsType(source, R.id.match_tab_tv, "field 'matchTabTv'", TextView.class);
    target.homeTabTv = Utils.findOptionalViewAsType(source, R.id.home_tab_tv, "field 'homeTabTv'", TextView.class);
    target.myTabTv = Utils.findOptionalViewAsType(source, R.id.my_tab_tv, "field 'myTabTv'", TextView.class);
    View view;
    // Required lookup: the layout must contain home_tab, or construction throws with a message
    // naming method 'onClick'.
    view = Utils.findRequiredView(source, R.id.home_tab, "method 'onClick'");
    homeTabView = view;
    // The debouncing listener drops clicks that come before it re-enables itself, so a fast double
    // tap on a tab calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_tab, "method 'onClick'");
    matchTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tab, "method 'onClick'");
    myTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws here, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTabIv = null;
    target.matchTabIv = null;
    target.myTabIv = null;
    target.homeTabIvSel = null;
    target.matchTabIvSel = null;
    target.myTabIvSel = null;
    target.tvRedHot = null;
    target.matchTabTv = null;
    target.homeTabTv = null;
    target.myTabTv = null;

    // Detaching the listeners breaks the link from the tab views back to the activity through the
    // anonymous listeners.
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    matchTabView.setOnClickListener(null);
    matchTabView = null;
    myTabView.setOnClickListener(null);
    myTabView = null;
  }
}

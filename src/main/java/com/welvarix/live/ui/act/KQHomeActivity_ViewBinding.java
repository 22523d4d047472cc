/*
 * Binds the bottom tab bar of KQHomeActivity. Each tab has a normal icon, a selected icon and a
 * label, bound as optional fields, plus badge text views. The four tab containers (chat, home,
 * match, my) are required and all route clicks to the activity's one onClick(View). Only the chat
 * tab container is also exposed as an activity field. unbind() first nulls every activity field,
 * then detaches the four listeners, and throws if it is called twice.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQHomeActivity_ViewBinding implements Unbinder {
  private KQHomeActivity target;

  /**
   * Kept only so unbind() can remove the tab's click listener.
   */
  private View chatTabView;

  private View homeTabView;

  private View matchTabView;

  private View myTabView;

  public KQHomeActivity_ViewBinding(KQHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQHomeActivity_ViewBinding(final KQHomeActivity target, View source) {
    this.target = target;

    View view;
    // Optional: any of these icons, labels or badges may be missing from the layout and then stays
    // null.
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
    target.chatTabTv = Utils.findOptionalViewAsType(source, R.id.chat_tab_tv, "field 'chatTabTv'", TextView.class);
    // Required, so a layout without chat_tab fails at bind time instead of leaving the tab
    // unclickable.
    view = Utils.findRequiredView(source, R.id.chat_tab, "method 'onClick'");
    // Chat is the only tab whose container view the activity receives directly; the other three
    // containers stay private to this binding.
    target.chatTab = view;
    chatTabView = view;
    // Each debounced tab listener passes the clicked view, so onClick must switch on its id to
    // choose the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // More optional chat-tab parts, bound after the container; the order of these lookups does not
    // affect the result.
    target.chatTabIvSel = Utils.findOptionalViewAsType(source, R.id.chat_tab_iv_sel, "field 'chatTabIvSel'", ImageView.class);
    target.chatTabIv = Utils.findOptionalViewAsType(source, R.id.chat_tab_iv, "field 'chatTabIv'", ImageView.class);
    target.tvChatCount = Utils.findOptionalViewAsType(source, R.id.tv_chat_count, "field 'tvChatCount'", TextView.class);
    // Home, match and my tabs are click targets only, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.home_tab, "method 'onClick'");
    homeTabView = view;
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
    KQHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound; the order carries no meaning.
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
    target.chatTabTv = null;
    target.chatTab = null;
    target.chatTabIvSel = null;
    target.chatTabIv = null;
    target.tvChatCount = null;

    // Each stored container loses its listener before its reference is dropped.
    chatTabView.setOnClickListener(null);
    chatTabView = null;
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    matchTabView.setOnClickListener(null);
    matchTabView = null;
    myTabView.setOnClickListener(null);
    myTabView = null;
  }
}

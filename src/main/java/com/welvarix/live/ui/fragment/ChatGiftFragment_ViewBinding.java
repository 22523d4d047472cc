/*
 * Binds the gift pager and the empty-state container of a gift fragment on construction, and
 * releases both on the single permitted unbind call.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class ChatGiftFragment_ViewBinding implements Unbinder {
  private ChatGiftFragment target;

  public ChatGiftFragment_ViewBinding(ChatGiftFragment target, View source) {
    this.target = target;

    // Looked up under R.id.vp, not an id named after the field. The result is null when the id is
    // absent and an exception when the view is not a ViewPager.
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}

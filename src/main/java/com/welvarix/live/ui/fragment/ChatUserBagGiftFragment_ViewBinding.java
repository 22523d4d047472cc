/*
 * Binds the bag-gift fragment's pager (id vp) and FrameLayout rlNull (id rl_null). Both lookups
 * are optional, so either field stays null when the inflated layout lacks that id.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class ChatUserBagGiftFragment_ViewBinding implements Unbinder {
  private ChatUserBagGiftFragment target;

  public ChatUserBagGiftFragment_ViewBinding(ChatUserBagGiftFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatUserBagGiftFragment target = this.target;
    // Only one unbind is allowed per binder, so the fragment needs a new binder after it
    // re-inflates its view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}

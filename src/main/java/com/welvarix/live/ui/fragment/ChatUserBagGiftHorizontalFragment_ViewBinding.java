/*
 * Binds and releases the horizontal bag-gift fragment's pager and empty-state frame, taking them
 * from ids vp and rl_null under the inflated root.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class ChatUserBagGiftHorizontalFragment_ViewBinding implements Unbinder {
  private ChatUserBagGiftHorizontalFragment target;

  /**
   * All binding happens here, and this binder never re-reads the layout, so a fragment that
   * re-creates its view must construct a new binder.
   */
  public ChatUserBagGiftHorizontalFragment_ViewBinding(ChatUserBagGiftHorizontalFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatUserBagGiftHorizontalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}

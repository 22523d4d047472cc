/*
 * Binds the bag gift fragment's pager from vp and its empty-state frame from rl_null, then clears
 * both on unbind. Absent ids leave nulls; a view of the wrong type throws IllegalStateException.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQChatUserBagGiftFragment_ViewBinding implements Unbinder {
  private KQChatUserBagGiftFragment target;

  public KQChatUserBagGiftFragment_ViewBinding(KQChatUserBagGiftFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KQChatUserBagGiftFragment target = this.target;
    // Throws if this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}

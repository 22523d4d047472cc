/*
 * Binds the horizontal bag gift fragment's pager from vp and empty-state frame from rl_null, and
 * nulls both on unbind. An id missing from the layout leaves its field null; a mismatched type
 * throws IllegalStateException.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQChatUserBagGiftHorizontalFragment_ViewBinding implements Unbinder {
  private KQChatUserBagGiftHorizontalFragment target;

  public KQChatUserBagGiftHorizontalFragment_ViewBinding(
      KQChatUserBagGiftHorizontalFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KQChatUserBagGiftHorizontalFragment target = this.target;
    // target is cleared first, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}

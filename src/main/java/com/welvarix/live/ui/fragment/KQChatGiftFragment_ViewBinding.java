/*
 * Binds the gift fragment's pager (id vp) and empty-state frame (id rl_null) and nulls both on
 * unbind; both are optional, so a missing view leaves its field null.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQChatGiftFragment_ViewBinding implements Unbinder {
  private KQChatGiftFragment target;

  public KQChatGiftFragment_ViewBinding(KQChatGiftFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KQChatGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}

/*
 * Binds the pager under id vp and the FrameLayout under id rl_null into a horizontal gift
 * fragment, using the same ids and types as the other gift binders here, and clears both on
 * unbind.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class ChatGiftHorizontalFragment_ViewBinding implements Unbinder {
  private ChatGiftHorizontalFragment target;

  public ChatGiftHorizontalFragment_ViewBinding(ChatGiftHorizontalFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatGiftHorizontalFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}

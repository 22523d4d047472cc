/*
 * Fills the horizontal gift fragment's viewPager and rlNull from ids vp and rl_null under the
 * given root and nulls them on unbind. Missing views give null fields; wrongly typed ones throw
 * IllegalStateException.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQChatGiftHorizontalFragment_ViewBinding implements Unbinder {
  private KQChatGiftHorizontalFragment target;

  public KQChatGiftHorizontalFragment_ViewBinding(KQChatGiftHorizontalFragment target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KQChatGiftHorizontalFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlNull = null;
  }
}

/*
 * Binds three optional views of the match management activity and clears them on unbind. There are
 * no listeners, so a missing id leaves its field null, and a second unbind throws.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class KQMatchManageActivity_ViewBinding implements Unbinder {
  private KQMatchManageActivity target;

  /**
   * Looks up ids in the window's decor view, so it needs the content view already set.
   */
  public KQMatchManageActivity_ViewBinding(KQMatchManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KQMatchManageActivity_ViewBinding(KQMatchManageActivity target, View source) {
    this.target = target;

    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    KQMatchManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once unbound.
    target.rlNothing = null;
    target.mViewPager = null;
    target.magicIndicator = null;
  }
}

/*
 * Assigns KQPhotoInfoActivity's ViewPager and back RelativeLayout when constructed, and nulls both
 * in unbind; no listeners are involved.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds only optional views, so either missing id leaves its field null instead of failing.
 */
public final class KQPhotoInfoActivity_ViewBinding implements Unbinder {
  private KQPhotoInfoActivity target;

  public KQPhotoInfoActivity_ViewBinding(KQPhotoInfoActivity target) {
    // Searches from the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public KQPhotoInfoActivity_ViewBinding(KQPhotoInfoActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Although optional, the lookup still throws if rl_back2 names a view that is not a
    // RelativeLayout. Only a missing id yields null.
    target.rlBack2 = Utils.findOptionalViewAsType(source, R.id.rl_back2, "field 'rlBack2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KQPhotoInfoActivity target = this.target;
    // Unbinding twice throws; the target is cleared first so the state is marked done before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rlBack2 = null;
  }
}

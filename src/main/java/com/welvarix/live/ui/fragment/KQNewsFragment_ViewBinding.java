/*
 * Stores the news screen's banner, tab indicator and pager from the root view into the fragment
 * and nulls them on unbind. Each lookup is optional.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.stx.xhb.xbanner.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class KQNewsFragment_ViewBinding implements Unbinder {
  private KQNewsFragment target;

  @UiThread
  public KQNewsFragment_ViewBinding(KQNewsFragment target, View source) {
    this.target = target;

    // A missing banner id leaves xbAd null rather than failing the whole binding.
    target.xbAd = Utils.findOptionalViewAsType(source, R.id.xb_ad, "field 'xbAd'", XBanner.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KQNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once unbound, this object cannot be reused. A later unbind throws because target is already
    // null.
    this.target = null;

    target.xbAd = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}

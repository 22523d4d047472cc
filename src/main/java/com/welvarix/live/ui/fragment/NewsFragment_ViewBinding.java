/*
 * Copies three optional views, a banner, an indicator and a pager, from a NewsFragment layout into
 * the fragment's fields, and nulls them on unbind, which may run only once.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.stx.xhb.xbanner.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup leaves its field null when the id is missing, so code that uses these fields has
    // to handle null.
    target.xbAd = Utils.findOptionalViewAsType(source, R.id.xb_ad, "field 'xbAd'", XBanner.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xbAd = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}

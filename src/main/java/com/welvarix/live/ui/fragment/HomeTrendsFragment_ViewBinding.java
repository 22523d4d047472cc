/*
 * Binds HomeTrendsFragment's pager and tab indicator as optional views, and its ivFabu image as a
 * required view whose clicks go to onClick(View). The image is stored twice, on the fragment and
 * in a private field, so unbind() can remove the listener after clearing the fragment's fields.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeTrendsFragment_ViewBinding implements Unbinder {
  private HomeTrendsFragment target;

  private View view7f09027f;

  public HomeTrendsFragment_ViewBinding(final HomeTrendsFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // A missing iv_fabu throws IllegalStateException while the binder is being built, and castView
    // then requires an ImageView.
    View view = Utils.findRequiredView(source, R.id.iv_fabu, "method 'onClick'");
    target.ivFabu = Utils.castView(view, R.id.iv_fabu, "field 'ivFabu'", ImageView.class);
    view7f09027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    HomeTrendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.ivFabu = null;
    target.magicIndicator = null;

    // Removing the listener lets go of the fragment captured by the anonymous handler.
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
  }
}

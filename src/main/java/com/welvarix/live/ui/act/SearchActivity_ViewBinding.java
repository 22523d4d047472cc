/*
 * Binds eight fields of a SearchActivity to views under a root view with optional lookups and
 * clears them in unbind, in the same way as the other bindings: a missing id leaves its field
 * null, a wrong widget type throws IllegalStateException, and a second unbind throws.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;
  
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;
    
    target.et_search = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rl_null = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rl_null'", RelativeLayout.class);
    // Field and id names differ here: flHistory is bound to R.id.fl_history. Renaming the field
    // leaves the lookup unchanged, but renaming the id in the layout needs the same change here,
    // or the field silently stays null.
    target.flHistory = Utils.findOptionalViewAsType(source, R.id.fl_history, "field 'flHistory'", FrameLayout.class);
    target.linContent = Utils.findOptionalViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // MagicIndicator comes from the net.lucode.hackware library, so the layout must use that class
    // at R.id.magic_indicator.
    target.magic_indicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.iv_2 = Utils.findOptionalViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.tv_cancel = Utils.findOptionalViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }
  
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.et_search = null;
    target.rl_null = null;
    target.flHistory = null;
    target.linContent = null;
    target.mViewPager = null;
    target.magic_indicator = null;
    target.iv_2 = null;
    target.tv_cancel = null;
  }
}

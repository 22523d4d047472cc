/*
 * Binds a SearchScoreActivity's fields in the same way as the other bindings, and also routes
 * clicks on two views to the activity's onClick method. Those two views use required lookups, so a
 * layout lacking R.id.iv_back_arrow or R.id.rl_search throws during construction. The binding
 * keeps them in fields so unbind can remove the listeners it set.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SearchScoreActivity_ViewBinding implements Unbinder {
  private SearchScoreActivity target;
  
  /**
   * Holds the view found for R.id.iv_back_arrow so unbind can detach its click listener; null
   * after unbind.
   */
  private View view7f090262;
  
  private View view7f090558;
  
  public SearchScoreActivity_ViewBinding(SearchScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public SearchScoreActivity_ViewBinding(final SearchScoreActivity target, View source) {
    this.target = target;
    
    View view;
    target.etSearch = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.flHistory = Utils.findOptionalViewAsType(source, R.id.fl_history, "field 'flHistory'", FrameLayout.class);
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Required lookup: unlike the optional ones above, a missing view throws IllegalStateException
    // here, since a listener cannot be attached to null.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "method 'onClick'");
    view7f090262 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable it
    // posts to the main thread re-enables clicks, so a quick double tap usually reaches onClick
    // once. Both views pass clickedView, so onClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    view7f090558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }
  
  @Override
  public void unbind() {
    SearchScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.etSearch = null;
    target.flHistory = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    
    // Removing the listeners also drops the anonymous classes' hold on the activity, which they
    // captured through the final target parameter.
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f090558.setOnClickListener(null);
    view7f090558 = null;
  }
}

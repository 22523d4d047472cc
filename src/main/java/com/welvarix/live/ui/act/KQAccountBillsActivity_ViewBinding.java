/*
 * Looks up four views of KQAccountBillsActivity by id, writes them into its fields and clears them
 * again in unbind. Every lookup is optional, so a layout without one of these ids leaves that
 * field null instead of throwing.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds KQAccountBillsActivity's tab indicator, pager and empty view.
 */
public final class KQAccountBillsActivity_ViewBinding implements Unbinder {
  private KQAccountBillsActivity target;

  public KQAccountBillsActivity_ViewBinding(KQAccountBillsActivity target) {
    // When only the activity is given, lookups start from the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public KQAccountBillsActivity_ViewBinding(KQAccountBillsActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", FrameLayout.class);
    target.llAccountBills = Utils.findOptionalViewAsType(source, R.id.ll_account_bills, "field 'llAccountBills'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KQAccountBillsActivity target = this.target;
    // A second unbind on the same binding throws, because the first unbind has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.rlNothing = null;
    target.llAccountBills = null;
  }
}

/*
 * Binds the ranking fragment's radio group, its month and week buttons and a view pager from the
 * layout, each as an optional lookup, and nulls all four on unbind. No listeners are attached
 * here, so keeping the radio group and the pager in step is left to the fragment.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class ContributionFragment_ViewBinding implements Unbinder {
  private ContributionFragment target;

  public ContributionFragment_ViewBinding(ContributionFragment target, View source) {
    this.target = target;

    // Each of these is null if its id is absent from the layout.
    target.rgRank = Utils.findOptionalViewAsType(source, R.id.rg_rank, "field 'rgRank'", RadioGroup.class);
    target.rbtnMonth = Utils.findOptionalViewAsType(source, R.id.rbtn_month, "field 'rbtnMonth'", RadioButton.class);
    target.rbtnWeek = Utils.findOptionalViewAsType(source, R.id.rbtn_week, "field 'rbtnWeek'", RadioButton.class);
    target.viewpager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ContributionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgRank = null;
    target.rbtnMonth = null;
    target.rbtnWeek = null;
    target.viewpager = null;
  }
}

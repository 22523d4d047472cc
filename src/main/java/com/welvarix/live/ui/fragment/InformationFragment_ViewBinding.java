/*
 * Fills InformationFragment's fields from its inflated layout: the constructor resolves six
 * TextViews, a LinearLayout and two KQHorizontalListView instances by id, and unbind sets each
 * back to null so the fragment keeps no view references afterwards.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.welvarix.live.widget.KQHorizontalListView;

public final class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // Every lookup here is optional: an id absent from the layout yields null, so code using these
    // fields must check before use, while a view of another class throws IllegalStateException.
    target.tvLastTime = Utils.findOptionalViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvIndustry = Utils.findOptionalViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvHeight = Utils.findOptionalViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findOptionalViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvCity = Utils.findOptionalViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvConstellation = Utils.findOptionalViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.rankLl = Utils.findOptionalViewAsType(source, R.id.rank_ll, "field 'rankLl'", LinearLayout.class);
    target.rankList = Utils.findOptionalViewAsType(source, R.id.rank_list, "field 'rankList'", KQHorizontalListView.class);
    target.giftList = Utils.findOptionalViewAsType(source, R.id.gift_list, "field 'giftList'", KQHorizontalListView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method guard and drop the binding's own reference before touching
    // the fragment, so only the first call gets past the check.
    InformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastTime = null;
    target.tvIndustry = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvCity = null;
    target.tvConstellation = null;
    target.rankLl = null;
    target.rankList = null;
    target.giftList = null;
  }
}

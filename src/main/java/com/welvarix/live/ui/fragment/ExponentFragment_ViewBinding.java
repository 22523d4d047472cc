/*
 * Binds a data list, an empty-state layout and three text views. Taps on three layouts (ids
 * rl_asia, rl_eu, rl_bs) all go to the fragment's single onClick, which receives the tapped view.
 * The tappable layouts are required and throw if absent, while the others may be null. Unbind
 * nulls the fragment's fields, then detaches each listener and forgets the stored view.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class ExponentFragment_ViewBinding implements Unbinder {
  private ExponentFragment target;

  private View viewRlAsia;

  private View viewRlEu;

  private View viewRlBs;

  public ExponentFragment_ViewBinding(final ExponentFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findOptionalViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    // These are bound in the order tv3, tv2, tv1, which does not matter because each lookup is
    // independent.
    target.tv3 = Utils.findOptionalViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv2 = Utils.findOptionalViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv1 = Utils.findOptionalViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // These layouts are not stored on the fragment, so onClick must tell them apart from the view
    // it receives, for example by its id.
    viewRlAsia = Utils.findRequiredView(source, R.id.rl_asia, "method 'onClick'");
    viewRlAsia.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlEu = Utils.findRequiredView(source, R.id.rl_eu, "method 'onClick'");
    viewRlEu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewRlBs = Utils.findRequiredView(source, R.id.rl_bs, "method 'onClick'");
    viewRlBs.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExponentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.rlNothing = null;
    target.tv3 = null;
    target.tv2 = null;
    target.tv1 = null;

    // Detaching stops a later tap from reaching a fragment whose fields are already null.
    viewRlAsia.setOnClickListener(null);
    viewRlAsia = null;
    viewRlEu.setOnClickListener(null);
    viewRlEu = null;
    viewRlBs.setOnClickListener(null);
    viewRlBs = null;
  }
}

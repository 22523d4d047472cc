/*
 * Binds the contact list fragment's views and wires three click handlers that call back into the
 * fragment. The search field, cancel label and back icon are required, so a layout without any of
 * them throws at bind time. Their views are kept here so unbind can detach the listeners.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.welvarix.live.widget.KQClearEditText;

public final class KQContactListFragment_ViewBinding implements Unbinder {
  private KQContactListFragment target;

  private View searchClickView;

  private View cancelClickView;

  private View backClickView;

  /**
   * target is final because the click listeners below capture it.
   */
  public KQContactListFragment_ViewBinding(final KQContactListFragment target, View source) {
    this.target = target;

    target.rvConversation = Utils.findOptionalViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "method 'clickSearch'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", KQClearEditText.class);
    searchClickView = view;
    // The debouncing listener drops a click that arrives before its posted re-enable runs, so
    // rapid taps call clickSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    // Plain findViewById with no type check; the field is null when v_bg is absent.
    target.vBg = source.findViewById(R.id.v_bg);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The back icon sets no fragment field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    KQContactListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConversation = null;
    target.etSearch = null;
    target.vBg = null;
    target.tvCancel = null;

    // Each stored click view is non-null here because the required lookups succeeded; removing the
    // listener drops its reference to the fragment.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}

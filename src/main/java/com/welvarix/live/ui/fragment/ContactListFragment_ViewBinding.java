/*
 * Binds the contact list's views and three click handlers, so that taps on the search box, the
 * cancel text and the back icon call the fragment's clickSearch, cancel and onBack. The search,
 * cancel and back views are required and throw if absent, while the recycler and v_bg may be
 * missing. Each clicked view is kept so unbind can detach its listener.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.welvarix.live.widget.ClearEditText;

public final class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  private View viewEtSearch;

  private View viewTvCancel;

  private View viewIvBack;

  public ContactListFragment_ViewBinding(final ContactListFragment target, View source) {
    this.target = target;

    target.rvConversation = Utils.findOptionalViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "method 'clickSearch'");
    // The view found as required is then cast to ClearEditText, and a different type throws naming
    // field etSearch.
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    // A plain findViewById call with no type check, which gives null if the id is absent.
    target.vBg = source.findViewById(R.id.v_bg);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The back icon gets no fragment field, and only viewIvBack keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ContactListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConversation = null;
    target.etSearch = null;
    target.vBg = null;
    target.tvCancel = null;

    // Listeners are removed because they capture the fragment, and a view that outlived the
    // binding would otherwise still call into it.
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

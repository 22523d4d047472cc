/*
 * Binds the conversation list's search box, background view, list, friends text and cancel text,
 * all as optional lookups. No click handlers are attached, so the fragment must wire any taps
 * itself. Unbind clears the five fields once and throws if called again.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.welvarix.live.widget.ClearEditText;

public final class ConversationListFragment_ViewBinding implements Unbinder {
  private ConversationListFragment target;

  public ConversationListFragment_ViewBinding(ConversationListFragment target, View source) {
    this.target = target;

    // Unlike in the contact list binder, et_search is optional here, so etSearch is null when the
    // layout lacks it.
    target.etSearch = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.vBg = source.findViewById(R.id.v_bg);
    target.rvConversation = Utils.findOptionalViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
    target.tvFriends = Utils.findOptionalViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    target.tvCancel = Utils.findOptionalViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.vBg = null;
    target.rvConversation = null;
    target.tvFriends = null;
    target.tvCancel = null;
  }
}

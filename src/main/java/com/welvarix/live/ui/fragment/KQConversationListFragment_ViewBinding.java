/*
 * Fills the conversation list fragment's search field, background view, list, friends label and
 * cancel label from the root view and nulls them on unbind. No lookup is required and no listener
 * is attached, so absent ids just leave nulls and unbind only clears fields.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.welvarix.live.widget.KQClearEditText;

public final class KQConversationListFragment_ViewBinding implements Unbinder {
  private KQConversationListFragment target;

  public KQConversationListFragment_ViewBinding(KQConversationListFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'etSearch'", KQClearEditText.class);
    // v_bg is read with plain findViewById, so any view type is accepted.
    target.vBg = source.findViewById(R.id.v_bg);
    target.rvConversation = Utils.findOptionalViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
    target.tvFriends = Utils.findOptionalViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    target.tvCancel = Utils.findOptionalViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    KQConversationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.vBg = null;
    target.rvConversation = null;
    target.tvFriends = null;
    target.tvCancel = null;
  }
}

/*
 * Binds the private chat screen. Four typed optional lookups and two untyped findViewById calls
 * fill display fields. Two required views, back-to-conversation and add-friends, route clicks to
 * the fragment's onClickView. Back-to-conversation is both a fragment field and a click target,
 * while add-friends is only a click target kept here. Unbind nulls the seven fragment fields and
 * then detaches both listeners.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KQPrivateChatFragment_ViewBinding implements Unbinder {
  private KQPrivateChatFragment target;

  /**
   * Private copies of the two click targets, kept only so unbind can remove their listeners.
   */
  private View tvBackToConversationView;

  private View clAddFriendsView;

  @UiThread
  public KQPrivateChatFragment_ViewBinding(final KQPrivateChatFragment target, View source) {
    this.target = target;

    View view;
    target.rvConversation = Utils.findOptionalViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvMsgContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvMsgContent'", TextView.class);
    // Plain findViewById does no class check and returns null for an absent id, unlike the typed
    // lookups around it.
    target.vAddFriends = source.findViewById(R.id.v_add_friends);
    view = Utils.findRequiredView(source, R.id.tv_back_to_conversation, "method 'onClickView'");
    // The required view is also cast to TextView and stored in the fragment. A view of another
    // class with this id throws here.
    target.tvBackToConversation = Utils.castView(view, R.id.tv_back_to_conversation, "field 'tvBackToConversation'", TextView.class);
    tvBackToConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both click targets share onClickView, so the passed view v tells the handler which one
        // was tapped.
        target.onClickView(v);
      }
    });
    target.chatLayout = Utils.findOptionalViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
    target.vEmpty = source.findViewById(R.id.v_empty);
    // Required like the one above, but not stored in the fragment. Only the private field keeps
    // it, for unbind.
    view = Utils.findRequiredView(source, R.id.cl_add_friends, "method 'onClickView'");
    clAddFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KQPrivateChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConversation = null;
    target.ivAvatar = null;
    target.tvMsgContent = null;
    target.vAddFriends = null;
    target.tvBackToConversation = null;
    target.chatLayout = null;
    target.vEmpty = null;

    // Listeners are removed through the private copies after the fragment fields are nulled. The
    // copies are cleared last.
    tvBackToConversationView.setOnClickListener(null);
    tvBackToConversationView = null;
    clAddFriendsView.setOnClickListener(null);
    clAddFriendsView = null;
  }
}

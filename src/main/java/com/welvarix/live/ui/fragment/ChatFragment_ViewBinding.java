/*
 * Binds twenty-two views of the chat fragment's layout to its fields in one pass of optional
 * lookups, and unbind nulls the same twenty-two fields in the same order. The binder holds the
 * fragment only from construction until the one allowed unbind call. After that the field is null
 * and any further unbind throws, so a double release shows up as a lifecycle error instead of
 * repeating silently.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * source is the inflated root, and every lookup searches only it and its descendants, so the
   * fragment must pass the view it inflated.
   */
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Optional lookup: an id missing from this layout leaves the field null instead of failing,
    // while a view of another type throws IllegalStateException naming the field given in the
    // string.
    target.chatGitfIv = Utils.findOptionalViewAsType(source, R.id.chat_gitf_iv, "field 'chatGitfIv'", ImageView.class);
    target.chatGitfLl = Utils.findOptionalViewAsType(source, R.id.chat_gitf_ll, "field 'chatGitfLl'", LinearLayout.class);
    target.giftViewAger = Utils.findOptionalViewAsType(source, R.id.gift_view_ager, "field 'giftViewAger'", ViewPager.class);
    target.sendGridGift = Utils.findOptionalViewAsType(source, R.id.send_grid_gift, "field 'sendGridGift'", ImageView.class);
    target.sendChatTv = Utils.findOptionalViewAsType(source, R.id.send_chat_tv, "field 'sendChatTv'", TextView.class);
    target.chatEt = Utils.findOptionalViewAsType(source, R.id.chat_et, "field 'chatEt'", TextView.class);
    target.rlTop = Utils.findOptionalViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlOut = Utils.findOptionalViewAsType(source, R.id.rl_out, "field 'rlOut'", RelativeLayout.class);
    target.rechargeTv = Utils.findOptionalViewAsType(source, R.id.recharge_tv, "field 'rechargeTv'", TextView.class);
    target.talkManager = Utils.findOptionalViewAsType(source, R.id.talk_manager, "field 'talkManager'", ImageView.class);
    target.linMichatDownload = Utils.findOptionalViewAsType(source, R.id.lin_michat_download, "field 'linMichatDownload'", LinearLayout.class);
    target.ivAssistant = Utils.findOptionalViewAsType(source, R.id.iv_assistant, "field 'ivAssistant'", ImageView.class);
    target.linAnnouncement = Utils.findOptionalViewAsType(source, R.id.lin_announcement, "field 'linAnnouncement'", LinearLayout.class);
    target.tvAnnouncement = Utils.findOptionalViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.ivClose = Utils.findOptionalViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The cast here is to LinearLayout, so the view with id rl_bottom must be a LinearLayout or a
    // subclass, or binding throws.
    target.rlBottom = Utils.findOptionalViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.rootChat = Utils.findOptionalViewAsType(source, R.id.root_chat, "field 'rootChat'", LinearLayout.class);
    target.tvDownloadMichat = Utils.findOptionalViewAsType(source, R.id.tv_download_michat, "field 'tvDownloadMichat'", TextView.class);
    target.ivRedpFloat = Utils.findOptionalViewAsType(source, R.id.iv_redp_float, "field 'ivRedpFloat'", ImageView.class);
    target.ivRedpacket = Utils.findOptionalViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    target.ivExpressionSwitch = Utils.findOptionalViewAsType(source, R.id.iv_expression_switch, "field 'ivExpressionSwitch'", ImageView.class);
    target.ivDisableEffect = Utils.findOptionalViewAsType(source, R.id.iv_disable_effect, "field 'ivDisableEffect'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the views are nulled, so a second unbind
    // finds null and throws instead of repeating the work.
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the destroyed view tree be collected while the fragment
    // itself lives on.
    target.chatGitfIv = null;
    target.chatGitfLl = null;
    target.giftViewAger = null;
    target.sendGridGift = null;
    target.sendChatTv = null;
    target.chatEt = null;
    target.rlTop = null;
    target.rlOut = null;
    target.rechargeTv = null;
    target.talkManager = null;
    target.linMichatDownload = null;
    target.ivAssistant = null;
    target.linAnnouncement = null;
    target.tvAnnouncement = null;
    target.ivClose = null;
    target.rlBottom = null;
    target.rootChat = null;
    target.tvDownloadMichat = null;
    target.ivRedpFloat = null;
    target.ivRedpacket = null;
    target.ivExpressionSwitch = null;
    target.ivDisableEffect = null;
  }
}

/*
 * Looks up the chat fragment's widgets under a given root view and stores each in the fragment's
 * matching field, then nulls them all on unbind. Every lookup is optional, so a layout lacking an
 * id leaves that field null instead of failing. An id whose view has another type throws
 * IllegalStateException naming the quoted field.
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

public final class KQChatFragment_ViewBinding implements Unbinder {
  private KQChatFragment target;

  /**
   * Takes the fragment and the root of its inflated layout; target is kept only so unbind can
   * reach the same fragment later.
   */
  public KQChatFragment_ViewBinding(KQChatFragment target, View source) {
    this.target = target;

    target.chatGitfIv = Utils.findOptionalViewAsType(source, R.id.chat_gitf_iv, "field 'chatGitfIv'", ImageView.class);
    target.chatGitfLl = Utils.findOptionalViewAsType(source, R.id.chat_gitf_ll, "field 'chatGitfLl'", LinearLayout.class);
    target.giftViewAger = Utils.findOptionalViewAsType(source, R.id.gift_view_ager, "field 'giftViewAger'", ViewPager.class);
    target.sendGridGift = Utils.findOptionalViewAsType(source, R.id.send_grid_gift, "field 'sendGridGift'", ImageView.class);
    target.sendChatTv = Utils.findOptionalViewAsType(source, R.id.send_chat_tv, "field 'sendChatTv'", TextView.class);
    // chatEt is cast as TextView, so an EditText in the layout still binds, being a subclass.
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
    // rl_bottom must be a LinearLayout in the layout, or the cast throws at bind time.
    target.rlBottom = Utils.findOptionalViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.rootChat = Utils.findOptionalViewAsType(source, R.id.root_chat, "field 'rootChat'", LinearLayout.class);
    target.tvDownloadMichat = Utils.findOptionalViewAsType(source, R.id.tv_download_michat, "field 'tvDownloadMichat'", TextView.class);
    target.ivRedpFloat = Utils.findOptionalViewAsType(source, R.id.iv_redp_float, "field 'ivRedpFloat'", ImageView.class);
    target.ivRedpacket = Utils.findOptionalViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    target.ivExpressionSwitch = Utils.findOptionalViewAsType(source, R.id.iv_expression_switch, "field 'ivExpressionSwitch'", ImageView.class);
    target.ivDisableEffect = Utils.findOptionalViewAsType(source, R.id.iv_disable_effect, "field 'ivDisableEffect'", ImageView.class);
  }

  /**
   * Clearing this.target before the fields makes a second call fail fast with
   * IllegalStateException instead of nulling again.
   */
  @Override
  public void unbind() {
    KQChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the fragment holds no views after teardown; a
    // field added above needs a matching line here.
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

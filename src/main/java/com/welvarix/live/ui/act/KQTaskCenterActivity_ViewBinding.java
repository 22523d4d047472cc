/*
 * Wires KQTaskCenterActivity's optional display fields and eight required click targets, all found
 * under one root view. The constructor fills the activity's fields and puts a debouncing listener
 * on each id in CLICKS, and every listener forwards the tapped view to target.onClick. Each
 * clicked view is stored at the same index as its id, so unbind can walk that array and detach the
 * listeners. Construction and unbind are one pair, and unbind may run only once.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Binds KQTaskCenterActivity's task views and routes the back button and the seven task buttons to
 * its onClick, keeping each clicked view so unbind can detach its listener.
 */
public final class KQTaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Each id in this array gets one listener. Unlike the field lookups below, these ids are looked
   * up as required, so a layout missing any of them makes construction throw. An id added here is
   * bound and also detached in unbind, with no other change needed.
   */
  private static final int[] CLICKS = {R.id.iv_top_back, R.id.iv_login_state, R.id.iv_gift_state,
      R.id.iv_comment_state, R.id.iv_browser_state, R.id.iv_share_state, R.id.iv_watch_state, R.id.iv_share_message};

  /**
   * Holds the activity from construction until unbind, and null afterwards. Unbind uses that null
   * to detect a second call.
   */
  private KQTaskCenterActivity target;

  /**
   * Sized from CLICKS, so clicked[i] is always the view found for CLICKS[i].
   */
  private final View[] clicked = new View[CLICKS.length];

  public KQTaskCenterActivity_ViewBinding(KQTaskCenterActivity target) {
    // Searches the whole window through its decor view, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public KQTaskCenterActivity_ViewBinding(final KQTaskCenterActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent from the layout, so the activity
    // must null-check these fields before use.
    target.pbProgress = Utils.findOptionalViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivGiftState = Utils.findOptionalViewAsType(source, R.id.iv_gift_state, "field 'ivGiftState'", ImageView.class);
    target.ivCommentState = Utils.findOptionalViewAsType(source, R.id.iv_comment_state, "field 'ivCommentState'", ImageView.class);
    target.ivShareState = Utils.findOptionalViewAsType(source, R.id.iv_share_state, "field 'ivShareState'", ImageView.class);
    target.ivBrowserState = Utils.findOptionalViewAsType(source, R.id.iv_browser_state, "field 'ivBrowserState'", ImageView.class);
    target.ivLoginState = Utils.findOptionalViewAsType(source, R.id.iv_login_state, "field 'ivLoginState'", ImageView.class);
    target.ivWatchState = Utils.findOptionalViewAsType(source, R.id.iv_watch_state, "field 'ivWatchState'", ImageView.class);
    target.ivShareMessage = Utils.findOptionalViewAsType(source, R.id.iv_share_message, "field 'ivShareMessage'", ImageView.class);
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvStartLevel = Utils.findOptionalViewAsType(source, R.id.tv_start_level, "field 'tvStartLevel'", TextView.class);
    target.tvEndLevel = Utils.findOptionalViewAsType(source, R.id.tv_end_level, "field 'tvEndLevel'", TextView.class);
    target.tvProgress = Utils.findOptionalViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvGiftProgress = Utils.findOptionalViewAsType(source, R.id.tv_gift_progress, "field 'tvGiftProgress'", TextView.class);
    target.tvCommentProgress = Utils.findOptionalViewAsType(source, R.id.tv_comment_progress, "field 'tvCommentProgress'", TextView.class);
    target.tvShareProgress = Utils.findOptionalViewAsType(source, R.id.tv_share_progress, "field 'tvShareProgress'", TextView.class);
    target.tvBrowserProgress = Utils.findOptionalViewAsType(source, R.id.tv_browser_progress, "field 'tvBrowserProgress'", TextView.class);
    target.tvLoginProgress = Utils.findOptionalViewAsType(source, R.id.tv_login_progress, "field 'tvLoginProgress'", TextView.class);
    target.tvWatchProgress = Utils.findOptionalViewAsType(source, R.id.tv_watch_progress, "field 'tvWatchProgress'", TextView.class);
    target.tvShareMessage = Utils.findOptionalViewAsType(source, R.id.tv_share_message, "field 'tvShareMessage'", TextView.class);
    target.linNewReward = Utils.findOptionalViewAsType(source, R.id.lin_new_reward, "field 'linNewReward'", LinearLayout.class);
    for (int i = 0; i < CLICKS.length; i++) {
      // Throws from Utils if the id is missing. The message names onClick as the member that
      // needed the view.
      clicked[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      // The debouncing listener from ButterKnife drops a click that arrives before the previous
      // one has been handled. The view passed in is the tapped view, so onClick can branch on its
      // id.
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    KQTaskCenterActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields of an activity that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbProgress = null;
    target.ivAvatar = null;
    target.ivGiftState = null;
    target.ivCommentState = null;
    target.ivShareState = null;
    target.ivBrowserState = null;
    target.ivLoginState = null;
    target.ivWatchState = null;
    target.ivShareMessage = null;
    target.tvCoin = null;
    target.tvNickname = null;
    target.tvStartLevel = null;
    target.tvEndLevel = null;
    target.tvProgress = null;
    target.tvGiftProgress = null;
    target.tvCommentProgress = null;
    target.tvShareProgress = null;
    target.tvBrowserProgress = null;
    target.tvLoginProgress = null;
    target.tvWatchProgress = null;
    target.tvShareMessage = null;
    target.linNewReward = null;

    // Removing each listener drops the reference from the view back to the activity that the
    // anonymous listener holds.
    for (int i = 0; i < clicked.length; i++) {
      clicked[i].setOnClickListener(null);
      clicked[i] = null;
    }
  }
}

/*
 * Connects the profile screen to its fragment. Eight display views are looked up optionally and
 * stored in fragment fields. Fourteen clickable views are looked up as required and wired to the
 * fragment's single onClick handler. Each clickable view is also kept in a private field here so
 * unbind can detach its listener. Unbind nulls the display fields, removes every listener and
 * drops the kept views.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KQMyFragment_ViewBinding implements Unbinder {
  private KQMyFragment target;

  /**
   * Each ...View field holds a clickable view found in the constructor. It exists only so unbind
   * can remove that view's listener, because the fragment has no field for it.
   */
  private View linMessageView;

  private View tvUserInfoView;

  private View llMyMessageView;

  private View linSignView;

  private View llFollowView;

  private View llFansView;

  private View linTaskView;

  private View llSettingView;

  private View llMyCollectView;

  private View tvNoLoginView;

  private View llMyTrendView;

  private View llExchangeMallView;

  private View llInviteFriendsView;

  private View llOnlineCustomerView;

  /**
   * target is final because each anonymous listener below captures it and calls back into it on
   * click.
   */
  @UiThread
  public KQMyFragment_ViewBinding(final KQMyFragment target, View source) {
    this.target = target;

    // Scratch reference reused by every required lookup. Each result is saved to its own field and
    // then given a listener.
    View view;
    // Optional lookups yield null for an absent id, so these fields may be null if a layout
    // variant omits one of these views.
    target.fragMyTxtNickname = Utils.findOptionalViewAsType(source, R.id.frag_my_txt_nickname, "field 'fragMyTxtNickname'", TextView.class);
    target.tvNumGuanzhu = Utils.findOptionalViewAsType(source, R.id.tv_num_guanzhu, "field 'tvNumGuanzhu'", TextView.class);
    target.tvNumFans = Utils.findOptionalViewAsType(source, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
    target.fragMyImgIcon = Utils.findOptionalViewAsType(source, R.id.frag_my_img_icon, "field 'fragMyImgIcon'", CircleImageView.class);
    target.tvRedHot = Utils.findOptionalViewAsType(source, R.id.tv_red_hot, "field 'tvRedHot'", TextView.class);
    target.rlNoLogin = Utils.findOptionalViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
    target.rlTopItmes = Utils.findOptionalViewAsType(source, R.id.rl_top_itmes, "field 'rlTopItmes'", RelativeLayout.class);
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    // A required lookup throws at bind time if the id is missing, with a message naming onClick.
    // Every clickable id must therefore exist in each layout this fragment binds.
    view = Utils.findRequiredView(source, R.id.lin_message, "method 'onClick'");
    linMessageView = view;
    // The debouncing listener drops rapid repeat taps before forwarding, so a quick double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen views call the same method, so the passed view v is the only thing that
        // tells the handler which one was tapped.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_info, "method 'onClick'");
    tvUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
    llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sign, "method 'onClick'");
    linSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_task, "method 'onClick'");
    linTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "method 'onClick'");
    llMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_login, "method 'onClick'");
    tvNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_trend, "method 'onClick'");
    llMyTrendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_mall, "method 'onClick'");
    llExchangeMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "method 'onClick'");
    llInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the fourteen. A new clickable view needs a field, a lookup with a listener here, and
    // a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.ll_online_customer, "method 'onClick'");
    llOnlineCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KQMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call throw at the check above. Without it, the call
    // would reach the listener fields, which are null after the first call.
    this.target = null;

    // Only the eight display fields live on the fragment. The clickable views were never fragment
    // fields, so they are handled separately below.
    target.fragMyTxtNickname = null;
    target.tvNumGuanzhu = null;
    target.tvNumFans = null;
    target.fragMyImgIcon = null;
    target.tvRedHot = null;
    target.rlNoLogin = null;
    target.rlTopItmes = null;
    target.tvCoin = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so a view
    // that outlives the fragment no longer keeps it reachable.
    linMessageView.setOnClickListener(null);
    linMessageView = null;
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    llMyMessageView.setOnClickListener(null);
    llMyMessageView = null;
    linSignView.setOnClickListener(null);
    linSignView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    linTaskView.setOnClickListener(null);
    linTaskView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llMyCollectView.setOnClickListener(null);
    llMyCollectView = null;
    tvNoLoginView.setOnClickListener(null);
    tvNoLoginView = null;
    llMyTrendView.setOnClickListener(null);
    llMyTrendView = null;
    llExchangeMallView.setOnClickListener(null);
    llExchangeMallView = null;
    llInviteFriendsView.setOnClickListener(null);
    llInviteFriendsView = null;
    llOnlineCustomerView.setOnClickListener(null);
    // Each kept view is nulled only after its listener is removed, because the removal needs the
    // reference.
    llOnlineCustomerView = null;
  }
}

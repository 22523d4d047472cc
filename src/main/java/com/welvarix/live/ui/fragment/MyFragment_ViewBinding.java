/*
 * Binds eight display views of a MyFragment layout into the fragment and routes fourteen clickable
 * views to its one onClick handler. The display lookups may leave fields null, but each clickable
 * id must exist or construction fails. The binding keeps its own references to the clickable views
 * so that unbind can detach their listeners, and unbind may run only once.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and later cleared; unbind sets this to null, and that null is
   * how a second unbind call is detected.
   */
  private MyFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the fragment gets no field for it,
   * and the thirteen fields below serve the same purpose.
   */
  private View linMessage;

  private View tvUserInfo;

  private View llMyMessage;

  private View linSign;

  private View llFollow;

  private View llFans;

  private View linTask;

  private View llSetting;

  private View llMyCollect;

  private View tvNoLogin;

  private View llMyTrend;

  private View llExchangeMall;

  private View llInviteFriends;

  private View llOnlineCustomer;

  /**
   * source is searched by id for every view below; target's fields are assigned directly from this
   * class, so they cannot be private.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the id is absent from source, but throw an
    // IllegalStateException if a view is found and is not of the requested class.
    target.fragMyTxtNickname = Utils.findOptionalViewAsType(source, R.id.frag_my_txt_nickname, "field 'fragMyTxtNickname'", TextView.class);
    target.tvNumGuanzhu = Utils.findOptionalViewAsType(source, R.id.tv_num_guanzhu, "field 'tvNumGuanzhu'", TextView.class);
    target.tvNumFans = Utils.findOptionalViewAsType(source, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
    target.fragMyImgIcon = Utils.findOptionalViewAsType(source, R.id.frag_my_img_icon, "field 'fragMyImgIcon'", CircleImageView.class);
    target.tvRedHot = Utils.findOptionalViewAsType(source, R.id.tv_red_hot, "field 'tvRedHot'", TextView.class);
    target.rlNoLogin = Utils.findOptionalViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
    target.rlTopItmes = Utils.findOptionalViewAsType(source, R.id.rl_top_itmes, "field 'rlTopItmes'", RelativeLayout.class);
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    // A required lookup: a missing lin_message aborts the whole binding with an exception naming
    // onClick, so every id from here down must be in the layout.
    view = Utils.findRequiredView(source, R.id.lin_message, "method 'onClick'");
    linMessage = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run, so a
    // quick double tap calls onClick once; that gate is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fourteen listeners forward to the same onClick with the clicked view, so the
        // fragment can tell them apart only by that view.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_info, "method 'onClick'");
    tvUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
    llMyMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sign, "method 'onClick'");
    linSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    llFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    llFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_task, "method 'onClick'");
    linTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    llSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "method 'onClick'");
    llMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_no_login is required even though rl_no_login above is optional, so a layout without it
    // fails here instead of leaving a null.
    view = Utils.findRequiredView(source, R.id.tv_no_login, "method 'onClick'");
    tvNoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_trend, "method 'onClick'");
    llMyTrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_mall, "method 'onClick'");
    llExchangeMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "method 'onClick'");
    llInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_customer, "method 'onClick'");
    llOnlineCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws, instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragMyTxtNickname = null;
    target.tvNumGuanzhu = null;
    target.tvNumFans = null;
    target.fragMyImgIcon = null;
    target.tvRedHot = null;
    target.rlNoLogin = null;
    target.rlTopItmes = null;
    target.tvCoin = null;

    // Removing the listener drops the anonymous class's link to target, so a view that outlives
    // this binding no longer calls into the fragment.
    linMessage.setOnClickListener(null);
    linMessage = null;
    tvUserInfo.setOnClickListener(null);
    tvUserInfo = null;
    llMyMessage.setOnClickListener(null);
    llMyMessage = null;
    linSign.setOnClickListener(null);
    linSign = null;
    llFollow.setOnClickListener(null);
    llFollow = null;
    llFans.setOnClickListener(null);
    llFans = null;
    linTask.setOnClickListener(null);
    linTask = null;
    llSetting.setOnClickListener(null);
    llSetting = null;
    llMyCollect.setOnClickListener(null);
    llMyCollect = null;
    tvNoLogin.setOnClickListener(null);
    tvNoLogin = null;
    llMyTrend.setOnClickListener(null);
    llMyTrend = null;
    llExchangeMall.setOnClickListener(null);
    llExchangeMall = null;
    llInviteFriends.setOnClickListener(null);
    llInviteFriends = null;
    llOnlineCustomer.setOnClickListener(null);
    llOnlineCustomer = null;
  }
}

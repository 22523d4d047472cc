/*
 * Binds the expert-profile activity's views to its fields and later releases them, using Butter
 * Knife's Unbinder pattern. A constructor looks up each view by resource id under a root view and
 * casts it to the field's type, and unbind() sets every bound field back to null. The binding
 * keeps a reference to the activity until unbind() runs, and that method may be called only once
 * per instance.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.welvarix.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RedFormExpertActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; null means unbind() has already run.
   */
  private RedFormExpertActivity target;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole window, including the app
   * bar and the content view.
   */
  public RedFormExpertActivity_ViewBinding(RedFormExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is optional: an id that is missing under source leaves that field null instead of
   * throwing, so the activity must null-check fields its layout may not contain.
   */
  public RedFormExpertActivity_ViewBinding(RedFormExpertActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view with this id cannot be
    // cast, here to AppBarLayout.
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.v_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivBackWhite = Utils.findOptionalViewAsType(source, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvFollow = Utils.findOptionalViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvFans = Utils.findOptionalViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivSex = Utils.findOptionalViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findOptionalViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivUserLevel = Utils.findOptionalViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", ImageView.class);
    target.rlAttendColor = Utils.findOptionalViewAsType(source, R.id.rl_attend_color, "field 'rlAttendColor'", RelativeLayout.class);
    target.tvAttendTitle = Utils.findOptionalViewAsType(source, R.id.tv_attend_title, "field 'tvAttendTitle'", TextView.class);
    target.tvSignature = Utils.findOptionalViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // Cast to FrameLayout, so the view with id rl_nothing must be a FrameLayout or a subclass, or
    // binding fails.
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", FrameLayout.class);
    target.llView = Utils.findOptionalViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // The three RecyclerViews are found by their own ids; their adapters and layout managers are
    // set elsewhere.
    target.rvSale = Utils.findOptionalViewAsType(source, R.id.rv_sale, "field 'rvSale'", RecyclerView.class);
    target.rvHistory = Utils.findOptionalViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.rvRecord = Utils.findOptionalViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.tvPlan = Utils.findOptionalViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvSalePlan = Utils.findOptionalViewAsType(source, R.id.tv_sale_plan, "field 'tvSalePlan'", TextView.class);
    target.tvHistoryPlan = Utils.findOptionalViewAsType(source, R.id.tv_history_plan, "field 'tvHistoryPlan'", TextView.class);
    target.ibGotoTop = Utils.findOptionalViewAsType(source, R.id.ib_goto_top, "field 'ibGotoTop'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so it can be cleared before the activity's views are released.
    RedFormExpertActivity target = this.target;
    // A second call finds target already null and fails here, which catches double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view tree, so after
    // this any code that reads these fields gets null.
    target.appBarLayout = null;
    target.ivBackWhite = null;
    target.ivAvatar = null;
    target.tvFollow = null;
    target.tvCoin = null;
    target.tvFans = null;
    target.tvNickname = null;
    target.ivSex = null;
    target.tvAge = null;
    target.ivUserLevel = null;
    target.rlAttendColor = null;
    target.tvAttendTitle = null;
    target.tvSignature = null;
    target.rlNothing = null;
    target.llView = null;
    target.rvSale = null;
    target.rvHistory = null;
    target.rvRecord = null;
    target.tvPlan = null;
    target.tvSalePlan = null;
    target.tvHistoryPlan = null;
    target.ibGotoTop = null;
  }
}

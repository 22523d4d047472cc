/*
 * Binds each view field of a SchemeBuyActivity to the widget with the matching resource id under a
 * root view, and later clears those fields again. A binding is built once per activity instance:
 * the one-argument constructor uses the window's decor view as the root, and the two-argument one
 * accepts any root. Every lookup is optional, so an id absent from the inflated layout leaves its
 * field null rather than failing, and activity code must null-check before use. unbind may be
 * called at most once; it releases the target and nulls every field the constructor set.
 */
package com.welvarix.live.ui.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the owning activity can keep this object as an Unbinder
 * and release all its views through one call without knowing the field list.
 */
public final class SchemeBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written; it is non-null from construction until unbind and null
   * afterwards, which is how a second unbind is detected.
   */
  private SchemeBuyActivity target;
  
  /**
   * Looks up views across the whole window; getDecorView returns the window's top-level view, so
   * the content layout must already be set, or none of the ids resolve and every field stays null.
   */
  public SchemeBuyActivity_ViewBinding(SchemeBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  /**
   * Root-view variant for when the activity's views sit under a view other than the decor view;
   * lookups search only source and its descendants, so ids outside that subtree come back null.
   */
  public SchemeBuyActivity_ViewBinding(SchemeBuyActivity target, View source) {
    this.target = target;
    
    // findOptionalViewAsType calls findViewById on source and casts the result to the given class;
    // a missing id yields null, while a view of another type raises IllegalStateException naming
    // the field from the description string. For example, a layout that used an ImageView at
    // R.id.tv_match_title would fail here at binding time rather than later in the activity.
    target.tv_match_title = Utils.findOptionalViewAsType(source, R.id.tv_match_title, "field 'tv_match_title'", TextView.class);
    target.tv_creat_time = Utils.findOptionalViewAsType(source, R.id.tv_creat_time, "field 'tv_creat_time'", TextView.class);
    target.tv_bought = Utils.findOptionalViewAsType(source, R.id.tv_bought, "field 'tv_bought'", TextView.class);
    target.iv_color_form = Utils.findOptionalViewAsType(source, R.id.iv_color_form, "field 'iv_color_form'", ImageView.class);
    target.civ_ava = Utils.findOptionalViewAsType(source, R.id.civ_ava, "field 'civ_ava'", CircleImageView.class);
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_title = Utils.findOptionalViewAsType(source, R.id.tv_name_title, "field 'tv_name_title'", TextView.class);
    target.rl_attend_color = Utils.findOptionalViewAsType(source, R.id.rl_attend_color, "field 'rl_attend_color'", RelativeLayout.class);
    target.tv_attend_title = Utils.findOptionalViewAsType(source, R.id.tv_attend_title, "field 'tv_attend_title'", TextView.class);
    target.tv_win_rate = Utils.findOptionalViewAsType(source, R.id.tv_win_rate, "field 'tv_win_rate'", TextView.class);
    // The cast succeeds for RecyclerView or any subclass of it at R.id.rv; the activity's field
    // type must accept RecyclerView for this assignment to compile.
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_day = Utils.findOptionalViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_sport_type = Utils.findOptionalViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
    target.tv_league = Utils.findOptionalViewAsType(source, R.id.tv_league, "field 'tv_league'", TextView.class);
    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_attend_match_color = Utils.findOptionalViewAsType(source, R.id.rl_attend_match_color, "field 'rl_attend_match_color'", RelativeLayout.class);
    target.tv_attend_match = Utils.findOptionalViewAsType(source, R.id.tv_attend_match, "field 'tv_attend_match'", TextView.class);
    target.tv_home_team = Utils.findOptionalViewAsType(source, R.id.tv_home_team, "field 'tv_home_team'", TextView.class);
    // Bound as CircleImageView from the hdodenhof library, so the layout must declare that widget
    // class, or a subclass, at R.id.civ_home_logo; a plain ImageView there throws during binding.
    target.civ_home_logo = Utils.findOptionalViewAsType(source, R.id.civ_home_logo, "field 'civ_home_logo'", CircleImageView.class);
    target.tv_score = Utils.findOptionalViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_match_type = Utils.findOptionalViewAsType(source, R.id.tv_match_type, "field 'tv_match_type'", TextView.class);
    target.civ_away_logo = Utils.findOptionalViewAsType(source, R.id.civ_away_logo, "field 'civ_away_logo'", CircleImageView.class);
    target.tv_away_team = Utils.findOptionalViewAsType(source, R.id.tv_away_team, "field 'tv_away_team'", TextView.class);
    target.ll_rang_ball = Utils.findOptionalViewAsType(source, R.id.ll_rang_ball, "field 'll_rang_ball'", LinearLayout.class);
    target.tv_rang_ball_data = Utils.findOptionalViewAsType(source, R.id.tv_rang_ball_data, "field 'tv_rang_ball_data'", TextView.class);
    target.tv_home_data = Utils.findOptionalViewAsType(source, R.id.tv_home_data, "field 'tv_home_data'", TextView.class);
    target.tv_draw_data = Utils.findOptionalViewAsType(source, R.id.tv_draw_data, "field 'tv_draw_data'", TextView.class);
    target.tv_away_data = Utils.findOptionalViewAsType(source, R.id.tv_away_data, "field 'tv_away_data'", TextView.class);
    target.rl_home_color = Utils.findOptionalViewAsType(source, R.id.rl_home_color, "field 'rl_home_color'", RelativeLayout.class);
    target.rl_home_sign = Utils.findOptionalViewAsType(source, R.id.rl_home_sign, "field 'rl_home_sign'", RelativeLayout.class);
    target.tv_home_sign = Utils.findOptionalViewAsType(source, R.id.tv_home_sign, "field 'tv_home_sign'", TextView.class);
    target.tv_home_title = Utils.findOptionalViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.iv_home_sign = Utils.findOptionalViewAsType(source, R.id.iv_home_sign, "field 'iv_home_sign'", ImageView.class);
    target.rl_draw_color = Utils.findOptionalViewAsType(source, R.id.rl_draw_color, "field 'rl_draw_color'", RelativeLayout.class);
    target.rl_draw_sign = Utils.findOptionalViewAsType(source, R.id.rl_draw_sign, "field 'rl_draw_sign'", RelativeLayout.class);
    target.tv_draw_sign = Utils.findOptionalViewAsType(source, R.id.tv_draw_sign, "field 'tv_draw_sign'", TextView.class);
    target.tv_draw_title = Utils.findOptionalViewAsType(source, R.id.tv_draw_title, "field 'tv_draw_title'", TextView.class);
    target.iv_draw_sign = Utils.findOptionalViewAsType(source, R.id.iv_draw_sign, "field 'iv_draw_sign'", ImageView.class);
    target.rl_away_color = Utils.findOptionalViewAsType(source, R.id.rl_away_color, "field 'rl_away_color'", RelativeLayout.class);
    target.rl_away_sign = Utils.findOptionalViewAsType(source, R.id.rl_away_sign, "field 'rl_away_sign'", RelativeLayout.class);
    target.tv_away_sign = Utils.findOptionalViewAsType(source, R.id.tv_away_sign, "field 'tv_away_sign'", TextView.class);
    target.tv_away_title = Utils.findOptionalViewAsType(source, R.id.tv_away_title, "field 'tv_away_title'", TextView.class);
    target.iv_away_sign = Utils.findOptionalViewAsType(source, R.id.iv_away_sign, "field 'iv_away_sign'", ImageView.class);
    target.ll_small_big_ball = Utils.findOptionalViewAsType(source, R.id.ll_small_big_ball, "field 'll_small_big_ball'", LinearLayout.class);
    target.tv_small_big_num = Utils.findOptionalViewAsType(source, R.id.tv_small_big_num, "field 'tv_small_big_num'", TextView.class);
    target.tv_big_data = Utils.findOptionalViewAsType(source, R.id.tv_big_data, "field 'tv_big_data'", TextView.class);
    target.tv_small_data = Utils.findOptionalViewAsType(source, R.id.tv_small_data, "field 'tv_small_data'", TextView.class);
    target.rl_big_color = Utils.findOptionalViewAsType(source, R.id.rl_big_color, "field 'rl_big_color'", RelativeLayout.class);
    target.rl_big_sign = Utils.findOptionalViewAsType(source, R.id.rl_big_sign, "field 'rl_big_sign'", RelativeLayout.class);
    target.tv_big_sign = Utils.findOptionalViewAsType(source, R.id.tv_big_sign, "field 'tv_big_sign'", TextView.class);
    target.tv_big_title = Utils.findOptionalViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
    target.iv_big_sign = Utils.findOptionalViewAsType(source, R.id.iv_big_sign, "field 'iv_big_sign'", ImageView.class);
    target.rl_small_color = Utils.findOptionalViewAsType(source, R.id.rl_small_color, "field 'rl_small_color'", RelativeLayout.class);
    target.rl_small_sign = Utils.findOptionalViewAsType(source, R.id.rl_small_sign, "field 'rl_small_sign'", RelativeLayout.class);
    target.tv_small_sign = Utils.findOptionalViewAsType(source, R.id.tv_small_sign, "field 'tv_small_sign'", TextView.class);
    target.tv_small_title = Utils.findOptionalViewAsType(source, R.id.tv_small_title, "field 'tv_small_title'", TextView.class);
    target.iv_small_sign = Utils.findOptionalViewAsType(source, R.id.iv_small_sign, "field 'iv_small_sign'", ImageView.class);
    target.rl_big_guo_sign = Utils.findOptionalViewAsType(source, R.id.rl_big_guo_sign, "field 'rl_big_guo_sign'", RelativeLayout.class);
    target.rl_small_guo_sign = Utils.findOptionalViewAsType(source, R.id.rl_small_guo_sign, "field 'rl_small_guo_sign'", RelativeLayout.class);
    target.ll_plan_status = Utils.findOptionalViewAsType(source, R.id.ll_plan_status, "field 'll_plan_status'", LinearLayout.class);
    target.cv_live = Utils.findOptionalViewAsType(source, R.id.cv_live, "field 'cv_live'", CardView.class);
    target.ll_match_beginning = Utils.findOptionalViewAsType(source, R.id.ll_match_beginning, "field 'll_match_beginning'", LinearLayout.class);
    target.ll_match_ready = Utils.findOptionalViewAsType(source, R.id.ll_match_ready, "field 'll_match_ready'", LinearLayout.class);
    // Only a reference is taken; the WebView is not configured, loaded or destroyed here, and
    // unbind below just drops the field, so any WebView teardown is left to the activity.
    target.wv_content = Utils.findOptionalViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    // Each assignment is independent of the others, so the order of these lines has no effect;
    // adding a field takes one line here and a matching null assignment in unbind.
    target.tv_hh = Utils.findOptionalViewAsType(source, R.id.tv_hh, "field 'tv_hh'", TextView.class);
    target.tv_mm = Utils.findOptionalViewAsType(source, R.id.tv_mm, "field 'tv_mm'", TextView.class);
    target.tv_ss = Utils.findOptionalViewAsType(source, R.id.tv_ss, "field 'tv_ss'", TextView.class);
    target.rl_view = Utils.findOptionalViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.rl_match_beginning = Utils.findOptionalViewAsType(source, R.id.rl_match_beginning, "field 'rl_match_beginning'", RelativeLayout.class);
    target.rl_match_ready = Utils.findOptionalViewAsType(source, R.id.rl_match_ready, "field 'rl_match_ready'", RelativeLayout.class);
    target.tv_coin_num = Utils.findOptionalViewAsType(source, R.id.tv_coin_num, "field 'tv_coin_num'", TextView.class);
    // Last binding; after this the activity may read any of the fields, and each holds either the
    // found view or null.
    target.rl_pay_for = Utils.findOptionalViewAsType(source, R.id.rl_pay_for, "field 'rl_pay_for'", RelativeLayout.class);
  }
  
  /**
   * Releases the activity's view references so the activity no longer holds the widgets once its
   * views are gone; the views themselves are left untouched.
   */
  @Override
  public void unbind() {
    SchemeBuyActivity target = this.target;
    // Guards against a second call. The first call sets this.target to null, so calling unbind
    // twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, using the local copy, so the binding stops referencing the
    // activity even though the remaining lines still need it.
    this.target = null;
    
    // Nulls every field set in the constructor, in the same order; any field left out here would
    // keep its view reachable from the activity after unbind.
    target.tv_match_title = null;
    target.tv_creat_time = null;
    target.tv_bought = null;
    target.iv_color_form = null;
    target.civ_ava = null;
    target.tv_name = null;
    target.tv_name_title = null;
    target.rl_attend_color = null;
    target.tv_attend_title = null;
    target.tv_win_rate = null;
    // Dropping the field does not detach the RecyclerView's adapter or layout manager; those stay
    // with the view itself.
    target.rv = null;
    target.tv_day = null;
    target.tv_sport_type = null;
    target.tv_league = null;
    target.tv_time = null;
    target.rl_attend_match_color = null;
    target.tv_attend_match = null;
    target.tv_home_team = null;
    target.civ_home_logo = null;
    target.tv_score = null;
    target.tv_match_type = null;
    target.civ_away_logo = null;
    target.tv_away_team = null;
    target.ll_rang_ball = null;
    target.tv_rang_ball_data = null;
    target.tv_home_data = null;
    target.tv_draw_data = null;
    target.tv_away_data = null;
    target.rl_home_color = null;
    target.rl_home_sign = null;
    target.tv_home_sign = null;
    target.tv_home_title = null;
    target.iv_home_sign = null;
    target.rl_draw_color = null;
    target.rl_draw_sign = null;
    target.tv_draw_sign = null;
    target.tv_draw_title = null;
    target.iv_draw_sign = null;
    target.rl_away_color = null;
    target.rl_away_sign = null;
    target.tv_away_sign = null;
    target.tv_away_title = null;
    target.iv_away_sign = null;
    target.ll_small_big_ball = null;
    target.tv_small_big_num = null;
    target.tv_big_data = null;
    target.tv_small_data = null;
    target.rl_big_color = null;
    target.rl_big_sign = null;
    target.tv_big_sign = null;
    target.tv_big_title = null;
    target.iv_big_sign = null;
    target.rl_small_color = null;
    target.rl_small_sign = null;
    target.tv_small_sign = null;
    target.tv_small_title = null;
    target.iv_small_sign = null;
    target.rl_big_guo_sign = null;
    target.rl_small_guo_sign = null;
    target.ll_plan_status = null;
    target.cv_live = null;
    target.ll_match_beginning = null;
    target.ll_match_ready = null;
    target.wv_content = null;
    target.tv_hh = null;
    target.tv_mm = null;
    target.tv_ss = null;
    target.rl_view = null;
    target.rl_match_beginning = null;
    target.rl_match_ready = null;
    target.tv_coin_num = null;
    // After this line every field listed in the constructor is null, so activity code running
    // after unbind must not dereference them.
    target.rl_pay_for = null;
  }
}

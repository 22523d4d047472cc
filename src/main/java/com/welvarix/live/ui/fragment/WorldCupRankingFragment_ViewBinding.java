/*
 * Wires a WorldCupRankingFragment to the views inside a given root view and later releases them.
 * The constructor looks up each view by its resource id under the root and stores it straight into
 * a field of the fragment, and unbind clears those same fields and the stored fragment reference.
 * The two methods must run in that order, and unbind can succeed only once per binding object,
 * because the stored fragment is the state both share and unbind empties it.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvarix.live.R;

/**
 * Implements Unbinder, so the caller can keep this object and release every view field it set with
 * a single unbind call.
 */
public final class WorldCupRankingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null; that null is what
   * marks the bindings as cleared.
   */
  private WorldCupRankingFragment target;

  /**
   * Each lookup searches source for one id and, if a view is found, casts it to the requested
   * class. With the optional variant a missing id leaves the field null instead of failing, so the
   * fragment's code has to allow null for any of these views. An id bound to a view of the wrong
   * class makes the lookup throw, with the quoted field name in its message. The assignments do
   * not depend on each other, so their order does not matter.
   */
  public WorldCupRankingFragment_ViewBinding(WorldCupRankingFragment target, View source) {
    this.target = target;

    // The two RecyclerView fields only receive their views here; this class attaches no adapter or
    // layout manager to them.
    target.rvGroupTab = Utils.findOptionalViewAsType(source, R.id.rv_group_tab, "field 'rvGroupTab'", RecyclerView.class);
    target.rvGoupData = Utils.findOptionalViewAsType(source, R.id.rv_goup_data, "field 'rvGoupData'", RecyclerView.class);
    target.tvGroupName = Utils.findOptionalViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    // From here the fields come in groups of five per slot: an image and a text for home, an image
    // and a text for away, and one time text, with ids following the pattern iv_r16_1_home,
    // tv_r16_1_home, iv_r16_1_away, tv_r16_1_away, tv_r16_1_time. The first slot's home fields
    // keep the underscore form of their ids while the rest use camel case, so a rename must match
    // each field name in the fragment exactly.
    target.iv_r16_1_home = Utils.findOptionalViewAsType(source, R.id.iv_r16_1_home, "field 'iv_r16_1_home'", ImageView.class);
    target.tv_r16_1_home = Utils.findOptionalViewAsType(source, R.id.tv_r16_1_home, "field 'tv_r16_1_home'", TextView.class);
    target.ivR161Away = Utils.findOptionalViewAsType(source, R.id.iv_r16_1_away, "field 'ivR161Away'", ImageView.class);
    target.tvR161Away = Utils.findOptionalViewAsType(source, R.id.tv_r16_1_away, "field 'tvR161Away'", TextView.class);
    target.tvR161Time = Utils.findOptionalViewAsType(source, R.id.tv_r16_1_time, "field 'tvR161Time'", TextView.class);
    // Slots r16_2 through r16_8 repeat the same five lookups with only the number changed, giving
    // 8 slots and 40 fields for the r16 prefix.
    target.ivR162Home = Utils.findOptionalViewAsType(source, R.id.iv_r16_2_home, "field 'ivR162Home'", ImageView.class);
    target.tvR162Home = Utils.findOptionalViewAsType(source, R.id.tv_r16_2_home, "field 'tvR162Home'", TextView.class);
    target.ivR162Away = Utils.findOptionalViewAsType(source, R.id.iv_r16_2_away, "field 'ivR162Away'", ImageView.class);
    target.tvR162Away = Utils.findOptionalViewAsType(source, R.id.tv_r16_2_away, "field 'tvR162Away'", TextView.class);
    target.tvR162Time = Utils.findOptionalViewAsType(source, R.id.tv_r16_2_time, "field 'tvR162Time'", TextView.class);
    target.ivR163Home = Utils.findOptionalViewAsType(source, R.id.iv_r16_3_home, "field 'ivR163Home'", ImageView.class);
    target.tvR163Home = Utils.findOptionalViewAsType(source, R.id.tv_r16_3_home, "field 'tvR163Home'", TextView.class);
    target.ivR163Away = Utils.findOptionalViewAsType(source, R.id.iv_r16_3_away, "field 'ivR163Away'", ImageView.class);
    target.tvR163Away = Utils.findOptionalViewAsType(source, R.id.tv_r16_3_away, "field 'tvR163Away'", TextView.class);
    target.tvR163Time = Utils.findOptionalViewAsType(source, R.id.tv_r16_3_time, "field 'tvR163Time'", TextView.class);
    target.ivR164Home = Utils.findOptionalViewAsType(source, R.id.iv_r16_4_home, "field 'ivR164Home'", ImageView.class);
    target.tvR164Home = Utils.findOptionalViewAsType(source, R.id.tv_r16_4_home, "field 'tvR164Home'", TextView.class);
    target.ivR164Away = Utils.findOptionalViewAsType(source, R.id.iv_r16_4_away, "field 'ivR164Away'", ImageView.class);
    target.tvR164Away = Utils.findOptionalViewAsType(source, R.id.tv_r16_4_away, "field 'tvR164Away'", TextView.class);
    target.tvR164Time = Utils.findOptionalViewAsType(source, R.id.tv_r16_4_time, "field 'tvR164Time'", TextView.class);
    target.ivR165Home = Utils.findOptionalViewAsType(source, R.id.iv_r16_5_home, "field 'ivR165Home'", ImageView.class);
    target.tvR165Home = Utils.findOptionalViewAsType(source, R.id.tv_r16_5_home, "field 'tvR165Home'", TextView.class);
    target.ivR165Away = Utils.findOptionalViewAsType(source, R.id.iv_r16_5_away, "field 'ivR165Away'", ImageView.class);
    target.tvR165Away = Utils.findOptionalViewAsType(source, R.id.tv_r16_5_away, "field 'tvR165Away'", TextView.class);
    target.tvR165Time = Utils.findOptionalViewAsType(source, R.id.tv_r16_5_time, "field 'tvR165Time'", TextView.class);
    target.ivR166Home = Utils.findOptionalViewAsType(source, R.id.iv_r16_6_home, "field 'ivR166Home'", ImageView.class);
    target.tvR166Home = Utils.findOptionalViewAsType(source, R.id.tv_r16_6_home, "field 'tvR166Home'", TextView.class);
    target.ivR166Away = Utils.findOptionalViewAsType(source, R.id.iv_r16_6_away, "field 'ivR166Away'", ImageView.class);
    target.tvR166Away = Utils.findOptionalViewAsType(source, R.id.tv_r16_6_away, "field 'tvR166Away'", TextView.class);
    target.tvR166Time = Utils.findOptionalViewAsType(source, R.id.tv_r16_6_time, "field 'tvR166Time'", TextView.class);
    target.ivR167Home = Utils.findOptionalViewAsType(source, R.id.iv_r16_7_home, "field 'ivR167Home'", ImageView.class);
    target.tvR167Home = Utils.findOptionalViewAsType(source, R.id.tv_r16_7_home, "field 'tvR167Home'", TextView.class);
    target.ivR167Away = Utils.findOptionalViewAsType(source, R.id.iv_r16_7_away, "field 'ivR167Away'", ImageView.class);
    target.tvR167Away = Utils.findOptionalViewAsType(source, R.id.tv_r16_7_away, "field 'tvR167Away'", TextView.class);
    target.tvR167Time = Utils.findOptionalViewAsType(source, R.id.tv_r16_7_time, "field 'tvR167Time'", TextView.class);
    target.ivR168Home = Utils.findOptionalViewAsType(source, R.id.iv_r16_8_home, "field 'ivR168Home'", ImageView.class);
    target.tvR168Home = Utils.findOptionalViewAsType(source, R.id.tv_r16_8_home, "field 'tvR168Home'", TextView.class);
    target.ivR168Away = Utils.findOptionalViewAsType(source, R.id.iv_r16_8_away, "field 'ivR168Away'", ImageView.class);
    target.tvR168Away = Utils.findOptionalViewAsType(source, R.id.tv_r16_8_away, "field 'tvR168Away'", TextView.class);
    target.tvR168Time = Utils.findOptionalViewAsType(source, R.id.tv_r16_8_time, "field 'tvR168Time'", TextView.class);
    // The qf prefix has slots 1 to 4, so 4 times 5 gives 20 lookups. Adding a sixth view to a slot
    // would mean one more lookup here and one more null assignment in unbind for every numbered
    // slot.
    target.ivQf1Home = Utils.findOptionalViewAsType(source, R.id.iv_qf_1_home, "field 'ivQf1Home'", ImageView.class);
    target.tvQf1Home = Utils.findOptionalViewAsType(source, R.id.tv_qf_1_home, "field 'tvQf1Home'", TextView.class);
    target.ivQf1Away = Utils.findOptionalViewAsType(source, R.id.iv_qf_1_away, "field 'ivQf1Away'", ImageView.class);
    target.tvQf1Away = Utils.findOptionalViewAsType(source, R.id.tv_qf_1_away, "field 'tvQf1Away'", TextView.class);
    target.tvQf1Time = Utils.findOptionalViewAsType(source, R.id.tv_qf_1_time, "field 'tvQf1Time'", TextView.class);
    target.ivQf2Home = Utils.findOptionalViewAsType(source, R.id.iv_qf_2_home, "field 'ivQf2Home'", ImageView.class);
    target.tvQf2Home = Utils.findOptionalViewAsType(source, R.id.tv_qf_2_home, "field 'tvQf2Home'", TextView.class);
    target.ivQf2Away = Utils.findOptionalViewAsType(source, R.id.iv_qf_2_away, "field 'ivQf2Away'", ImageView.class);
    target.tvQf2Away = Utils.findOptionalViewAsType(source, R.id.tv_qf_2_away, "field 'tvQf2Away'", TextView.class);
    target.tvQf2Time = Utils.findOptionalViewAsType(source, R.id.tv_qf_2_time, "field 'tvQf2Time'", TextView.class);
    target.ivQf3Home = Utils.findOptionalViewAsType(source, R.id.iv_qf_3_home, "field 'ivQf3Home'", ImageView.class);
    target.tvQf3Home = Utils.findOptionalViewAsType(source, R.id.tv_qf_3_home, "field 'tvQf3Home'", TextView.class);
    target.ivQf3Away = Utils.findOptionalViewAsType(source, R.id.iv_qf_3_away, "field 'ivQf3Away'", ImageView.class);
    target.tvQf3Away = Utils.findOptionalViewAsType(source, R.id.tv_qf_3_away, "field 'tvQf3Away'", TextView.class);
    target.tvQf3Time = Utils.findOptionalViewAsType(source, R.id.tv_qf_3_time, "field 'tvQf3Time'", TextView.class);
    target.ivQf4Home = Utils.findOptionalViewAsType(source, R.id.iv_qf_4_home, "field 'ivQf4Home'", ImageView.class);
    target.tvQf4Home = Utils.findOptionalViewAsType(source, R.id.tv_qf_4_home, "field 'tvQf4Home'", TextView.class);
    target.ivQf4Away = Utils.findOptionalViewAsType(source, R.id.iv_qf_4_away, "field 'ivQf4Away'", ImageView.class);
    target.tvQf4Away = Utils.findOptionalViewAsType(source, R.id.tv_qf_4_away, "field 'tvQf4Away'", TextView.class);
    target.tvQf4Time = Utils.findOptionalViewAsType(source, R.id.tv_qf_4_time, "field 'tvQf4Time'", TextView.class);
    // The sf prefix has 2 slots, which makes 10 lookups.
    target.ivSf1Home = Utils.findOptionalViewAsType(source, R.id.iv_sf_1_home, "field 'ivSf1Home'", ImageView.class);
    target.tvSf1Home = Utils.findOptionalViewAsType(source, R.id.tv_sf_1_home, "field 'tvSf1Home'", TextView.class);
    target.ivSf1Away = Utils.findOptionalViewAsType(source, R.id.iv_sf_1_away, "field 'ivSf1Away'", ImageView.class);
    target.tvSf1Away = Utils.findOptionalViewAsType(source, R.id.tv_sf_1_away, "field 'tvSf1Away'", TextView.class);
    target.tvSf1Time = Utils.findOptionalViewAsType(source, R.id.tv_sf_1_time, "field 'tvSf1Time'", TextView.class);
    target.ivSf2Home = Utils.findOptionalViewAsType(source, R.id.iv_sf_2_home, "field 'ivSf2Home'", ImageView.class);
    target.tvSf2Home = Utils.findOptionalViewAsType(source, R.id.tv_sf_2_home, "field 'tvSf2Home'", TextView.class);
    target.ivSf2Away = Utils.findOptionalViewAsType(source, R.id.iv_sf_2_away, "field 'ivSf2Away'", ImageView.class);
    target.tvSf2Away = Utils.findOptionalViewAsType(source, R.id.tv_sf_2_away, "field 'tvSf2Away'", TextView.class);
    target.tvSf2Time = Utils.findOptionalViewAsType(source, R.id.tv_sf_2_time, "field 'tvSf2Time'", TextView.class);
    // The f and 3rd prefixes each have a single slot of 5 lookups. With 40 + 20 + 10 + 5 + 5 slot
    // views plus the 3 views at the top, the constructor sets 83 fields.
    target.ivF1Home = Utils.findOptionalViewAsType(source, R.id.iv_f_1_home, "field 'ivF1Home'", ImageView.class);
    target.tvF1Home = Utils.findOptionalViewAsType(source, R.id.tv_f_1_home, "field 'tvF1Home'", TextView.class);
    target.ivF1Away = Utils.findOptionalViewAsType(source, R.id.iv_f_1_away, "field 'ivF1Away'", ImageView.class);
    target.tvF1Away = Utils.findOptionalViewAsType(source, R.id.tv_f_1_away, "field 'tvF1Away'", TextView.class);
    target.tvF1Time = Utils.findOptionalViewAsType(source, R.id.tv_f_1_time, "field 'tvF1Time'", TextView.class);
    target.iv3rd1Home = Utils.findOptionalViewAsType(source, R.id.iv_3rd_1_home, "field 'iv3rd1Home'", ImageView.class);
    target.tv3rd1Home = Utils.findOptionalViewAsType(source, R.id.tv_3rd_1_home, "field 'tv3rd1Home'", TextView.class);
    target.iv3rd1Away = Utils.findOptionalViewAsType(source, R.id.iv_3rd_1_away, "field 'iv3rd1Away'", ImageView.class);
    target.tv3rd1Away = Utils.findOptionalViewAsType(source, R.id.tv_3rd_1_away, "field 'tv3rd1Away'", TextView.class);
    target.tv3rd1Time = Utils.findOptionalViewAsType(source, R.id.tv_3rd_1_time, "field 'tv3rd1Time'", TextView.class);
  }

  /**
   * Counterpart of the constructor: every field assigned there is set back to null here, one for
   * one. Adding a binding in only one of the two methods leaves a view reachable from the fragment
   * after unbind.
   */
  @Override
  public void unbind() {
    // Reading the field into a local first lets the method clear this.target and still have the
    // fragment to write into.
    WorldCupRankingFragment target = this.target;
    // A second call finds the field already null and throws, so unbind is single-use, and a caller
    // that might unbind twice has to drop the binding object after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From this point the binding object keeps no reference to the fragment, and after the
    // assignments below the fragment keeps none to these views.
    this.target = null;

    // Nulling in the same order as the lookups keeps the two lists easy to compare; the order has
    // no effect on the result.
    target.rvGroupTab = null;
    target.rvGoupData = null;
    target.tvGroupName = null;
    target.iv_r16_1_home = null;
    target.tv_r16_1_home = null;
    target.ivR161Away = null;
    target.tvR161Away = null;
    target.tvR161Time = null;
    target.ivR162Home = null;
    target.tvR162Home = null;
    target.ivR162Away = null;
    target.tvR162Away = null;
    target.tvR162Time = null;
    target.ivR163Home = null;
    target.tvR163Home = null;
    target.ivR163Away = null;
    target.tvR163Away = null;
    target.tvR163Time = null;
    target.ivR164Home = null;
    target.tvR164Home = null;
    target.ivR164Away = null;
    target.tvR164Away = null;
    target.tvR164Time = null;
    target.ivR165Home = null;
    target.tvR165Home = null;
    target.ivR165Away = null;
    target.tvR165Away = null;
    target.tvR165Time = null;
    target.ivR166Home = null;
    target.tvR166Home = null;
    target.ivR166Away = null;
    target.tvR166Away = null;
    target.tvR166Time = null;
    target.ivR167Home = null;
    target.tvR167Home = null;
    target.ivR167Away = null;
    target.tvR167Away = null;
    target.tvR167Time = null;
    target.ivR168Home = null;
    target.tvR168Home = null;
    target.ivR168Away = null;
    target.tvR168Away = null;
    target.tvR168Time = null;
    // The qf, sf, f and 3rd slot fields are cleared in the same groups of five in which they were
    // bound, 40 fields from here to the end.
    target.ivQf1Home = null;
    target.tvQf1Home = null;
    target.ivQf1Away = null;
    target.tvQf1Away = null;
    target.tvQf1Time = null;
    target.ivQf2Home = null;
    target.tvQf2Home = null;
    target.ivQf2Away = null;
    target.tvQf2Away = null;
    target.tvQf2Time = null;
    target.ivQf3Home = null;
    target.tvQf3Home = null;
    target.ivQf3Away = null;
    target.tvQf3Away = null;
    target.tvQf3Time = null;
    target.ivQf4Home = null;
    target.tvQf4Home = null;
    target.ivQf4Away = null;
    target.tvQf4Away = null;
    target.tvQf4Time = null;
    target.ivSf1Home = null;
    target.tvSf1Home = null;
    target.ivSf1Away = null;
    target.tvSf1Away = null;
    target.tvSf1Time = null;
    target.ivSf2Home = null;
    target.tvSf2Home = null;
    target.ivSf2Away = null;
    target.tvSf2Away = null;
    target.tvSf2Time = null;
    target.ivF1Home = null;
    target.tvF1Home = null;
    target.ivF1Away = null;
    target.tvF1Away = null;
    target.tvF1Time = null;
    // After the last assignment all 83 fields set by the constructor are null, including any that
    // were already null because their id was absent from the layout.
    target.iv3rd1Home = null;
    target.tv3rd1Home = null;
    target.iv3rd1Away = null;
    target.tv3rd1Away = null;
    target.tv3rd1Time = null;
  }
}

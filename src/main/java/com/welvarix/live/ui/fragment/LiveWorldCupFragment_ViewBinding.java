/*
 * Binds LiveWorldCupFragment's views and click handling. The constructor stores a refresh layout,
 * six RecyclerViews, a TextView and an ImageView in the fragment's fields through optional
 * lookups, then finds eight more views by required lookup and gives each a debounced listener
 * forwarding to the fragment's single onClick. Those eight views are never written into the
 * fragment; the binding keeps them in its own fields only so unbind can detach their listeners.
 * unbind runs once, after construction.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class LiveWorldCupFragment_ViewBinding implements Unbinder {
  private LiveWorldCupFragment target;

  /**
   * First of eight listener-holding references; each is set once in the constructor and read only
   * by unbind, which needs them because no fragment field points at these views.
   */
  private View clMatchView;

  private View clRankingView;

  private View clTeamStandingView;

  private View clQuziView;

  private View ivQiziPortView;

  private View llSorceView;

  private View llRankingView;

  private View llTeamStandingView;

  public LiveWorldCupFragment_ViewBinding(final LiveWorldCupFragment target, View source) {
    this.target = target;

    // Optional lookups: an id missing from the layout leaves the field null, while a view of the
    // wrong class throws.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvRankingTab = Utils.findOptionalViewAsType(source, R.id.rv_ranking_tab, "field 'rvRankingTab'", RecyclerView.class);
    target.rvRankingData = Utils.findOptionalViewAsType(source, R.id.rv_ranking_data, "field 'rvRankingData'", RecyclerView.class);
    target.tvGroupName = Utils.findOptionalViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.rvTeamstandingTab = Utils.findOptionalViewAsType(source, R.id.rv_teamstanding_tab, "field 'rvTeamstandingTab'", RecyclerView.class);
    target.rvTeamstandingData = Utils.findOptionalViewAsType(source, R.id.rv_teamstanding_data, "field 'rvTeamstandingData'", RecyclerView.class);
    target.rvMatchTab = Utils.findOptionalViewAsType(source, R.id.rv_match_tab, "field 'rvMatchTab'", RecyclerView.class);
    target.rvMatchData = Utils.findOptionalViewAsType(source, R.id.rv_match_data, "field 'rvMatchData'", RecyclerView.class);
    target.ivEmpty = Utils.findOptionalViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // Scratch variable reused for each clickable view; it is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // Required lookup: a layout without cl_match makes construction throw IllegalStateException,
    // so any layout used here must contain all eight clickable ids.
    view = Utils.findRequiredView(source, R.id.cl_match, "method 'onClick'");
    clMatchView = view;
    // All eight listeners call the same onClick with the tapped view, so the fragment must branch
    // on its id; the debouncing base class drops clicks arriving too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ranking, "method 'onClick'");
    clRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_team_standing, "method 'onClick'");
    clTeamStandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_quzi, "method 'onClick'");
    clQuziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qizi_port, "method 'onClick'");
    ivQiziPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sorce, "method 'onClick'");
    llSorceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ranking, "method 'onClick'");
    llRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_standing, "method 'onClick'");
    llTeamStandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveWorldCupFragment target = this.target;
    // A second unbind finds target already null and throws here, which also keeps the listener
    // removals below from running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvRankingTab = null;
    target.rvRankingData = null;
    target.tvGroupName = null;
    target.rvTeamstandingTab = null;
    target.rvTeamstandingData = null;
    target.rvMatchTab = null;
    target.rvMatchData = null;
    target.ivEmpty = null;

    // Removing the listeners releases the fragment, which each anonymous listener captures through
    // target.
    clMatchView.setOnClickListener(null);
    clMatchView = null;
    clRankingView.setOnClickListener(null);
    clRankingView = null;
    clTeamStandingView.setOnClickListener(null);
    clTeamStandingView = null;
    clQuziView.setOnClickListener(null);
    clQuziView = null;
    ivQiziPortView.setOnClickListener(null);
    ivQiziPortView = null;
    llSorceView.setOnClickListener(null);
    llSorceView = null;
    llRankingView.setOnClickListener(null);
    llRankingView = null;
    llTeamStandingView.setOnClickListener(null);
    llTeamStandingView = null;
  }
}

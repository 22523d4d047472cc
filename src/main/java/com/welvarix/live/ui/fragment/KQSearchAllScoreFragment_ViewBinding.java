/*
 * Binds KQSearchAllScoreFragment to its search layout in two ways. It stores fourteen views in
 * fragment fields, and it puts click listeners on four text views, all of which forward to
 * target.onViewClick with the clicked view. The field lookups are optional, but the four clickable
 * views are required, so the constructor throws if any of them is absent. The binding keeps its
 * own references to the clickable views so that unbind can detach their listeners after it clears
 * the fragment's fields.
 */
package com.welvarix.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvarix.live.R;

public final class KQSearchAllScoreFragment_ViewBinding implements Unbinder {
  private KQSearchAllScoreFragment target;

  /**
   * This and the next three fields are kept only so that unbind can remove the listener set on
   * each view.
   */
  private View matchMoreView;

  private View leagueMatchMoreView;

  private View teamMoreView;

  private View clearView;

  public KQSearchAllScoreFragment_ViewBinding(final KQSearchAllScoreFragment target,
      View source) {
    this.target = target;
    // This variable is reused for each of the four clickable lookups below. Each result is copied
    // into its own field before its listener is attached.
    View view;
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.mLinMatch = Utils.findOptionalViewAsType(source, R.id.lin_match, "field 'mLinMatch'", LinearLayout.class);
    target.mRvMatch = Utils.findOptionalViewAsType(source, R.id.rv_match, "field 'mRvMatch'", RecyclerView.class);
    target.mLinLeaueMatch = Utils.findOptionalViewAsType(source, R.id.lin_league_match, "field 'mLinLeaueMatch'", LinearLayout.class);
    target.mRvLeaueMatch = Utils.findOptionalViewAsType(source, R.id.rv_league_match, "field 'mRvLeaueMatch'", RecyclerView.class);
    target.mLinTeam = Utils.findOptionalViewAsType(source, R.id.lin_team, "field 'mLinTeam'", LinearLayout.class);
    target.mRvTeam = Utils.findOptionalViewAsType(source, R.id.rv_team, "field 'mRvTeam'", RecyclerView.class);
    // This uses the platform findViewById instead of Utils, so a missing ID still gives null but
    // no named-field message is reported.
    target.fl_history = source.findViewById(R.id.fl_history);
    target.mLinFinishedMatch = Utils.findOptionalViewAsType(source, R.id.lin_finished_match, "field 'mLinFinishedMatch'", LinearLayout.class);
    target.mRvFinishedMatch = Utils.findOptionalViewAsType(source, R.id.rv_finish_match, "field 'mRvFinishedMatch'", RecyclerView.class);
    // mTvFinishedMore is only stored as a field and gets no listener here, unlike the other "more"
    // text views.
    target.mTvFinishedMore = Utils.findOptionalViewAsType(source, R.id.tv_finish_match_more, "field 'mTvFinishedMore'", TextView.class);
    target.rv_history = Utils.findOptionalViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.rv_hot_match = Utils.findOptionalViewAsType(source, R.id.rv_hot_match, "field 'rv_hot_match'", RecyclerView.class);
    target.ll_history = Utils.findOptionalViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    // findRequiredView throws an IllegalStateException that names onViewClick when the ID is
    // missing. The layout must therefore contain tv_match_more, tv_league_match_more, tv_team_more
    // and tv_clear.
    view = Utils.findRequiredView(source, R.id.tv_match_more, "method 'onViewClick'");
    matchMoreView = view;
    // DebouncingOnClickListener shares one enabled flag across its instances and re-enables it
    // through a post to the main thread. A second tap before that runs is dropped, even when it
    // lands on a different one of these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so a new clickable ID added here also has to be
        // handled in onViewClick.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_league_match_more, "method 'onViewClick'");
    leagueMatchMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_more, "method 'onViewClick'");
    teamMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KQSearchAllScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNothing = null;
    target.mLinMatch = null;
    target.mRvMatch = null;
    target.mLinLeaueMatch = null;
    target.mRvLeaueMatch = null;
    target.mLinTeam = null;
    target.mRvTeam = null;
    target.fl_history = null;
    target.mLinFinishedMatch = null;
    target.mRvFinishedMatch = null;
    target.mTvFinishedMore = null;
    target.rv_history = null;
    target.rv_hot_match = null;
    target.ll_history = null;

    // The listeners captured the constructor's target parameter, not this.target, so a click would
    // still reach onViewClick until each listener is removed here.
    matchMoreView.setOnClickListener(null);
    matchMoreView = null;
    leagueMatchMoreView.setOnClickListener(null);
    leagueMatchMoreView = null;
    teamMoreView.setOnClickListener(null);
    teamMoreView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}

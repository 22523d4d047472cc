/*
 * Declares the view, presenter and model for the World Cup screens. Presenter methods take plain
 * values, while the model takes form bodies and returns Flowable responses. Each view callback
 * receives the unwrapped data, except attentMatch, which gets the whole response. Because View
 * methods default to no-ops, one presenter can serve several screens.
 */
package com.welvarix.live.contract;

import com.welvarix.live.base.KQBaseView;
import com.welvarix.live.model.entity.BracketBean;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.PointsleaderboardBean;
import com.welvarix.live.model.entity.TeamStandingBean;
import com.welvarix.live.model.entity.WorldCupHomeBean;
import com.welvarix.live.model.entity.WorldCupMatchList;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * World Cup pages: matches, group table, bracket, team statistics and the home summary. Each
 * screen overrides only the callbacks it shows.
 */
public interface WorldCupContract {

    interface View extends KQBaseView {
        default void getWorldCupMatch(WorldCupMatchList bean) {
        }

        default void attentMatch(KQBaseResponse bean) {
        }

        default void getTable(ArrayList<PointsleaderboardBean> beans) {
        }

        default void getBracket(ArrayList<BracketBean> beans) {
        }

        default void getTeamStats(TeamStandingBean beans) {
        }

        default void getHome(WorldCupHomeBean homebean) {
        }
    }

    interface Presenter {
        /**
         * Only page and size are numbers; date, detail, finish flag, sort, team id, isfc and
         * multipleDays all go through as strings.
         */
        void getWorldCupMatch(int page, String date, int size, String detail, String isfinished, String sort,
                              String teamId, String isfc, String multipleDays);

        /** sportId 1 is football, anything else basketball; type "1" follows, "0" unfollows. */
        void attentMatch(String matchId, int sportId, String type);

        /**
         * The four presenter calls without arguments still reach model methods that take a
         * FormBody, so the presenter builds those bodies itself.
         */
        void getTable();

        void getBracket();

        void getTeamStats();

        void getHome();
    }

    interface Model {
        Flowable<KQBaseResponse<WorldCupMatchList>> getWorldCupMatch(FormBody body);

        /**
         * Football and basketball follows use separate model calls, while the view gets one
         * attentMatch callback for both.
         */
        Flowable<KQBaseResponse> attentMatch(FormBody body);

        Flowable<KQBaseResponse> attentBasketballMatch(FormBody body);

        Flowable<KQBaseResponse<ArrayList<PointsleaderboardBean>>> getTable(FormBody body);

        Flowable<KQBaseResponse<ArrayList<BracketBean>>> getBracket(FormBody body);

        Flowable<KQBaseResponse<TeamStandingBean>> getTeamStats(FormBody body);

        Flowable<KQBaseResponse<WorldCupHomeBean>> getHome(FormBody body);
    }
}

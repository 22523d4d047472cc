/*
 * Implements the tournament model as passthroughs to KQRetrofitClient's shared API: each method
 * sends the caller's form body to the same-named call and returns its Flowable unchanged. Results
 * come wrapped in KQBaseResponse, and the class holds no state, so it imposes no order on calls.
 */
package com.welvarix.live.model;

import com.welvarix.live.contract.WorldCupContract;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.BracketBean;
import com.welvarix.live.model.entity.PointsleaderboardBean;
import com.welvarix.live.model.entity.TeamStandingBean;
import com.welvarix.live.model.entity.WorldCupHomeBean;
import com.welvarix.live.model.entity.WorldCupMatchList;
import com.welvarix.live.net.KQRetrofitClient;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

public class WorldCupModel implements WorldCupContract.Model {
    @Override
    public Flowable<KQBaseResponse<WorldCupMatchList>> getWorldCupMatch(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getWorldCupMatch(body);
    }

    /**
     * Both follow calls return a raw KQBaseResponse, so only status fields are meaningful to
     * callers.
     */
    @Override
    public Flowable<KQBaseResponse> attentMatch(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().attentMatch(body);
    }

    /**
     * Reaches a different API call from attentMatch even though the argument type is the same, so
     * picking the right method is the caller's job.
     */
    @Override
    public Flowable<KQBaseResponse> attentBasketballMatch(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().attentBasketballMatch(body);
    }

    /**
     * getTable and getBracket return lists, while getTeamStats and getHome each return a single
     * wrapped object.
     */
    @Override
    public Flowable<KQBaseResponse<ArrayList<PointsleaderboardBean>>> getTable(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getTable(body);
    }

    @Override
    public Flowable<KQBaseResponse<ArrayList<BracketBean>>> getBracket(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getBracket(body);
    }

    @Override
    public Flowable<KQBaseResponse<TeamStandingBean>> getTeamStats(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getTeamStats(body);
    }

    @Override
    public Flowable<KQBaseResponse<WorldCupHomeBean>> getHome(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getHome(body);
    }
}

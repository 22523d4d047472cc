/*
 * Groups three result lists: MatchList entries, plus events and teams that both use
 * LeagueMatchBean.DataBean. Only getters exist, so the lists stay null unless assigned from
 * outside this class.
 */
package com.welvarix.live.model.entity;

import java.util.ArrayList;

public class SearchAllMatchScoreBean {
    private ArrayList<MatchList> matches;
    private ArrayList<LeagueMatchBean.DataBean> events;
    private ArrayList<LeagueMatchBean.DataBean> teams;

    public SearchAllMatchScoreBean() {
    }

    public ArrayList<MatchList> getMatches() {
        return matches;
    }

    public ArrayList<LeagueMatchBean.DataBean> getEvents() {
        return events;
    }

    public ArrayList<LeagueMatchBean.DataBean> getTeams() {
        return teams;
    }
}

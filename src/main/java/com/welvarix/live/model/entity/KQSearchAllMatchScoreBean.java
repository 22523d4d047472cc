/*
 * Groups two lists of KQMatchList and two of KQLeagueMatchBean.DataBean. With only getters and no
 * constructor arguments, each list stays null unless set by reflection. Unlike its neighbours, the
 * class is not Serializable.
 */
package com.welvarix.live.model.entity;

import java.util.ArrayList;

public class KQSearchAllMatchScoreBean {

    private ArrayList<KQMatchList> matches;
    private ArrayList<KQLeagueMatchBean.DataBean> events;
    private ArrayList<KQLeagueMatchBean.DataBean> teams;
    private ArrayList<KQMatchList> matches_playback;

    public ArrayList<KQMatchList> getMatches() {
        return matches;
    }

    public ArrayList<KQLeagueMatchBean.DataBean> getEvents() {
        return events;
    }

    public ArrayList<KQLeagueMatchBean.DataBean> getTeams() {
        return teams;
    }

    public ArrayList<KQMatchList> getMatches_playback() {
        return matches_playback;
    }
}

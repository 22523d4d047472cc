/*
 * Bundles match date strings, KQMatchList matches, a PointsleaderboardBean table and a
 * TeamStandingBean in team_stats, each with a getter and setter. Setters keep the caller's list or
 * object itself rather than a copy, so later changes to that list show through the getters.
 */
package com.welvarix.live.model.entity;

import java.util.ArrayList;

public class WorldCupHomeBean {

    /**
     * Dates are plain Strings with no parsing here; their format is whatever the source supplies.
     */
    private ArrayList<String> matches_dates;
    private ArrayList<KQMatchList> matches;
    private ArrayList<PointsleaderboardBean> table;

    public TeamStandingBean getTeam_stats() {
        return team_stats;
    }

    public void setTeam_stats(TeamStandingBean team_stats) {
        this.team_stats = team_stats;
    }

    private TeamStandingBean team_stats;

    public ArrayList<String> getMatches_dates() {
        return matches_dates;
    }

    public void setMatches_dates(ArrayList<String> matches_dates) {
        this.matches_dates = matches_dates;
    }

    public ArrayList<KQMatchList> getMatches() {
        return matches;
    }

    public void setMatches(ArrayList<KQMatchList> matches) {
        this.matches = matches;
    }

    public ArrayList<PointsleaderboardBean> getTable() {
        return table;
    }

    public void setTable(ArrayList<PointsleaderboardBean> table) {
        this.table = table;
    }


}

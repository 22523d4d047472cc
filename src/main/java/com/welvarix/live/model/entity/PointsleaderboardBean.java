/*
 * Holds one team's line in a group table; all tallies are text and only team has a setter, so the
 * numbers are read exactly as received.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A row of a World Cup group table.
 */
public class PointsleaderboardBean implements Serializable {
    private String group_name;
    private String total;
    private String won;
    private String draw;
    private String loss;
    private String goals;
    private String goals_against;
    private String points;
    /**
     * Reuses the team type nested in TeamStandingBean, so both tables share one team shape with
     * id, name and logo.
     */
    private TeamStandingBean.TeamBean team;

    public String getGroup_name() { return group_name; }
    public String getTotal() { return total; }
    public String getWon() { return won; }
    public String getDraw() { return draw; }
    public String getLoss() { return loss; }
    public String getGoals() { return goals; }
    public String getGoals_against() { return goals_against; }
    public String getPoints() { return points; }
    public TeamStandingBean.TeamBean getTeam() { return team; }
    public void setTeam(TeamStandingBean.TeamBean team) { this.team = team; }
}

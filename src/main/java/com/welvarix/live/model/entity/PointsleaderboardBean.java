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
    private TeamStandingBean.TeamBean team;

    public String getGroup_name() { return group_name; }
    public void setGroup_name(String group_name) { this.group_name = group_name; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    public String getWon() { return won; }
    public void setWon(String won) { this.won = won; }
    public String getDraw() { return draw; }
    public void setDraw(String draw) { this.draw = draw; }
    public String getLoss() { return loss; }
    public void setLoss(String loss) { this.loss = loss; }
    public String getGoals() { return goals; }
    public void setGoals(String goals) { this.goals = goals; }
    public String getGoals_against() { return goals_against; }
    public void setGoals_against(String goals_against) { this.goals_against = goals_against; }
    public String getPoints() { return points; }
    public void setPoints(String points) { this.points = points; }
    public TeamStandingBean.TeamBean getTeam() { return team; }
    public void setTeam(TeamStandingBean.TeamBean team) { this.team = team; }
}

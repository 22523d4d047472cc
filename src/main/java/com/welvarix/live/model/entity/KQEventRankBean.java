/*
 * Describes one ranking entry: the team's name and logo, its position and the sport and event it
 * belongs to.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A ranking line scrolled on the score page (e.g. a team's position in its league).
 */
public class KQEventRankBean implements Serializable {
    private String type_text;
    /**
     * position is a String, so ordering entries by it as text puts "10" before "2"; type_text,
     * position, team_name and event_id have no setters and come only from parsing.
     */
    private String position;
    private String team_name;
    private String logo;
    private String sport_id;
    private String event_id;

    public String getType_text() { return type_text; }
    public String getPosition() { return position; }
    public String getTeam_name() { return team_name; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getSport_id() { return sport_id; }
    public void setSport_id(String sport_id) { this.sport_id = sport_id; }
    public String getEvent_id() { return event_id; }
}

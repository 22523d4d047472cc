/*
 * Keeps three maps from one statistics response: stats and stat_fields are both keyed by stat key,
 * while teams is keyed by team id. To show a stat, a reader takes its title from stat_fields and
 * its rows from stats, then looks up each row's team_id in teams. All three have only getters, so
 * they stay as filled.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * World Cup team statistics: stat_fields maps stat keys to names, stats the rows of each stat and
 * teams the teams by id.
 */
public class TeamStandingBean implements Serializable {
    /**
     * Each value is a list of StateBean rows; a key with no entry makes get return null, so
     * callers check before iterating.
     */
    private HashMap<String,ArrayList<StateBean>> stats;
    private HashMap<String,String> stat_fields;
    private HashMap<String,TeamBean> teams;

    public HashMap<String,ArrayList<StateBean>> getStats() { return stats; }
    public HashMap<String,String> getStat_fields() { return stat_fields; }
    public HashMap<String,TeamBean> getTeams() { return teams; }

    public static class StateBean implements Serializable {
        private String team_id;
        /**
         * Held as text, so ranking rows by value means parsing each one first.
         */
        private String value;

        public String getTeam_id() { return team_id; }
        public void setTeam_id(String team_id) { this.team_id = team_id; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    public static class TeamBean implements Serializable {
        private String team_id;
        private String name_zh;
        private String country_logo;

        public String getTeam_id() { return team_id; }
        public void setTeam_id(String team_id) { this.team_id = team_id; }
        public String getName_zh() { return name_zh; }
        public String getCountry_logo() { return country_logo; }
    }
}

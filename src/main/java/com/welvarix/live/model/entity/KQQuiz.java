/*
 * Carries one guessable match flattened into plain fields rather than nested team objects:
 * competition names, both teams' names and logos, the stage, the start time, the scores and the
 * user's own votes. sport_id and the timestamp are strings here, unlike the int sport_id of the
 * match list type, so comparisons must be on text or after parsing. Scores and status are ints, so
 * a missing value reads as 0, which is not one of the known status codes.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A match open for guessing. status 2 finished, 4 in play; match_result "home" / "away" / draw;
 * match_timestamp in seconds; user_votes holds the current user's vote.
 */
public class KQQuiz implements Serializable {
    private String id;
    private String sport_id;
    /**
     * Kept as text. Compare a stake with it only after parsing both, since string order puts "100"
     * before "20".
     */
    private String min_gold;
    private String match_timestamp;
    /**
     * Compared with "home" and "away" as text. Write "home".equals(match_result) rather than the
     * reverse, to avoid a NullPointerException on a missing result.
     */
    private String match_result;
    private String stage_group;
    private String stage_round;
    private String event_name_zh;
    private String event_short_name_zh;
    private String home_name_zh;
    private String home_short_name_zh;
    private String home_logo;
    private String away_name_zh;
    private String away_short_name_zh;
    private String away_logo;
    private int status;
    private int home_score;
    private int away_score;
    /**
     * Null when not supplied, so check both null and empty before reading the first vote.
     */
    private ArrayList<KQVote> user_votes;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getSport_id() { return sport_id; }
    public void setSport_id(String sport_id) { this.sport_id = sport_id; }
    public String getMin_gold() { return min_gold; }
    public String getMatch_timestamp() { return match_timestamp; }
    public void setMatch_timestamp(String match_timestamp) { this.match_timestamp = match_timestamp; }
    public String getMatch_result() { return match_result; }
    public String getStage_group() { return stage_group; }
    public String getStage_round() { return stage_round; }
    public String getEvent_name_zh() { return event_name_zh; }
    public void setEvent_name_zh(String event_name_zh) { this.event_name_zh = event_name_zh; }
    public String getEvent_short_name_zh() { return event_short_name_zh; }
    public void setEvent_short_name_zh(String event_short_name_zh) { this.event_short_name_zh = event_short_name_zh; }
    public String getHome_name_zh() { return home_name_zh; }
    public void setHome_name_zh(String home_name_zh) { this.home_name_zh = home_name_zh; }
    public String getHome_short_name_zh() { return home_short_name_zh; }
    public void setHome_short_name_zh(String home_short_name_zh) { this.home_short_name_zh = home_short_name_zh; }
    public String getHome_logo() { return home_logo; }
    public void setHome_logo(String home_logo) { this.home_logo = home_logo; }
    public String getAway_name_zh() { return away_name_zh; }
    public void setAway_name_zh(String away_name_zh) { this.away_name_zh = away_name_zh; }
    public String getAway_short_name_zh() { return away_short_name_zh; }
    public void setAway_short_name_zh(String away_short_name_zh) { this.away_short_name_zh = away_short_name_zh; }
    public String getAway_logo() { return away_logo; }
    public void setAway_logo(String away_logo) { this.away_logo = away_logo; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getHome_score() { return home_score; }
    public void setHome_score(int home_score) { this.home_score = home_score; }
    public int getAway_score() { return away_score; }
    public void setAway_score(int away_score) { this.away_score = away_score; }
    public ArrayList<KQVote> getUser_votes() { return user_votes; }
    public void setUser_votes(ArrayList<KQVote> user_votes) { this.user_votes = user_votes; }
}

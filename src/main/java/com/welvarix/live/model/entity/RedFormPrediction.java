/*
 * Holds one prediction's fields: numeric links to a plan, a sport and a match, event and team
 * names with logos, a play type with its data, prediction and result strings, scores kept as
 * strings, a nested HotLive and an int timestamp. Most accessors pass fields straight through. The
 * two short-name getters are the exception: when the short name is null or empty,
 * TextUtils.isEmpty sends them to the full team name.
 */
package com.welvarix.live.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class RedFormPrediction implements Serializable {
    private int id;
    /**
     * Links to a plan only by number; this object holds no reference to the plan itself.
     */
    private int plan_id;
    private int sport_id;
    /**
     * An int here, while JPushExtraData keeps match_id as a String, so comparing the two needs a
     * conversion.
     */
    private int match_id;
    private int match_status;
    private int status;
    private String create_time;
    /**
     * The *_zh names are stored and returned as given; only the home and away short names get a
     * fallback when read.
     */
    private String event_name_zh;
    private String event_short_name_zh;
    private String home_name_zh;
    private String home_short_name_zh;
    private String home_logo;
    private String away_name_zh;
    private String away_short_name_zh;
    private String away_logo;
    /**
     * An int code. This class does not interpret play_data, play_prediction or play_result, nor
     * tie them to play_type.
     */
    private int play_type;
    private String play_data;
    private String play_prediction;
    private String play_result;
    /**
     * May be null. Its type is HotLive, not the KQHotLive used by the home lists.
     */
    private HotLive live;
    /**
     * Stored as an int, so values above Integer.MAX_VALUE (2147483647) cannot be held.
     */
    private int match_timestamp;
    /**
     * Scores are strings, so as text "10" sorts before "9". Parse them before comparing or adding.
     */
    private String home_score;
    private String away_score;
    /**
     * A String, not a boolean, so callers compare its text and must handle null.
     */
    private String is_attent_match;

    public HotLive getLive() {
        return live;
    }

    public void setLive(HotLive live) {
        this.live = live;
    }

    public String getHome_score() {
        return home_score;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }

    public String getIs_attent_match() {
        return is_attent_match;
    }

    public void setIs_attent_match(String is_attent_match) {
        this.is_attent_match = is_attent_match;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public String getPlay_data() {
        return play_data;
    }

    public void setPlay_data(String play_data) {
        this.play_data = play_data;
    }

    public String getPlay_prediction() {
        return play_prediction;
    }

    public void setPlay_prediction(String play_prediction) {
        this.play_prediction = play_prediction;
    }

    public String getPlay_result() {
        return play_result;
    }

    public void setPlay_result(String play_result) {
        this.play_result = play_result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getSport_id() {
        return sport_id;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEvent_name_zh() {
        return event_name_zh;
    }

    public void setEvent_name_zh(String event_name_zh) {
        this.event_name_zh = event_name_zh;
    }

    public String getEvent_short_name_zh() {
        return event_short_name_zh;
    }

    public void setEvent_short_name_zh(String event_short_name_zh) {
        this.event_short_name_zh = event_short_name_zh;
    }

    public String getHome_name_zh() {
        return home_name_zh;
    }

    public void setHome_name_zh(String home_name_zh) {
        this.home_name_zh = home_name_zh;
    }

    public String getHome_short_name_zh() {
        // Falls back when the short name is null or "": with home_short_name_zh = "" and
        // home_name_zh = "Lions", this returns "Lions". It calls the getter rather than reading
        // the field, so a subclass that overrides getHome_name_zh changes the fallback too.
        return TextUtils.isEmpty(home_short_name_zh) ? getHome_name_zh() : home_short_name_zh;
    }

    public void setHome_short_name_zh(String home_short_name_zh) {
        // Storing "" here does not blank the short name on read; the getter then returns the full
        // name instead.
        this.home_short_name_zh = home_short_name_zh;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public void setHome_logo(String home_logo) {
        this.home_logo = home_logo;
    }

    public String getAway_name_zh() {
        return away_name_zh;
    }

    public void setAway_name_zh(String away_name_zh) {
        this.away_name_zh = away_name_zh;
    }

    public String getAway_short_name_zh() {
        // Uses the same fallback for the away side. TextUtils.isEmpty counts only null and length
        // 0 as empty, so a short name of spaces is returned as it is.
        return TextUtils.isEmpty(away_short_name_zh) ? getAway_name_zh() : away_short_name_zh;
    }

    public void setAway_short_name_zh(String away_short_name_zh) {
        this.away_short_name_zh = away_short_name_zh;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public void setAway_logo(String away_logo) {
        this.away_logo = away_logo;
    }

    public int getMatch_timestamp() {
        return match_timestamp;
    }

    public void setMatch_timestamp(int match_timestamp) {
        this.match_timestamp = match_timestamp;
    }
}

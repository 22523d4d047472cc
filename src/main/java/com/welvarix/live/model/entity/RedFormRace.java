/*
 * Holds one match entry with its ids, status, event and team name fields, logos, a timestamp and a
 * plan count, and it can be written with Java serialization. Nearly every accessor reads or writes
 * its field directly. The two short-team-name getters are the only derived values, and each falls
 * back to the matching full-name getter. No serialVersionUID is declared, so adding, removing or
 * renaming a field changes the computed id, and instances serialized before that change no longer
 * read back.
 */
package com.welvarix.live.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class RedFormRace implements Serializable {
    private int sport_id;
    private int match_id;
    private int match_status;
    private String event_name_zh;
    private String event_short_name_zh;
    private String home_name_zh;
    private String home_short_name_zh;
    private String away_short_name_zh;
    private String away_name_zh;
    private String home_logo;
    private String away_logo;
    private int match_timestamp;
    private int plan_count;
    /**
     * Unlike the int fields above, this is a String and is returned exactly as set, so it may be
     * null.
     */
    private String is_attent;

    public String getIs_attent() {
        return is_attent;
    }

    public void setIs_attent(String is_attent) {
        this.is_attent = is_attent;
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
        // Returns the short home name unless it is null or empty, and in that case returns
        // getHome_name_zh() instead. For example, a short name of "" with a full name of "ABC"
        // gives "ABC". The setter stores the raw value, so only this getter applies the fallback,
        // and it returns null when both names are unset.
        return TextUtils.isEmpty(home_short_name_zh)?getHome_name_zh():home_short_name_zh;
    }

    public void setHome_short_name_zh(String home_short_name_zh) {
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
        // Same fallback for the away side: a null or empty short name yields getAway_name_zh(),
        // which may itself be null.
        return TextUtils.isEmpty(away_short_name_zh)?getAway_name_zh():away_short_name_zh;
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

    public int getPlan_count() {
        return plan_count;
    }

    public void setPlan_count(int plan_count) {
        this.plan_count = plan_count;
    }
}

/*
 * Describes one bracket entry: a number, a short round name, a timestamp, and a home and an away
 * team object.
 */
package com.welvarix.live.model.entity;

public class BracketBean {

    /**
     * Number and timestamp are kept as Strings, so callers must parse them before sorting or doing
     * date arithmetic.
     */
    private String number;
    private String round_short_name;
    private String match_timestamp;
    /**
     * Home and away use distinct types, KQHometeam and KQAwayteam, so one cannot be assigned to
     * the other.
     */
    private KQHometeam hometeam;
    private KQAwayteam awayteam;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRound_short_name() {
        return round_short_name;
    }

    public void setRound_short_name(String round_short_name) {
        this.round_short_name = round_short_name;
    }

    public String getMatch_timestamp() {
        return match_timestamp;
    }

    public void setMatch_timestamp(String match_timestamp) {
        this.match_timestamp = match_timestamp;
    }

    public KQHometeam getHometeam() {
        return hometeam;
    }

    public void setHometeam(KQHometeam hometeam) {
        this.hometeam = hometeam;
    }

    public KQAwayteam getAwayteam() {
        return awayteam;
    }

    public void setAwayteam(KQAwayteam awayteam) {
        this.awayteam = awayteam;
    }



}

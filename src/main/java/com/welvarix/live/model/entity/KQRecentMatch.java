/*
 * Serializable summary of one match: a string id, sport id and time, plus KQMatchevent, KQHometeam
 * and KQAwayteam objects. All six fields are plain get/set pairs with no parsing, defaults or
 * checks.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQRecentMatch implements Serializable {

    private String id;
    /**
     * A String, as in KQAnchorMatch, while the plan classes use int, so comparing sport ids across
     * them needs a conversion.
     */
    private String sport_id;
    /**
     * Raw text; no format is assumed or parsed here.
     */
    private String time;
    private KQMatchevent matchevent;
    private KQHometeam hometeam;
    private KQAwayteam awayteam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public KQMatchevent getMatchevent() {
        return matchevent;
    }

    public void setMatchevent(KQMatchevent matchevent) {
        this.matchevent = matchevent;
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

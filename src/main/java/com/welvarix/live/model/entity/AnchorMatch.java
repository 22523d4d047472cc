/*
 * Groups a sport id, a list of matches, a single match and a live entry into one Serializable
 * object with plain accessors.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主播房间
 */

public class AnchorMatch implements Serializable {


    /**
     * Both a list and a single MatchList are held; nothing here ties match to an element of
     * matchs.
     */
    private ArrayList<MatchList> matchs;
    private String sport_id;
    private MatchList match;
    private HotLive live;

    public ArrayList<MatchList> getMatchs() {
        return matchs;
    }

    public void setMatchs(ArrayList<MatchList> matchs) {
        this.matchs = matchs;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public MatchList getMatch() {
        return match;
    }

    public void setMatch(MatchList match) {
        this.match = match;
    }

    public HotLive getLive() {
        return live;
    }

    public void setLive(HotLive live) {
        this.live = live;
    }
}

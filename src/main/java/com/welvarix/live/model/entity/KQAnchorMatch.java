/*
 * Serializable holder that groups a sport id with a list of KQMatchList items, a single
 * KQMatchList and a KQHotLive. Every field is a plain get/set pair with no defaults or checks, so
 * any field the data leaves out stays null.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：hot_live(首页)锚点下的比赛集合和主播的直播的实体
 */

public class KQAnchorMatch implements Serializable {
    /**
     * A String here, while the plan classes in this package store sport_id as an int.
     */
    private String sport_id;

    private ArrayList<KQMatchList> matchs;
    //未填字段无特殊含义
    private KQMatchList match;
    private KQHotLive live;

    public ArrayList<KQMatchList> getMatchs() {
        return matchs;
    }

    public void setMatchs(ArrayList<KQMatchList> matchs) {
        this.matchs = matchs;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public KQMatchList getMatch() {
        return match;
    }

    public void setMatch(KQMatchList match) {
        this.match = match;
    }

    public KQHotLive getLive() {
        return live;
    }

    public void setLive(KQHotLive live) {
        this.live = live;
    }
}

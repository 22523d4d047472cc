/*
 * Carries the identifiers for an action: one int sport_id and seven string fields, readable only
 * through getters. Nothing in the class sets them, so an absent string stays null and an absent
 * sport_id reads 0.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class JPushExtraData implements Serializable {

    /**
     * As a primitive int, sport_id cannot tell a missing value from a real 0.
     */
    private int sport_id;
    private String match_id;
    private String anchor_id;
    private String live_id;
    private String news_id;
    private String fr;
    private String moment_id;
    private String activity_id;

    public int getSport_id() {
        return sport_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getFr() {
        return fr;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    @Override
    public String toString() {
        // Puts quotes around sport_id as it does around the strings, and prints each missing
        // string as null, for example match_id='null'.
        return "JPushExtraData{" +
                "sport_id='" + sport_id + '\'' +
                ", match_id='" + match_id + '\'' +
                ", anchor_id='" + anchor_id + '\'' +
                ", live_id='" + live_id + '\'' +
                ", news_id='" + news_id + '\'' +
                ", fr='" + fr + '\'' +
                ", moment_id='" + moment_id + '\'' +
                ", activity_id='" + activity_id + '\'' +
                '}';
    }
}

/*
 * Read-only set of ids from a notification payload: an int sport id and string ids for match,
 * anchor, live, news, moment and activity, plus fr. It has getters but no setters, so only
 * reflection, as in JSON parsing, can fill the fields.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQJPushExtraData implements Serializable {
    /**
     * The only int here, so a missing sport id reads as 0, while the string ids read as null.
     */
    private int sport_id;
    private String match_id;
    private String anchor_id;
    private String live_id;
    private String news_id;
    private String fr;
    private String moment_id;//时刻id
    private String activity_id;//活动id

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
        // sport_id is quoted like the string fields even though it is an int, so a value of 5
        // prints as sport_id='5'.
        return "KQJPushExtraData{" +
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

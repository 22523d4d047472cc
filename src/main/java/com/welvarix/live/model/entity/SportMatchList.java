/*
 * Carries MatchList entries in matchs, a total_count and an event_rank list, each behind a getter
 * and setter that keep the given reference. Java serialization of an instance works only if both
 * stored lists and their elements are serializable, and event_rank's setter accepts any List
 * implementation.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportMatchList implements Serializable {

    private ArrayList<MatchList> matchs;
    private int total_count;
    private List<EventRankBean> event_rank;

    public ArrayList<MatchList> getMatchs() {
        return matchs;
    }

    public void setMatchs(ArrayList<MatchList> matchs) {
        this.matchs = matchs;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<EventRankBean> getEvent_rank() {
        return event_rank;
    }

    public void setEvent_rank(List<EventRankBean> event_rank) {
        this.event_rank = event_rank;
    }
}

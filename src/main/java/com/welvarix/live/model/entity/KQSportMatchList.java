/*
 * Holds one set of KQMatchList entries together with a total count and a list of KQEventRankBean,
 * each accessor passing its value through unchanged.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KQSportMatchList implements Serializable {

    private ArrayList<KQMatchList> matchs;
    /**
     * Nothing ties total_count to the size of matchs, so a list of 3 with a count of 50 is held as
     * given.
     */
    private int total_count;//	总数量
    private List<KQEventRankBean> event_rank;

    public ArrayList<KQMatchList> getMatchs() {
        return matchs;
    }

    public void setMatchs(ArrayList<KQMatchList> matchs) {
        this.matchs = matchs;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<KQEventRankBean> getEvent_rank() {
        return event_rank;
    }

    public void setEvent_rank(List<KQEventRankBean> event_rank) {
        this.event_rank = event_rank;
    }
}

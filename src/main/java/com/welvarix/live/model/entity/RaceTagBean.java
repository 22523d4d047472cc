/*
 * Holds three separate RaceBean lists under event, team and mixed, each set and read on its own
 * with no copying.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RaceTagBean implements Serializable {
    private ArrayList<RaceBean> event;
    private ArrayList<RaceBean> team;
    /**
     * mixed is a list in its own right. Nothing here derives it from event and team, so the three
     * lists can overlap or disagree.
     */
    private ArrayList<RaceBean> mixed;

    public ArrayList<RaceBean> getEvent() {
        return event;
    }

    public void setEvent(ArrayList<RaceBean> event) {
        this.event = event;
    }

    public ArrayList<RaceBean> getTeam() {
        return team;
    }

    public void setTeam(ArrayList<RaceBean> team) {
        this.team = team;
    }

    public ArrayList<RaceBean> getMixed() {
        return mixed;
    }

    public void setMixed(ArrayList<RaceBean> mixed) {
        this.mixed = mixed;
    }
}

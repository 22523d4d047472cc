/*
 * Three KQRaceBean lists grouped as event, team and mixed. Each is a plain get/set pair, so a list
 * the data leaves out stays null, and callers must check before iterating.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KQRaceTagBean implements Serializable {
    private ArrayList<KQRaceBean> event;
    private ArrayList<KQRaceBean> team;
    private ArrayList<KQRaceBean> mixed;

    public ArrayList<KQRaceBean> getEvent() {
        return event;
    }

    public void setEvent(ArrayList<KQRaceBean> event) {
        this.event = event;
    }

    public ArrayList<KQRaceBean> getTeam() {
        return team;
    }

    public void setTeam(ArrayList<KQRaceBean> team) {
        this.team = team;
    }

    public ArrayList<KQRaceBean> getMixed() {
        return mixed;
    }

    public void setMixed(ArrayList<KQRaceBean> mixed) {
        this.mixed = mixed;
    }
}

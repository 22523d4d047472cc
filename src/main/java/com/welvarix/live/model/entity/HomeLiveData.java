/*
 * Holds two KQHotLive lists, attent_anchors and rec_anchors, plus an int attent_count, as a
 * Serializable object with plain accessors.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeLiveData implements Serializable {


    private ArrayList<KQHotLive> attent_anchors;
    private ArrayList<KQHotLive> rec_anchors;
    /**
     * Stored apart from attent_anchors, so it can differ from that list's size and is 0 if never
     * set.
     */
    private int attent_count;


    public ArrayList<KQHotLive> getAttent_anchors() {
        return attent_anchors;
    }

    public void setAttent_anchors(ArrayList<KQHotLive> attent_anchors) {
        this.attent_anchors = attent_anchors;
    }

    public ArrayList<KQHotLive> getRec_anchors() {
        return rec_anchors;
    }

    public void setRec_anchors(ArrayList<KQHotLive> rec_anchors) {
        this.rec_anchors = rec_anchors;
    }


    public int getAttent_count() {
        return attent_count;
    }

    public void setAttent_count(int attent_count) {
        this.attent_count = attent_count;
    }
}

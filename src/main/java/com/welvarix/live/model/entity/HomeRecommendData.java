/*
 * Holds seven lists for one response: four of KQHotLive, plus one each of KQUserRegist,
 * KQMatchList and Announcement. Every getter returns the stored list itself and every setter
 * stores the reference it is given, so there is no copying and a caller editing a returned list
 * edits this object's list. Each list stays null until it is set.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeRecommendData implements Serializable {
    /**
     * hot, anchorm_lives, lives and srec_lives share one element type, so code written for one of
     * these lists works on any of them.
     */
    private ArrayList<KQHotLive> hot;
    /**
     * Holds KQUserRegist entries, while the other live lists hold KQHotLive.
     */
    private ArrayList<KQUserRegist> rec_anchors;
    private ArrayList<KQHotLive> anchorm_lives;
    private ArrayList<KQHotLive> lives;
    /**
     * rec_matchs holds KQMatchList entries, unlike the live lists.
     */
    private ArrayList<KQMatchList> rec_matchs;
    private ArrayList<Announcement> announcement;
    private ArrayList<KQHotLive> srec_lives;

    /**
     * May return null; check before iterating.
     */
    public ArrayList<KQHotLive> getHot() {
        return hot;
    }

    public void setHot(ArrayList<KQHotLive> hot) {
        this.hot = hot;
    }

    public ArrayList<KQUserRegist> getRec_anchors() {
        return rec_anchors;
    }

    public void setRec_anchors(ArrayList<KQUserRegist> rec_anchors) {
        this.rec_anchors = rec_anchors;
    }

    public ArrayList<KQHotLive> getLives() {
        return lives;
    }

    public void setLives(ArrayList<KQHotLive> lives) {
        this.lives = lives;
    }

    public ArrayList<KQMatchList> getRec_matchs() {
        return rec_matchs;
    }

    public void setRec_matchs(ArrayList<KQMatchList> rec_matchs) {
        this.rec_matchs = rec_matchs;
    }

    public ArrayList<KQHotLive> getSrec_lives() {
        return srec_lives;
    }

    public void setSrec_lives(ArrayList<KQHotLive> srec_lives) {
        this.srec_lives = srec_lives;
    }

    public ArrayList<KQHotLive> getAnchorm_lives() {
        return anchorm_lives;
    }

    public void setAnchorm_lives(ArrayList<KQHotLive> anchorm_lives) {
        this.anchorm_lives = anchorm_lives;
    }

    public ArrayList<Announcement> getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(ArrayList<Announcement> announcement) {
        this.announcement = announcement;
    }
}

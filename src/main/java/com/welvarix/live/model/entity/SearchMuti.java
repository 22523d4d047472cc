package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Each list is null, not empty, when the response leaves it out.
 */
public class SearchMuti implements Serializable {
    private ArrayList<AttentUser> anchors;
    private ArrayList<HotLive> lives;
    private ArrayList<MatchList> matches;

    public ArrayList<AttentUser> getAnchors() {
        return anchors;
    }

    public void setAnchors(ArrayList<AttentUser> anchors) {
        this.anchors = anchors;
    }

    public ArrayList<HotLive> getLives() {
        return lives;
    }

    public void setLives(ArrayList<HotLive> lives) {
        this.lives = lives;
    }

    public ArrayList<MatchList> getMatches() {
        return matches;
    }

    public void setMatches(ArrayList<MatchList> matches) {
        this.matches = matches;
    }
}

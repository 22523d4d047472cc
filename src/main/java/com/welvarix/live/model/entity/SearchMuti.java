/*
 * Bundles three lists (anchors, lives and matches), each behind a getter and setter that store the
 * given list itself. Because the class is Serializable, Java serialization of an instance succeeds
 * only if the KQAttentUser, KQHotLive and KQMatchList elements it holds are serializable too.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchMuti implements Serializable {
    private ArrayList<KQAttentUser> anchors;
    private ArrayList<KQHotLive> lives;
    private ArrayList<KQMatchList> matches;

    public ArrayList<KQAttentUser> getAnchors() {
        return anchors;
    }

    public void setAnchors(ArrayList<KQAttentUser> anchors) {
        this.anchors = anchors;
    }

    public ArrayList<KQHotLive> getLives() {
        return lives;
    }

    public void setLives(ArrayList<KQHotLive> lives) {
        this.lives = lives;
    }

    public ArrayList<KQMatchList> getMatches() {
        return matches;
    }

    public void setMatches(ArrayList<KQMatchList> matches) {
        this.matches = matches;
    }
}

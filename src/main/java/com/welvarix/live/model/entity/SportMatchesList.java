package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Same data as KQSportMatchList but with a different key for the list, so the two classes cannot be
 * swapped.
 */
public class SportMatchesList implements Serializable {

    private ArrayList<KQMatchList> matches;
    private int total_count;

    public ArrayList<KQMatchList> getMatches() {
        return matches;
    }

    public void setMatches(ArrayList<KQMatchList> matches) {
        this.matches = matches;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }
}

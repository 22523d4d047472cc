/*
 * Holds a count and a MatchList list behind getters only; the explicit no-arg constructor leaves
 * them as 0 and null.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SportMatchScoreList implements Serializable {

    private int count;

    private ArrayList<MatchList> list;

    public SportMatchScoreList() {
    }

    public ArrayList<MatchList> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}

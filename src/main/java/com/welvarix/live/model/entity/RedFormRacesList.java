/*
 * Pairs a count with a list of RedFormRace entries; with no setters, nothing in this class assigns
 * either field, so they start as 0 and null.
 */
package com.welvarix.live.model.entity;

import java.util.ArrayList;

public class RedFormRacesList {
    private int count;
    private ArrayList<RedFormRace> list;

    public ArrayList<RedFormRace> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}

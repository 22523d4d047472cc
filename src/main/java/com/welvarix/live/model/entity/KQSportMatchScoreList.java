/*
 * Read-only holder for a count and a KQMatchList list; with no setters, they stay 0 and null
 * unless set by reflection.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KQSportMatchScoreList implements Serializable {

    private int count;
    private ArrayList<KQMatchList> list;

    public ArrayList<KQMatchList> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}

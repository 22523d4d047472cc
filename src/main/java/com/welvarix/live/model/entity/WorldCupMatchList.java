/*
 * Wraps one page of World Cup matches in a single list, null until set or filled.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of World Cup matches.
 */
public class WorldCupMatchList implements Serializable {
    private ArrayList<KQMatchList> list;

    public ArrayList<KQMatchList> getList() { return list; }
    public void setList(ArrayList<KQMatchList> list) { this.list = list; }
}

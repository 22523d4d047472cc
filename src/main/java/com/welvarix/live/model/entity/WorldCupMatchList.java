package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of World Cup matches; date is the date the request asked for, set by the presenter.
 */
public class WorldCupMatchList implements Serializable {
    private ArrayList<KQMatchList> list;
    private String date;

    public ArrayList<KQMatchList> getList() { return list; }
    public void setList(ArrayList<KQMatchList> list) { this.list = list; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}

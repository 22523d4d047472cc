/*
 * Holds one row of per-match statistics with int values for each side, so home and away can be
 * compared or summed without parsing; neither has a setter.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One statistic of a match (type, e.g. "21" shots on target), home and away value.
 */
public class MatchData implements Serializable {
    private String id;
    private String type;
    private int home;
    private int away;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getHome() { return home; }
    public int getAway() { return away; }
}

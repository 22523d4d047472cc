/*
 * Holds a search target. The category and sport strings decide how target_id is interpreted, and
 * target_id is an int, so it reads 0 when absent. Only name has a setter.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A competition or team offered in the score search. target_category "event" or "team", sport
 * "football" or "basketball".
 */
public class KQRaceBean implements Serializable {
    private String name;
    private String target_category;
    private String sport;
    private int target_id;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTarget_category() { return target_category; }
    public String getSport() { return sport; }
    public int getTarget_id() { return target_id; }
}

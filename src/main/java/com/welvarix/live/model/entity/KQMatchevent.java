/*
 * Holds a competition's id, its full and short names and the current round, all as strings set
 * from outside. The class computes nothing, so a missing field simply reads as null.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * The competition a match belongs to.
 */
public class KQMatchevent implements Serializable {
    private String id;
    private String name_zh;
    private String short_name_zh;
    private String cur_round;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName_zh() { return name_zh; }
    public void setName_zh(String name_zh) { this.name_zh = name_zh; }
    public String getShort_name_zh() { return short_name_zh; }
    public void setShort_name_zh(String short_name_zh) { this.short_name_zh = short_name_zh; }
    public String getCur_round() { return cur_round; }
    public void setCur_round(String cur_round) { this.cur_round = cur_round; }
}

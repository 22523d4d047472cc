/*
 * Holds one match-day tab with the day both as a millisecond time and as a date string; the two
 * are set separately, so whoever builds the tab keeps them in step.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A match day tab of the World Cup page: time in ms and the date (yyyy-MM-dd).
 */
public class TimeClickBean implements Serializable {
    private boolean selected;
    private long time;
    private String date;

    public TimeClickBean(boolean selected, long time, String date) {
        this.selected = selected;
        this.time = time;
        this.date = date;
    }

    public TimeClickBean() {
    }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public boolean isSelected() { return selected; }
    /**
     * Reads the same field as isSelected, offered under a second getter name.
     */
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

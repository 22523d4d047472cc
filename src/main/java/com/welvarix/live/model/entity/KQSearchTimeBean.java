/*
 * Holds one selectable day of a date strip, with the date kept as text so it can be sent or
 * compared as a string without reformatting.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A day of the score date strip: label, date (yyyy-MM-dd), number of matches and selection.
 */
public class KQSearchTimeBean implements Serializable {
    private String text;
    private String upTime;
    /**
     * Set only through the constructor; there is no setter, so a changed match count needs a new
     * bean.
     */
    private int count;
    private boolean isSelected;

    public KQSearchTimeBean(String text, String upTime, int count, boolean isSelected) {
        this.text = text;
        this.upTime = upTime;
        this.count = count;
        this.isSelected = isSelected;
    }

    public KQSearchTimeBean() {
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getUpTime() { return upTime; }
    public void setUpTime(String upTime) { this.upTime = upTime; }
    public int getCount() { return count; }
    public boolean isSelected() { return isSelected; }
    /**
     * Only this bean's own flag changes; for a single choice across the strip, the caller clears
     * the flag on the other days.
     */
    public void setSelected(boolean isSelected) { this.isSelected = isSelected; }
}

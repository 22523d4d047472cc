/*
 * Carries the outcome of one red packet draw as text fields; category is stored here but not
 * interpreted, so deciding between the gift fields and gold_amount is up to the reader.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * What the user got from drawing a red packet: a gift (title, icon) or coins (gold_amount).
 */
public class KQRedPacketResult implements Serializable {
    private String category;
    private String icon;
    private String title;
    /**
     * No setter exists, so code can read this amount but not change it after the object is filled.
     */
    private String gold_amount;

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getGold_amount() { return gold_amount; }
}

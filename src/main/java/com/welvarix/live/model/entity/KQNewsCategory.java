/*
 * Keeps the displayed name apart from the category key, so renaming a tab does not change which
 * list is loaded. app_bg_img has no setter and is filled only by reflection.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A news tab: name, the category key to load and the background image of its list.
 */
public class KQNewsCategory implements Serializable {
    private String name;
    private String category;
    private String app_bg_img;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getApp_bg_img() { return app_bg_img; }
}

/*
 * Groups a category name and background image with its article list. news and app_bg_img have no
 * setters, so they are filled only by reflection-based parsing.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category block of the all-news page with its latest articles.
 */
public class KQMultipleNews implements Serializable {
    private String name;
    private String app_bg_img;
    private ArrayList<KQNews> news;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getApp_bg_img() { return app_bg_img; }
    public ArrayList<KQNews> getNews() { return news; }
}

/*
 * Groups recorded videos under one collection with a title, description, thumbnail and badge text.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A collection of recorded videos; hot is a number as text.
 */
public class VideoTapeBean implements Serializable {
    private String id;
    private String title;
    private String description;
    private String thumb_url;
    /**
     * Text, so sorting by it needs parsing: as strings, "9" sorts after "10".
     */
    private String hot;
    private String badge_text;
    private ArrayList<VideoBean> videos;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public String getThumb_url() { return thumb_url; }
    public String getHot() { return hot; }
    public void setHot(String hot) { this.hot = hot; }
    public String getBadge_text() { return badge_text; }
    /**
     * Only a getter; the list is null until filled, so callers check it before iterating.
     */
    public ArrayList<VideoBean> getVideos() { return videos; }
}

/*
 * Holds one recorded video's id, title, thumbnail and play address as text; the two URLs have only
 * getters, so they stay as received.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A recorded video.
 */
public class VideoBean implements Serializable {
    private String id;
    private String title;
    private String thumb_url;
    private String play_url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb_url() { return thumb_url; }
    public String getPlay_url() { return play_url; }
}

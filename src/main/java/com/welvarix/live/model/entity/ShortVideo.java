/*
 * Holds one short video's title, thumbnail and counts, all as text.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A short video of the micro-video list.
 */
public class ShortVideo implements Serializable {
    private String title;
    private String thumb_url;
    private String play_count;
    private String like_count;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb_url() { return thumb_url; }
    public String getPlay_count() { return play_count; }
    public String getLike_count() { return like_count; }
    /**
     * Only like_count and title can be set, so a like can be reflected locally while play_count
     * and thumb_url stay as received.
     */
    public void setLike_count(String like_count) { this.like_count = like_count; }
}

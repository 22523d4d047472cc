/*
 * Carries one comment's text, time, like count and author, all stored and returned as given.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One comment under a moment.
 */
public class KQMomentDetail implements Serializable {
    /**
     * Has a getter but no setter, so outside this class the id can only be filled by reflection,
     * for example by a deserializer.
     */
    private String id;
    private String content;
    private String create_time;
    private String like_count;
    private KQUser user;

    public String getId() { return id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public String getLike_count() { return like_count; }
    public void setLike_count(String like_count) { this.like_count = like_count; }
    public KQUser getUser() { return user; }
    public void setUser(KQUser user) { this.user = user; }
}

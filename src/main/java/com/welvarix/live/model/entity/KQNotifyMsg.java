/*
 * Holds who triggered a notice, which kind it was and when. category is an int, so an absent value
 * reads as 0, which is none of the known kinds; readers need a default branch for it.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * An interaction notice: category 1 liked a moment, 2 commented a moment, 3 liked a comment.
 */
public class KQNotifyMsg implements Serializable {
    private KQUser user;
    private int category;
    private String create_time;

    public KQUser getUser() { return user; }
    public void setUser(KQUser user) { this.user = user; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
}

/*
 * Pairs the operator's user record with the announcement text. The announcement has no setter and
 * is filled only by reflection.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * The operator account of a live room and its announcement (HTML).
 */
public class KQOper implements Serializable {
    private KQUser user;
    private String operate_announcement;

    public KQUser getUser() { return user; }
    public void setUser(KQUser user) { this.user = user; }
    public String getOperate_announcement() { return operate_announcement; }
}

/*
 * Pairs a KQUser with an intimacy value kept as a string. Either field may be null until it is
 * set.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A line of an anchor's contribution ranking: the user and the intimacy value reached.
 */
public class ContributeRank implements Serializable {
    private KQUser user;
    private String intimacy;

    public KQUser getUser() { return user; }
    public void setUser(KQUser user) { this.user = user; }
    public String getIntimacy() { return intimacy; }
    public void setIntimacy(String intimacy) { this.intimacy = intimacy; }
}

/*
 * Wraps only the ranked user; no score or position is held here.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One entry of an anchor's intimacy ranking.
 */
public class Intimacys implements Serializable {
    private KQUser user;

    public KQUser getUser() { return user; }
    public void setUser(KQUser user) { this.user = user; }
}

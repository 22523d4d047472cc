/*
 * Wraps the user record of one room manager; user is null until set, so callers check it before
 * reading its fields.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A room manager of the anchor's live room.
 */
public class KQRoomManager implements Serializable {
    private KQUserRegist user;

    public KQUserRegist getUser() { return user; }
    public void setUser(KQUserRegist user) { this.user = user; }
}

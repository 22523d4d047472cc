/*
 * Wraps one KQHotLive, so room details are read through getLive(), which is null when absent.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * Details of a live room.
 */
public class KQLiveInfo implements Serializable {
    private KQHotLive live;

    public KQHotLive getLive() { return live; }
    public void setLive(KQHotLive live) { this.live = live; }
}

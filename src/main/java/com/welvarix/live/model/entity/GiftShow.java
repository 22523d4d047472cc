/*
 * A serializable holder for one gift icon, with a plain getter and setter.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A gift shown on an anchor's profile.
 */
public class GiftShow implements Serializable {
    private String icon;

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}

/*
 * Holds one marquee text. Serializable, so it can be put into an Intent or Bundle as it is.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A line of the home announcement marquee.
 */
public class Announcement implements Serializable {
    private String content;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}

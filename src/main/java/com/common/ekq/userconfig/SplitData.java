/*
 * Plain holder of three strings and two int positions with getters and setters and no logic; the
 * strings start null and the positions 0 until set.
 */
package com.common.ekq.userconfig;

/**
 * A link found in a text: its title, target, the text after it and where it stands.
 */
public class SplitData {
    private String title;
    private String link;
    private String otherText;
    /**
     * Nothing here checks that startLinkIndex is at most endLinkIndex or that either lies inside
     * the text they point into.
     */
    private int startLinkIndex;
    private int endLinkIndex;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getOtherText() {
        return otherText;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public int getStartLinkIndex() {
        return startLinkIndex;
    }

    public void setStartLinkIndex(int startLinkIndex) {
        this.startLinkIndex = startLinkIndex;
    }

    public int getEndLinkIndex() {
        return endLinkIndex;
    }

    public void setEndLinkIndex(int endLinkIndex) {
        this.endLinkIndex = endLinkIndex;
    }
}

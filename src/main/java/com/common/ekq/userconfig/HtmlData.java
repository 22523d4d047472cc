/*
 * Plain holder of two strings with getters and setters; both start null, and nothing here checks
 * the colour's format.
 */
package com.common.ekq.userconfig;

/**
 * A phrase of text with the colour it is shown in.
 */
public class HtmlData {
    private String text;
    private String color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

/*
 * A serializable banner record. jump_url and jump_type have no setters, so in code they can only
 * be read, while title and image_url can also be set.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A banner of the home pages; jump_type "1" opens jump_url in the app, otherwise in the browser.
 */
public class Banners implements Serializable {
    private String title;
    private String image_url;
    private String jump_url;
    private String jump_type;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage_url() { return image_url; }
    public void setImage_url(String image_url) { this.image_url = image_url; }
    public String getJump_url() { return jump_url; }
    public String getJump_type() { return jump_type; }
}

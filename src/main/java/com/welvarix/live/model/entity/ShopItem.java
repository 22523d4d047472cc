/*
 * Describes one shop goods entry with its price as text and a packed list of thumbnail URLs.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A shop goods entry; thumb_urls is a comma-separated list.
 */
public class ShopItem implements Serializable {
    private String id;
    private String title;
    private String price;
    private String thumb_urls;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    /**
     * Only a getter; splitting "a,b,c" on commas yields three thumbnail URLs, while a value with
     * no comma yields one.
     */
    public String getThumb_urls() { return thumb_urls; }
}

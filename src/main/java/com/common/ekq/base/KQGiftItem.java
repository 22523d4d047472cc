/*
 * Holds one gift as four strings with plain getters and setters; price stays a string, so nothing
 * here checks or converts it. TAG is public with a setter but no getter, and being transient it is
 * left out when the object is serialized.
 */
package com.common.ekq.base;

import com.example.sharelib.GiftData;

/**
 * One gift of the player's gift list (api/Gift/getGiftList): id, title, icon url and price.
 * TAG is set by the gift panels: 1 marks the selected gift, 0 the others. It extends GiftData so
 * a gift can be handed to the player callbacks that take GiftData.
 */
public class KQGiftItem extends GiftData {
    private String id;
    private String title;
    private String icon;
    private String price;
    public transient int TAG;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public void setTAG(int TAG) { this.TAG = TAG; }
}

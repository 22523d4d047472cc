/*
 * Describes one exchangeable item with its price, validity window, description and a nested
 * category that carries only a title.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A mall item that can be exchanged for coins; status 1 when it can be exchanged.
 */
public class KQGood implements Serializable {
    private int id;
    /**
     * status is an int that stays 0 when its key is missing, and 0 is not 1, so an item without a
     * status reads as not exchangeable.
     */
    private int status;
    private String title;
    private String img_url;
    /**
     * price and the two dates are strings, so checks against a balance or the current time must
     * parse them first; img_url, start_date, expire_date and describe have no setters.
     */
    private String price;
    private String start_date;
    private String expire_date;
    private String describe;
    private Category category;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg_url() { return img_url; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStart_date() { return start_date; }
    public String getExpire_date() { return expire_date; }
    public String getDescribe() { return describe; }
    public Category getCategory() { return category; }
    public void setCategory(Category category) { this.category = category; }

    /**
     * Category implements Serializable because a Serializable KQGood holds it; without that,
     * serializing a good that has a category would throw.
     */
    public static class Category implements Serializable {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}

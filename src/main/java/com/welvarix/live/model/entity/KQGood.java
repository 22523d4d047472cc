package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A mall item that can be exchanged for coins.
 */
public class KQGood implements Serializable {
    private int id;
    private String title;
    private String img_url;
    private String price;
    private String start_date;
    private String expire_date;
    private String describe;
    private Category category;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStart_date() { return start_date; }
    public void setStart_date(String start_date) { this.start_date = start_date; }
    public String getExpire_date() { return expire_date; }
    public void setExpire_date(String expire_date) { this.expire_date = expire_date; }
    public String getDescribe() { return describe; }
    public void setDescribe(String describe) { this.describe = describe; }
    public Category getCategory() { return category; }
    public void setCategory(Category category) { this.category = category; }

    public static class Category implements Serializable {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}

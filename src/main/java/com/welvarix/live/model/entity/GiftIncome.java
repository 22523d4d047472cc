/*
 * An income line with an optional nested gift, of which only the title is held. Content, coin
 * count and creation time are plain strings, and any field may be null until it is set.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One income line of an anchor: a received gift or another income (content).
 */
public class GiftIncome implements Serializable {
    private Gift gift;
    private String content;
    private String coin_count;
    private String create_time;

    public Gift getGift() { return gift; }
    public void setGift(Gift gift) { this.gift = gift; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCoin_count() { return coin_count; }
    public void setCoin_count(String coin_count) { this.coin_count = coin_count; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }

    /**
     * Serializable as well, so a whole income line serializes together with its gift.
     */
    public static class Gift implements Serializable {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}

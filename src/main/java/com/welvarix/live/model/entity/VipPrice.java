/*
 * Holds one membership tier's price and bonus coins, both as text so they display exactly as
 * received.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * A membership tier: price and the coins given with it.
 */
public class VipPrice implements Serializable {
    private String price;
    private String gold;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getGold() { return gold; }
    public void setGold(String gold) { this.gold = gold; }
}

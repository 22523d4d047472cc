/*
 * Describes one returned red packet with text fields for display and int counts, so arithmetic on
 * amount and goldAmount needs no parsing.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One red packet returned to the user; a coin packet returned goldAmount * amount coins.
 */
public class KQReturnHistory implements Serializable {
    private String category;
    private String icon;
    private String nickName;
    private String createTime;
    private String orderTime;
    private int amount;
    /**
     * Coins per packet; with goldAmount 100 and amount 3 the return is 100 * 3 = 300 coins. Like
     * orderTime and lmoId it has no setter.
     */
    private int goldAmount;
    private int lmoId;

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getOrderTime() { return orderTime; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getGoldAmount() { return goldAmount; }
    public int getLmoId() { return lmoId; }
}

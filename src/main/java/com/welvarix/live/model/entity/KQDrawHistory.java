/*
 * Records one drawn red packet as strings: what it was, who sent it, what it paid out and when,
 * plus the int lmoId.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One red packet the user drew.
 */
public class KQDrawHistory implements Serializable {
    private String category;
    private String icon;
    private String title;
    private String amount;
    /**
     * goldAmount has a getter but no setter, so only deserialization fills it; amount and
     * goldAmount are separate strings and neither is derived from the other.
     */
    private String goldAmount;
    private String nickName;
    private String senderFromText;
    /**
     * createTime is text, so sorting entries by it compares characters unless a caller parses it
     * into a time first.
     */
    private String createTime;
    /**
     * lmoId is read-only like goldAmount and stays 0 when its key is absent, which cannot be told
     * apart from a real 0.
     */
    private int lmoId;

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getGoldAmount() { return goldAmount; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getSenderFromText() { return senderFromText; }
    public void setSenderFromText(String senderFromText) { this.senderFromText = senderFromText; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public int getLmoId() { return lmoId; }
}

/*
 * Holds one winner row of a red packet draw as a plain serializable bean; every field is text, so
 * amounts stay strings until a caller parses them.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * One winner of a red packet.
 */
public class KQRedPacketRecord implements Serializable {
    private String nick_name;
    private String category;
    private String icon;
    /**
     * Unlike the other fields it has only a getter, so once the object is filled, code can read
     * the amount but never change it.
     */
    private String gold_amount;

    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getGold_amount() { return gold_amount; }
}

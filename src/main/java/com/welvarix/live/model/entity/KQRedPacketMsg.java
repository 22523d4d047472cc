/*
 * Carries one red packet announcement: the sender, the room and anchor ids, the only_attent and
 * only_room flags, and the contents, which are either a coin amount or a list of gift items. The
 * item list reuses KQRedpacketList.KQGiftBean.ItemsBean, so a change to that nested type changes
 * this format too. Amount and item count are strings, while the time window is held in longs.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A red packet that can be drawn in a live room. category "gift" (items) or "gold" (amount coins);
 * it can be drawn until create_time_stamp + duration_seconds (seconds).
 */
public class KQRedPacketMsg implements Serializable {
    private String orderid;
    private String anchoid;
    private String liveid;
    private String only_attent;
    private String only_room;
    private String category;
    private String amount;
    private String item_count;
    /**
     * The draw deadline is create_time_stamp + duration_seconds, for example 1000 + 60 = 1060.
     * Both fields are in seconds, so compare the deadline with System.currentTimeMillis() / 1000.
     */
    private long create_time_stamp;
    private long duration_seconds;
    private KQUser sender;
    /**
     * Relevant to the gift category. It stays null when not supplied, so check it before
     * iterating.
     */
    private List<KQRedpacketList.KQGiftBean.ItemsBean> items;

    public String getOrderid() { return orderid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
    public String getAnchoid() { return anchoid; }
    public void setAnchoid(String anchoid) { this.anchoid = anchoid; }
    public String getLiveid() { return liveid; }
    public void setLiveid(String liveid) { this.liveid = liveid; }
    public String getOnly_attent() { return only_attent; }
    public void setOnly_attent(String only_attent) { this.only_attent = only_attent; }
    public String getOnly_room() { return only_room; }
    public void setOnly_room(String only_room) { this.only_room = only_room; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getItem_count() { return item_count; }
    public void setItem_count(String item_count) { this.item_count = item_count; }
    public long getCreate_time_stamp() { return create_time_stamp; }
    public void setCreate_time_stamp(long create_time_stamp) { this.create_time_stamp = create_time_stamp; }
    public long getDuration_seconds() { return duration_seconds; }
    public void setDuration_seconds(long duration_seconds) { this.duration_seconds = duration_seconds; }
    public KQUser getSender() { return sender; }
    public void setSender(KQUser sender) { this.sender = sender; }
    public List<KQRedpacketList.KQGiftBean.ItemsBean> getItems() { return items; }
    public void setItems(List<KQRedpacketList.KQGiftBean.ItemsBean> items) { this.items = items; }
}

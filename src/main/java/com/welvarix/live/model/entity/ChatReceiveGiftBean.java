/*
 * A read-only gift record: every field has only a getter. count is kept as a string, so callers
 * must parse it for any arithmetic.
 */
package com.welvarix.live.model.entity;

import com.welvarix.live.bean.KQMessageData;

import java.io.Serializable;

/**
 * A gift received in a room (the "gift" of an IM GiftAnimation message), handed to the gift banner:
 * who sent it, which gift (title, icon) and how many.
 */
public class ChatReceiveGiftBean implements Serializable {
    private KQMessageData.MessageChat.Sender sender;
    private String title;
    private String icon;
    private String count;

    public KQMessageData.MessageChat.Sender getSender() { return sender; }
    public String getTitle() { return title; }
    public String getIcon() { return icon; }
    public String getCount() { return count; }
}

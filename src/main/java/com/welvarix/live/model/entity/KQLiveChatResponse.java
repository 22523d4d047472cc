/*
 * Pairs the chat data with a type string that callers set and read as the chat state changes.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * The private-chat entry of a live room; type is the chat state kept by the chat page.
 */
public class KQLiveChatResponse implements Serializable {
    private KQChatData data;
    /**
     * type is null until something sets it or parsing fills it.
     */
    private String type;

    public KQChatData getData() { return data; }
    public void setData(KQChatData data) { this.data = data; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}

/*
 * Carries one unread total in a public int field; getUnReadCount widens it to long, so a count of
 * 7 reads back as 7L.
 */
package com.welvarix.live.model.entity;

/**
 * Posted when the private chat list has counted the unread messages of all conversations. The
 * poster sets the field as an int; the home screen reads it as a long.
 */
public class KQUpdateUnReadMsgEvent {
    public int unReadCount;

    public long getUnReadCount() {
        return unReadCount;
    }
}

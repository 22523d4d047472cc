/*
 * Holds the IM group id constant for the notification room.
 */
package com.welvarix.live.im;

public class KQImGroupId {

    public static final String NOTIFY_ROOM = "NOTIFY_ROOM"; // 通知室

}

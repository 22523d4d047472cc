/*
 * IM user ids for the administrator and broadcast accounts, as plain static strings.
 */
package com.welvarix.live.im;

public class KQImUserId {

    public static String ADMINISTRATOR = "administrator"; // 管理员
    public static String BROADCAST = "broadcast"; // 广播

}

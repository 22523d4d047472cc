/*
 * Throttles clicks through one static timestamp shared by all callers: canClick passes only 500 ms
 * or more after the last passed call.
 */
package com.common.ekq.utils;

public class ClickUtil {
    private static long sLastClickTime;

    public static boolean canClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - sLastClickTime;
        // Rejected calls leave the timestamp alone, so calls at 300 ms and 600 ms after an
        // accepted one return false, then true.
        boolean canClick = interval >= 500;
        if (canClick) {
            sLastClickTime = currentTimeMillis;
        }
        return canClick;
    }

}

/*
 * Throttles clicks: canClick returns true at most once per 500 ms, tracked in a static time shared
 * by all callers.
 */
package com.tencent.liteav.demo.play.utils;

public class ClickUtil {
    private static long sLastClickTime;

    public static boolean canClick() {
        long time = System.currentTimeMillis();
        if (time - sLastClickTime < 500) {
            return false;
        }
        sLastClickTime = time;
        return true;
    }
}

/*
 * Formats a count of seconds as a two-field minute:second countdown label.
 */
package com.welvarix.live.util;

import java.util.Locale;

/**
 * Countdown text helpers.
 */
public class KQTimeTools {

    /**
     * Seconds as "mm:ss", e.g. 125 gives "02:05"; a negative value shows "00:00" and an hour or
     * more keeps counting minutes ("75:00").
     */
    public static String getMinSecond(long seconds) {
        if (seconds < 0) seconds = 0;
        // Locale.US keeps ASCII digits whatever the device language. For example, 3725 seconds
        // shows "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

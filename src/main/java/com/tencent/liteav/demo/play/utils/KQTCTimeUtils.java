// The player module's time formatter: only the members this app calls.
package com.tencent.liteav.demo.play.utils;

import java.util.Locale;

public class KQTCTimeUtils {

    /** Seconds as "mm:ss", or "hh:mm:ss" from one hour on: 75 gives "01:15", 3725 gives "01:02:05". */
    public static String formattedTime(long second) {
        // Negative input prints as 00:00.
        if (second < 0) second = 0;
        // Hours have no upper bound and %02d widens past two digits, so 360000 s gives 100:00:00.
        long h = second / 3600, m = second % 3600 / 60, s = second % 60;
        // Locale.ROOT keeps ASCII digits whatever the device locale is.
        return h > 0 ? String.format(Locale.ROOT, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }
}

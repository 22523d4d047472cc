/*
 * Builds a user-agent string for sign-in requests. It uses the web view's default agent when one
 * can be created and the http.agent system property otherwise, then filters the result to
 * printable ASCII.
 */
package com.welvarix.live.util;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Device facts sent with sign-in requests.
 */
public class KQDeviceUtils {

    /**
     * The web view's default user agent, or the system http.agent when no web view is available.
     * Characters outside printable ASCII are dropped so the value is safe in a request.
     */
    public static String getUA(Context context) {
        String ua = null;
        try {
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // no web view provider on this device
        }
        // The empty default of getProperty means that, when neither source gives a value, the loop
        // below sees an empty string and never null.
        if (ua == null) ua = System.getProperty("http.agent", "");
        StringBuilder sb = new StringBuilder(ua.length());
        for (int i = 0; i < ua.length(); i++) {
            char c = ua.charAt(i);
            // Keeps 0x20 through 0x7e, so a tab, a newline or an accented letter such as é is
            // dropped.
            if (c >= 0x20 && c < 0x7f) sb.append(c);
        }
        return sb.toString();
    }
}

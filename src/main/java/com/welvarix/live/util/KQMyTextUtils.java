/*
 * A string made only of whitespace, such as a single space, counts as non-empty here.
 */
package com.welvarix.live.util;

import android.text.TextUtils;

/**
 * null 或 "" 时返回 true
 */
public class KQMyTextUtils {
    public static boolean isEmpty(String text) {
        if (text == null) {
            return true;
        }
        if (TextUtils.equals(text, "")) {
            return true;
        }
        return false;
    }
}

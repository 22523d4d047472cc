/*
 * Looks up string resources through the KQApp instance, so any class can call it.
 */
package com.welvarix.live.util;

import com.welvarix.live.base.KQApp;

/**
 * Reads string resources without a context at hand.
 */
public class KQWordUtil {
    public static String getString(int resId) {
        return KQApp.getInstance().getString(resId);
    }
}

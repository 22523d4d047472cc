/*
 * Gives one shared instance. The static isIs_check answers false on every call, and finish()
 * counts each call in refusals, writing a warning to the log only on the first call, since the
 * comparison sees the old value.
 */
package com.common.ekq.base;

import android.util.Log;

/**
 * Stand-in for the vendor SDK check that guards the user data (not served, not rebuilt). The check
 * is never passed here: isIs_check() always answers false, so callers take their refusal path and
 * call finish(), which only records the refusal.
 */
public class MySDK {
    private static final MySDK instance = new MySDK();
    private int refusals;

    public static MySDK getInstance() {
        return instance;
    }

    public static boolean isIs_check() {
        return false;
    }

    public void finish() {
        if (refusals++ == 0) {
            Log.w("MySDK", "SDK check not passed (stand-in)");
        }
    }
}

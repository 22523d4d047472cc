// Stand-in for umeng's UMConfigure (the served umeng common SDK does not load under Robolectric):
// only the members this app calls. Initialising starts nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}

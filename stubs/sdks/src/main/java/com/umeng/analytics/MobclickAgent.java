// Stand-in for umeng analytics' MobclickAgent (the served umeng common SDK does not load under
// Robolectric: its classes fail verification): only the members this app calls. Events are
// counted in memory and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    private static int events;

    public static void onEventObject(Context context, String eventId, Map<String, ?> data) {
        events++;
    }

    public static void onProfileSignOff() {
    }

    public static void onKillProcess(Context context) {
    }
}

// Stand-in for the OpenInstall SDK (not served): only the members this app calls; no install data is ever reported.
package com.fm.openinstall;

import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {
    /** There is no wake-up data, so the adapter is never called. */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
    }

    /**
     * Sends nothing; OpenInstall reports the registration.
     */
    public static void reportRegister() {
    }
}

// The player module's usage reporter: only the members this app calls. Nothing is
// sent anywhere; the event is only written to the log.
package com.tencent.liteav.demo.play.net;

import android.util.Log;

public class KQLogReport {
    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final KQLogReport INSTANCE = new KQLogReport();

    public static KQLogReport getInstance() {
        return INSTANCE;
    }

    public void uploadLogs(String action, long usedTime, int fileId) {
        // Only logs at info level under the tag KQLogReport. Callers get no result and no error
        // back.
        Log.i("KQLogReport", action + " usedTime=" + usedTime + " fileId=" + fileId);
    }
}

// Stand-in for the Tencent player SDK's TXLiveBase (native library not usable here): only the members this app
// calls. The licence check stays in force: no licence can be verified here, so setLicence always reports a failed
// load (never result 0) to the listener, on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {
    /** The result reported for every licence load: anything but 0 means the licence is not valid. */
    public static final int LICENCE_NOT_VERIFIED = -1;

    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private static TXLiveBaseListener listener;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static void setListener(TXLiveBaseListener l) {
        listener = l;
    }

    public void setLicence(Context context, String url, String key) {
        final TXLiveBaseListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.onLicenceLoaded(LICENCE_NOT_VERIFIED, "licence cannot be verified in this build"));
        }
    }
}

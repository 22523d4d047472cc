// Stand-in for the OAID library (not served): only the members this app calls; OAID is reported as unsupported.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    /** Calls onOAIDGetError on the caller's thread. */
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}

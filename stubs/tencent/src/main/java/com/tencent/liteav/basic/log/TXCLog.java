// Stand-in for the Tencent player SDK's TXCLog (native library not usable here): writes to android.util.Log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

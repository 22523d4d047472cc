// Stand-in for the Tencent player SDK's TXLiveBaseListener (native library not usable here): only the members this
// app calls.
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    public void onLicenceLoaded(int result, String reason) {
    }
}

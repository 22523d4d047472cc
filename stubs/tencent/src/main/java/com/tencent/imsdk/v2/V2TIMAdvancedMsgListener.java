// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}

// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
// Offline push is not modelled; the type only exists for sendMessage's signature.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}

// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    String groupID;
    int memberCount;

    public String getGroupID() {
        return groupID;
    }

    public int getMemberCount() {
        return memberCount;
    }
}

// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    String userID;
    int resultCode;
    String resultInfo = "";
    int resultType;

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    /** 0 none, 1 in my list, 2 in the other's list, 3 both ways. */
    public int getResultType() {
        return resultType;
    }
}

// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        return c;
    }
}

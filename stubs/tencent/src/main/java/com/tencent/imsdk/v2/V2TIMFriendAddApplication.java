// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    final String userID;
    int addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public int getAddType() {
        return addType;
    }

    /** V2TIMFriendInfo.V2TIM_FRIEND_TYPE_SINGLE (into the caller's list only) or _BOTH (both lists). */
    public void setAddType(int addType) {
        this.addType = addType;
    }
}

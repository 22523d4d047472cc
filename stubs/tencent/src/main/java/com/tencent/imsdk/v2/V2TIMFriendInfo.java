// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    String userID;
    V2TIMUserFullInfo userProfile;

    public String getUserID() {
        return userID;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}

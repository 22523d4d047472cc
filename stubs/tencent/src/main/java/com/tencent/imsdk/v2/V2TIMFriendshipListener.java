// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMFriendshipListener {
    public void onFriendListAdded(List<V2TIMFriendInfo> users) {
    }

    public void onFriendListDeleted(List<String> userList) {
    }

    public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
    }
}

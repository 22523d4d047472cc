// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
// Group membership lives in V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /** memberCount counts the users who joined in this process; an unknown group gives resultCode 10010. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.loginUser == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMGroupInfoResult> out = new ArrayList<>();
        for (String id : groupIDList != null ? groupIDList : new ArrayList<String>()) {
            Set<String> members = im.groups.get(id);
            V2TIMGroupInfoResult r = new V2TIMGroupInfoResult();
            if (members == null) {
                r.resultCode = V2TIMManager.ERR_GROUP_NOT_FOUND;
                r.resultMessage = "group not found";
            } else {
                r.resultMessage = "";
                r.groupInfo = new V2TIMGroupInfo();
                r.groupInfo.groupID = id;
                r.groupInfo.memberCount = members.size();
            }
            out.add(r);
        }
        V2TIMManager.ok(callback, out);
    }
}

// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
// Friend lists live in V2TIMManager; every application is accepted at once.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        V2TIMManager.addOnce(V2TIMManager.getInstance().friendshipListeners, listener);
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        V2TIMManager.getInstance().friendshipListeners.remove(listener);
    }

    public void addFriend(V2TIMFriendAddApplication application,
                          V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.loginUser;
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (application == null || application.userID == null || application.userID.isEmpty()) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid userID");
            return;
        }
        String other = application.userID;
        boolean added = im.friendsOf(me).add(other);
        if (application.addType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH) {
            im.friendsOf(other).add(me);
        }
        if (added) {
            List<V2TIMFriendInfo> list = new ArrayList<>(Collections.singletonList(friendInfo(other)));
            V2TIMManager.post(() -> {
                for (V2TIMFriendshipListener l : im.friendshipListeners) {
                    l.onFriendListAdded(list);
                }
            });
        }
        // The result here always has resultCode 0 and an empty resultInfo, even when other was
        // already a friend (added is false). The real SDK reports per-user outcomes, such as an
        // existing friend or an application still waiting for approval, through resultCode and
        // resultInfo.
        V2TIMFriendOperationResult result = new V2TIMFriendOperationResult();
        result.userID = other;
        V2TIMManager.ok(callback, result);
    }

    /** checkType V2TIMFriendInfo.V2TIM_FRIEND_TYPE_SINGLE looks at the caller's list only, _BOTH at both lists. */
    public void checkFriend(List<String> userIDList, int checkType,
                            V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String me = im.loginUser;
        if (me == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendCheckResult> out = new ArrayList<>();
        for (String id : userIDList != null ? userIDList : Collections.<String>emptyList()) {
            boolean mine = im.friendsOf(me).contains(id);
            boolean theirs = checkType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH && im.friendsOf(id).contains(me);
            V2TIMFriendCheckResult r = new V2TIMFriendCheckResult();
            r.userID = id;
            r.resultType = mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0;
            out.add(r);
        }
        V2TIMManager.ok(callback, out);
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.loginUser == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMFriendInfo> out = new ArrayList<>();
        for (String id : im.friendsOf(im.loginUser)) {
            out.add(friendInfo(id));
        }
        V2TIMManager.ok(callback, out);
    }

    private static V2TIMFriendInfo friendInfo(String userID) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.userID = userID;
        info.userProfile = V2TIMManager.getInstance().user(userID).copy();
        return info;
    }
}

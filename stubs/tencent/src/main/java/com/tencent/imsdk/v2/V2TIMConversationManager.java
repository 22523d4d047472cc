// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
// State lives in V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** Newest conversation first; nextSeq is the index to continue from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.loginUser == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>(im.mine().values());
        all.sort((a, b) -> Long.compare(b.order, a.order));
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        V2TIMConversationResult result = new V2TIMConversationResult();
        result.conversationList = new ArrayList<>();
        for (V2TIMConversation c : all.subList(from, to)) {
            result.conversationList.add(im.snapshot(c));
        }
        result.nextSeq = to;
        result.finished = to >= all.size();
        V2TIMManager.ok(callback, result);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.addOnce(V2TIMManager.getInstance().conversationListeners, listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.remove(listener);
    }

    /** Clears the whole unread count of the conversation ("c2c_" + userID or "group_" + groupID). */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        // cleanTimestamp and cleanSequence are ignored here, so every call zeroes the whole count;
        // the real SDK clears only up to a non-zero timestamp (one-to-one) or sequence (group).
        V2TIMManager.getInstance().markRead(conversationID, callback);
    }
}

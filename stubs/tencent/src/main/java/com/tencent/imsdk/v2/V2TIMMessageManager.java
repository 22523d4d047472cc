// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
// State and delivery live in V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        return m;
    }

    /**
     * Sends to groupID when that is set, otherwise to receiver. priority, onlineUserOnly and offlinePushInfo are
     * not modelled. On success the callback gets message itself, filled in (id, time, sender).
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        return V2TIMManager.getInstance().send(message, receiver, groupID, callback);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.addOnce(V2TIMManager.getInstance().advancedListeners, listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedListeners.remove(listener);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getInstance().markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        V2TIMManager.getInstance().markRead("group_" + groupID, callback);
    }

    /** Newest first: up to count messages with userID older than lastMsg (or the newest when lastMsg is null). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.loginUser == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> out = new ArrayList<>();
        V2TIMConversation c = im.mine().get("c2c_" + userID);
        if (c != null) {
            int end = c.messages.size();
            for (int i = 0; lastMsg != null && i < c.messages.size(); i++) {
                if (Objects.equals(c.messages.get(i).msgID, lastMsg.msgID)) {
                    end = i;
                    break;
                }
            }
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(c.messages.get(i));
            }
        }
        V2TIMManager.ok(callback, out);
    }
}

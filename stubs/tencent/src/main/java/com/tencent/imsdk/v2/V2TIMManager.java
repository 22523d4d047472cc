// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
// The IM lives in memory inside this process: one user is logged in at a time; profiles, group membership,
// one-to-one and group messages, conversations and friends are kept per user id for the life of the process.
// A message reaches the listeners here when the logged-in user is its receiver or a member of its group, never
// for the user's own sends. Callbacks and listener calls are posted to the main thread. The two standIn* methods
// at the end are stand-in hooks (not in the real SDK) that play the server and the other side of a chat, and
// standInReset empties the whole state (the state outlives activities, so tests sharing a JVM need it).
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private boolean initialized;
    String loginUser;
    private long seq;
    private final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMFriendshipListener> friendshipListeners = new CopyOnWriteArrayList<>();

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** Fails (false) for sdkAppID 0, as the real SDK does for an unset application id. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID == 0) {
            return false;
        }
        initialized = true;
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) {
                l.onConnecting();
                l.onConnectSuccess();
            }
        });
        return true;
    }

    public void unInitSDK() {
        initialized = false;
        loginUser = null;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        addOnce(sdkListeners, listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Any non-empty signature is accepted: there is no server here to verify it. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_NOT_INITIALIZED, "sdk not initialized");
        } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid userID or userSig");
        } else {
            loginUser = userID;
            user(userID);
            ok(callback);
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        ok(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public long getServerTime() {
        // This reads the device clock, unlike the real SDK, which returns the IM server's time in
        // seconds.
        return System.currentTimeMillis() / 1000;
    }

    /** Joining a group one is already in succeeds again. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(groupID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid groupID");
        } else {
            // An unknown groupID creates the group here, with the caller as its first member, and
            // message is ignored; the real SDK fails for a group that does not exist.
            groups.computeIfAbsent(groupID, k -> new LinkedHashSet<>()).add(loginUser);
            ok(callback);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        Set<String> members = groups.get(groupID);
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (members == null || !members.remove(loginUser)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
        } else {
            ok(callback);
        }
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        addOnce(simpleListeners, listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(MESSAGE_MANAGER.createTextMessage(text), userID, null, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // priority is ignored here, unlike the real SDK, which sends it along with the message.
        return send(MESSAGE_MANAGER.createTextMessage(text), null, groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority,
                                         V2TIMValueCallback<V2TIMMessage> callback) {
        // priority is ignored here as well.
        return send(MESSAGE_MANAGER.createCustomMessage(customData), null, groupID, callback);
    }

    /** Returns the profiles of the known users among userIDList (known from login, setSelfInfo or standInPutUser). */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> out = new ArrayList<>();
        if (userIDList != null) {
            for (String id : userIDList) {
                V2TIMUserFullInfo info = users.get(id);
                if (info != null) {
                    out.add(info.copy());
                }
            }
        }
        ok(callback, out);
    }

    /** Fields left null are not changed. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (info != null) {
            V2TIMUserFullInfo me = user(loginUser);
            if (info.nickName != null) me.nickName = info.nickName;
            if (info.faceUrl != null) me.faceUrl = info.faceUrl;
        }
        ok(callback);
    }

    // ---- shared by the managers ----

    String send(V2TIMMessage msg, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        boolean group = !TextUtils.isEmpty(groupID);
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (msg == null || (!group && TextUtils.isEmpty(receiver))) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid message or receiver");
        } else if (group && !groups.getOrDefault(groupID, Collections.emptySet()).contains(loginUser)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a group member");
        } else {
            deliver(loginUser, group ? null : receiver, group ? groupID : null, msg);
            ok(callback, msg);
            return msg.msgID;
        }
        return null;
    }

    private void deliver(String from, String to, String groupID, V2TIMMessage msg) {
        V2TIMUserFullInfo sender = user(from);
        msg.msgID = "msg-" + (++seq);
        msg.timestamp = getServerTime();
        msg.sender = from;
        msg.nickName = sender.nickName;
        msg.faceUrl = sender.faceUrl;
        msg.userID = to;
        msg.groupID = groupID;
        msg.self = from.equals(loginUser);
        Set<String> owners = new LinkedHashSet<>();
        if (groupID == null) {
            owners.add(from);
            owners.add(to);
        } else {
            owners.addAll(groups.getOrDefault(groupID, Collections.emptySet()));
        }
        for (String owner : owners) {
            boolean self = owner.equals(from);
            String peer = groupID != null ? groupID : self ? to : from;
            String id = (groupID != null ? "group_" : "c2c_") + peer;
            Map<String, V2TIMConversation> list = conversations.computeIfAbsent(owner, k -> new LinkedHashMap<>());
            V2TIMConversation c = list.get(id);
            boolean created = c == null;
            if (created) {
                c = new V2TIMConversation();
                c.conversationID = id;
                c.type = groupID != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
                c.groupID = groupID;
                c.userID = groupID != null ? null : peer;
                list.put(id, c);
            }
            V2TIMMessage copy = msg.copy(self);
            if (groupID == null) copy.userID = peer;
            c.messages.add(copy);
            c.lastMessage = copy;
            c.order = ++seq;
            if (!self) c.unreadCount++;
            if (owner.equals(loginUser)) {
                if (!self) notifyMessage(copy);
                notifyConversation(c, created, !self);
            }
        }
    }

    private void notifyMessage(V2TIMMessage m) {
        V2TIMUserFullInfo from = user(m.sender).copy();
        V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo();
        member.userID = from.userID;
        member.nickName = from.nickName;
        member.faceUrl = from.faceUrl;
        String text = m.textElem != null ? m.textElem.text : null;
        byte[] data = m.customElem != null ? m.customElem.data : null;
        post(() -> {
            for (V2TIMAdvancedMsgListener l : advancedListeners) {
                l.onRecvNewMessage(m);
            }
            for (V2TIMSimpleMsgListener l : simpleListeners) {
                if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    if (m.groupID == null) l.onRecvC2CTextMessage(m.msgID, from, text);
                    else l.onRecvGroupTextMessage(m.msgID, m.groupID, member, text);
                } else if (m.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    if (m.groupID == null) l.onRecvC2CCustomMessage(m.msgID, from, data);
                    else l.onRecvGroupCustomMessage(m.msgID, m.groupID, member, data);
                }
            }
        });
    }

    private void notifyConversation(V2TIMConversation c, boolean created, boolean unreadChanged) {
        List<V2TIMConversation> list = new ArrayList<>(Collections.singletonList(snapshot(c)));
        long total = 0;
        for (V2TIMConversation each : mine().values()) {
            total += each.unreadCount;
        }
        long unread = total;
        post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                if (created) l.onNewConversation(list);
                else l.onConversationChanged(list);
                if (unreadChanged) l.onTotalUnreadMessageCountChanged(unread);
            }
        });
    }

    /** The logged-in user's conversations (live objects). */
    Map<String, V2TIMConversation> mine() {
        Map<String, V2TIMConversation> list = conversations.get(loginUser);
        return list != null ? list : Collections.emptyMap();
    }

    V2TIMConversation snapshot(V2TIMConversation c) {
        V2TIMConversation s = new V2TIMConversation();
        s.conversationID = c.conversationID;
        s.type = c.type;
        s.userID = c.userID;
        s.groupID = c.groupID;
        s.unreadCount = c.unreadCount;
        s.lastMessage = c.lastMessage;
        if (c.userID != null) {
            V2TIMUserFullInfo peer = user(c.userID);
            s.showName = TextUtils.isEmpty(peer.nickName) ? peer.userID : peer.nickName;
            s.faceUrl = peer.faceUrl;
        } else {
            s.showName = c.groupID;
        }
        return s;
    }

    void markRead(String conversationID, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation c = mine().get(conversationID);
        if (c != null && c.unreadCount > 0) {
            c.unreadCount = 0;
            notifyConversation(c, false, true);
        }
        ok(callback);
    }

    V2TIMUserFullInfo user(String userID) {
        return users.computeIfAbsent(userID, k -> {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.userID = k;
            return info;
        });
    }

    Set<String> friendsOf(String userID) {
        return friends.computeIfAbsent(userID, k -> new LinkedHashSet<>());
    }

    static <T> void addOnce(List<T> list, T item) {
        if (item != null && !list.contains(item)) list.add(item);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void ok(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    // ---- stand-in hooks (not in the real SDK) ----

    /** Stand-in hook: records a user's profile, as the app's server would import it into the IM service. */
    public void standInPutUser(String userID, String nickName, String faceUrl) {
        V2TIMUserFullInfo info = user(userID);
        info.nickName = nickName;
        info.faceUrl = faceUrl;
    }

    /**
     * Stand-in hook: another user (or a server account such as "broadcast") sends msg, made with the message
     * manager's create methods, to receiverID one-to-one, or into groupID when that is set (the sender need not be
     * a member). It is stored for the receiver(s) and reaches this process's listeners when the logged-in user is
     * the receiver or a member of the group. Returns the message id.
     */
    public String standInDeliver(String senderID, String receiverID, String groupID, V2TIMMessage msg) {
        boolean group = !TextUtils.isEmpty(groupID);
        deliver(senderID, group ? null : receiverID, group ? groupID : null, msg);
        return msg.msgID;
    }

    /** Stand-in hook: the service ends this login, as when the user signs in on another device. */
    public void standInKickOffline() {
        loginUser = null;
        for (V2TIMSDKListener l : sdkListeners) post(l::onKickedOffline);
    }

    /** Stand-in hook: forgets everything (login, users, groups, messages, friends, listeners), as a fresh process. */
    public void standInReset() {
        initialized = false;
        loginUser = null;
        users.clear();
        groups.clear();
        conversations.clear();
        friends.clear();
        sdkListeners.clear();
        simpleListeners.clear();
        advancedListeners.clear();
        conversationListeners.clear();
        friendshipListeners.clear();
    }
}

// Stand-in for the Tencent IM SDK (native library and vendor cloud not usable here): only the members this app calls.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    String msgID;
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String userID;
    String groupID;
    boolean self;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch, as the server stamps it. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** The peer of a one-to-one message; null for group messages. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return self;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    V2TIMMessage copy(boolean self) {
        V2TIMMessage c = new V2TIMMessage();
        c.msgID = msgID;
        c.timestamp = timestamp;
        c.sender = sender;
        c.nickName = nickName;
        c.faceUrl = faceUrl;
        c.userID = userID;
        c.groupID = groupID;
        c.self = self;
        c.elemType = elemType;
        c.textElem = textElem;
        c.customElem = customElem;
        return c;
    }
}

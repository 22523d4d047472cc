// Stand-in for Tencent TUIKit (not served): only the members this app calls.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String message) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(V2TIMManager.getMessageManager().createTextMessage(message));
        info.setExtra(message);
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setMsgTime(V2TIMManager.getInstance().getServerTime());
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        return info;
    }
}

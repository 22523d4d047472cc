// Stand-in for Tencent TUIKit (not served): only the members this app calls.
// The JSON body of the app's one-to-one custom messages; the chat layout sends sent images in it as
// {"action":"C2CRoomMessage","data":{"chat":{"message":"pqimg(<url>)"}}}.
package com.tencent.qcloud.tim.uikit.modules.message;

public class CustomC2CMessage {
    public String action;
    public Data data;

    public static class Data {
        public Chat chat;
    }

    public static class Chat {
        public String message;
    }
}

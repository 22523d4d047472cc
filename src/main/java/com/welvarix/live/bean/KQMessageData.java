/*
 * Serializable payload of a live-room IM message. chat carries one chat line with its sender, gift
 * a gift sent, notify a room notice about a member, quiz_id a settled quiz, and data a plain inner
 * text. MessageChat.Sender is reused for the person in gifts and notices.
 */
package com.welvarix.live.bean;

import java.io.Serializable;

/**
 * Payload of a live-room IM message; which part is set depends on the message action.
 */
public class KQMessageData implements Serializable {
    private MessageChat chat;
    private MessageGift gift;
    private MessageNotify notify;
    /**
     * A wrapper around one msg text.
     */
    private MessageInner data;
    /** Action KQQuizBalanceFinished: the quiz that was settled. */
    private String quiz_id;

    public MessageChat getChat() { return chat; }
    public void setChat(MessageChat chat) { this.chat = chat; }
    public MessageGift getGift() { return gift; }
    public void setGift(MessageGift gift) { this.gift = gift; }
    public MessageNotify getNotify() { return notify; }
    /**
     * Getter only, so the id is filled without a setter.
     */
    public String getQuiz_id() { return quiz_id; }
    public MessageInner getData() { return data; }
    public void setData(MessageInner data) { this.data = data; }

    public static class MessageChat implements Serializable {
        /**
         * Kept as text, while Sender holds user_level and vip_level as ints.
         */
        private String level;
        private String nick_name;
        private String message;
        /**
         * Read through getIsVip() and setIsVip(); it stays false when the message does not set it.
         */
        private boolean isVip;
        private Sender sender;

        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
        public String getNick_name() { return nick_name; }
        public void setNick_name(String nick_name) { this.nick_name = nick_name; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public Sender getSender() { return sender; }
        public void setSender(Sender sender) { this.sender = sender; }
        public boolean getIsVip() { return isVip; }
        public void setIsVip(boolean isVip) { this.isVip = isVip; }

        public static class Sender implements Serializable {
            private String id;
            private String avatar;
            private String nick_name;
            /**
             * Kept as strings, not booleans; their values are not checked here.
             */
            private String is_anchor;
            private String is_anchor_admin;
            /**
             * Kept as received; nothing here parses it.
             */
            private String vip_date;
            /**
             * Both levels default to 0 when absent.
             */
            private int user_level;
            private int vip_level;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            public String getNick_name() { return nick_name; }
            public void setNick_name(String nick_name) { this.nick_name = nick_name; }
            public String getIs_anchor() { return is_anchor; }
            public void setIs_anchor(String is_anchor) { this.is_anchor = is_anchor; }
            public String getIs_anchor_admin() { return is_anchor_admin; }
            public void setIs_anchor_admin(String is_anchor_admin) { this.is_anchor_admin = is_anchor_admin; }
            public String getVip_date() { return vip_date; }
            public void setVip_date(String vip_date) { this.vip_date = vip_date; }
            public int getUser_level() { return user_level; }
            public void setUser_level(int user_level) { this.user_level = user_level; }
            public int getVip_level() { return vip_level; }
            public void setVip_level(int vip_level) { this.vip_level = vip_level; }
        }
    }

    /**
     * Action GiftAnimation: who sent which gift and how many.
     */
    public static class MessageGift implements Serializable {
        private MessageChat.Sender sender;
        private String title;
        /**
         * Kept as text and has only a getter, so it is filled without a setter.
         */
        private String count;

        public MessageChat.Sender getSender() { return sender; }
        public void setSender(MessageChat.Sender sender) { this.sender = sender; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getCount() { return count; }
    }

    /**
     * Action RoomNotification: type is e.g. RoomNotifyTypeSetManager, user the member concerned.
     */
    public static class MessageNotify implements Serializable {
        /**
         * Compared by callers as text; nothing here limits its values.
         */
        private String type;
        private MessageChat.Sender user;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public MessageChat.Sender getUser() { return user; }
        public void setUser(MessageChat.Sender user) { this.user = user; }
    }

    public static class MessageInner implements Serializable {
        private String msg;

        public String getMsg() { return msg; }
    }
}

/*
 * String constants that tag kinds of IM messages, from room chat and gift animations to red-packet
 * and live-start notices. The values are case-sensitive and mix styles, some starting lowercase,
 * so they must be matched exactly. QUIZ_BALANCE_FINISHED has a KQ prefix in its value that its
 * name lacks, so always compare against the constant, not against text rebuilt from the field
 * name.
 */
package com.welvarix.live.im;

public class KQImAction {

    /**
     * ACTION is the only constant without a comment naming a message kind; the values that follow
     * are the kinds themselves.
     */
    public static final String ACTION = "Action";

    // 群消息
    public static final String ROOM_MESSAGE = "RoomMessage";
    // 广播主播到开播提醒
    public static final String BROADCAST_STREAMER = "BroadcastStreamer";
    // 礼物动画
    public static final String GIFT_ANIMATION = "GiftAnimation";
    // 进入房间
    public static final String Enter_Room_Message = "EnterRoomMessage";
    // 直播结束
    public static final String LIVE_FINISHED = "LiveFinished";
    // 发动红包
    public static final String SEND_PACKAGE = "SendPackage";
    // 其他房间人发红包
    public static final String OTHER_ROOM_PACKAGE_NOTIFY = "OtherRoomPackageNotify";
    // 单个红包抢完
    public static final String ONE_LUCKY_MONEY_FINISHED = "OneLuckyMoneyFinished";
    // 所有红包抢完
    public static final String ALL_LUCKY_MONEY_FINISHED = "AllLuckyMoneyFinished";
    // 全局红包(全站&房间)抢完
    public static final String ALL_NOT_ONLY_ROOM_LUCKY_MONEY_FINISHED = "AllNotOnlyRoomLuckyMoneyFinished";
    // 重新加载公共配置
    public static final String RELOAD_PUB_CONFIG = "reloadPubConfig";
    // 清空聊天列表
    public static final String CLEAR_CHAT_LIST = "clearChatList";
    // 竞猜结余变化
    public static final String QUIZ_BALANCE_FINISHED = "KQQuizBalanceFinished";
    //开播提示
    public static final String ANCHOR_START_LIVE_MESSAGE = "AnchorStartLiveMessage";
    //竞速直播开播提示
    public static final String RACE_START_LIVE_MESSAGE = "RaceStartLiveMessage";

}

/*
 * Payload read from a tapped notification: an action string and a KQJPushExtraData with the ids it
 * points to. The ACTION_ constants name the expected action values, and toString prints both
 * fields.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

/**
 * 名称： 通知栏点击通用自定义字段
 */

public class KQJPushExtra implements Serializable {

    public static final String ACTION_RACE     = "race"; //竞猜
    public static final String ACTION_LIVE     = "live"; //直播
    public static final String ACTION_MOMENT   = "moment"; //时刻
    public static final String ACTION_NEWS     = "news"; //消息
    public static final String ACTION_ACTIVITY = "activity"; //活动
    public static final String ACTION_TASK     = "task"; //任务
    public static final String ACTION_ANCHOR   = "anchor"; //主播
    /**
     * Nothing here checks this value against the constants above, and it can be null, so compare
     * it with ACTION_LIVE.equals(action) rather than action.equals(...).
     */
    private String action; //推送活动
    private KQJPushExtraData data;//推送内容

    public String getAction() {

        return action;
    }

    public KQJPushExtraData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "KQJPushExtra{" +
                "action='" + action + '\'' +
                ", data=" + data +
                '}';
    }
}

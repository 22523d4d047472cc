/*
 * Pairs an action string with a JPushExtraData payload. With no setters or constructor arguments,
 * both fields can be filled only by reflection-based mapping or Java deserialization, and
 * otherwise stay null.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class JPushExtra implements Serializable {

    /**
     * Compare as ACTION_LIVE.equals(getAction()) so that a null action gives false instead of
     * throwing.
     */
    public static final String ACTION_LIVE = "live";
    public static final String ACTION_NEWS = "news";
    public static final String ACTION_MOMENT = "moment";
    public static final String ACTION_RACE = "race";
    public static final String ACTION_ACTIVITY = "activity";
    public static final String ACTION_TASK = "task";
    public static final String ACTION_ANCHOR = "anchor";

    private String action;
    private JPushExtraData data;

    public String getAction() {
        return action;
    }

    public JPushExtraData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "JPushExtra{" +
                "action='" + action + '\'' +
                ", data=" + data +
                '}';
    }
}

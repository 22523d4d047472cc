package com.tencent.liteav.demo.play.bean;

/**
 * One key-frame mark of a VOD stream: its time in seconds and the text shown for it.
 */
public class KQTCPlayKeyFrameDescInfo {
    public String content;
    public float time;
}

/*
 * Wraps one page of video collections as a single list, which is null until set or filled.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of video collections.
 */
public class VideoTapeBeanList implements Serializable {
    private ArrayList<VideoTapeBean> list;

    public ArrayList<VideoTapeBean> getList() { return list; }
    public void setList(ArrayList<VideoTapeBean> list) { this.list = list; }
}

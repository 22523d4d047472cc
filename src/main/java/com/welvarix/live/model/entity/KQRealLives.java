/*
 * Wraps the live-room list. setList stores the given list itself, so the caller's later edits show
 * through getList.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The rooms currently live.
 */
public class KQRealLives implements Serializable {
    private ArrayList<KQHotLive> list;

    public ArrayList<KQHotLive> getList() { return list; }
    public void setList(ArrayList<KQHotLive> list) { this.list = list; }
}

/*
 * Wraps a single ShortVideo list, readable only through its getter and null when nothing has
 * filled it.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ListBean implements Serializable {
    private ArrayList<ShortVideo> list;

    public ArrayList<ShortVideo> getList() {
        return list;
    }
}

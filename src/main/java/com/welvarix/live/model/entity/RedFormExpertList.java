/*
 * count is the total across all pages, while list holds only the current page; comparing how many
 * rows are loaded with count tells whether more remain, e.g. 40 loaded of 45 means another page.
 * count stays 0 when absent.
 */
package com.welvarix.live.model.entity;

import java.util.ArrayList;

/**
 * One page of the expert list (api/redform/getExpertList): the total count and the page's experts.
 * There are no setters, so both fields are filled only by the JSON parser.
 */
public class RedFormExpertList {
    private int count;
    private ArrayList<KQRedFormExpert> list;

    /**
     * Null when the response has no list key; callers must check before iterating.
     */
    public ArrayList<KQRedFormExpert> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}

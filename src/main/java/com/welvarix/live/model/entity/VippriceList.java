/*
 * Wraps the membership tiers in one list under data, null until set or filled.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The membership tiers.
 */
public class VippriceList implements Serializable {
    private ArrayList<VipPrice> data;

    public ArrayList<VipPrice> getData() { return data; }
    public void setData(ArrayList<VipPrice> data) { this.data = data; }
}

/*
 * Pairs an action string with a MatchList payload; Gson's @SerializedName maps them from the
 * capitalised "Action" and "Data" keys.
 */
package com.welvarix.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookMatch implements Serializable {

    @SerializedName("Action")
    private String action;
    @SerializedName("Data")
    private MatchList data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public MatchList getData() {
        return data;
    }

    public void setData(MatchList data) {
        this.data = data;
    }

}

/*
 * Serializable pair of an action string and a KQMatchList.
 */
package com.welvarix.live.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KQBookMatch implements Serializable {
    /**
     * Gson reads the capitalised keys "Action" and "Data" through these annotations, so the Java
     * field names can change without touching the JSON.
     */
    @SerializedName("Action")
    private String action;
    @SerializedName("Data")
    private KQMatchList data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public KQMatchList getData() {
        return data;
    }

    public void setData(KQMatchList data) {
        this.data = data;
    }
}

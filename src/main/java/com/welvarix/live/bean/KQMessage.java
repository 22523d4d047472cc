/*
 * Serializable holder pairing an action string with a KQMessageData payload, with plain accessors,
 * no validation, and either field allowed to be null.
 */
package com.welvarix.live.bean;

import java.io.Serializable;

public class KQMessage implements Serializable {
    private String Action;
    private KQMessageData Data;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public KQMessageData getData() {
        return Data;
    }

    public void setData(KQMessageData data) {
        Data = data;
    }
}

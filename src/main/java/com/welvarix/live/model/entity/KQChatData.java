/*
 * Serializable holder for one KQOper value with a plain getter and setter.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQChatData implements Serializable {
    private KQOper oper;

    public KQOper getOper() {
        return oper;
    }

    public void setOper(KQOper oper) {
        this.oper = oper;
    }
}

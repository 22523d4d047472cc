/*
 * Serializable wrapper around one Oper object, exposed through a getter and setter.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class ChatData implements Serializable {

    private Oper oper;

    public Oper getOper() {
        return oper;
    }

    public void setOper(Oper oper) {
        this.oper = oper;
    }

}

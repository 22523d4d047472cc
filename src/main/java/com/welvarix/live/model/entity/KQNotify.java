/*
 * Pairs a notification type string with the KQUser it concerns; plain get/set, with no check that
 * type is one of the listed values.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;

public class KQNotify implements Serializable {
    String type;//Zan赞   sendcomment消息

    KQUser user;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public KQUser getUser() {
        return user;
    }

    public void setUser(KQUser user) {
        this.user = user;
    }
}

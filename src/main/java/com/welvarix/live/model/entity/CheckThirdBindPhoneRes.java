/*
 * Holds a bind_phone string readable through a getter; no setter exists.
 */
package com.welvarix.live.model.entity;

public class CheckThirdBindPhoneRes {
    private String bind_phone;

    public String getBind_phone() {
        return bind_phone;
    }
}

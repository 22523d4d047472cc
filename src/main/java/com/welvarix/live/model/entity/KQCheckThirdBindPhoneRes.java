/*
 * Holds one bind_phone string; with no setter, only reflection can fill it.
 */
package com.welvarix.live.model.entity;

public class KQCheckThirdBindPhoneRes {
    private String bind_phone;

    public String getBind_phone() {
        return bind_phone;
    }
}

/*
 * Login-change event carrying a message; getInstance builds a fresh object on every call, since
 * the constructor is private.
 */
package com.welvarix.live.eventbus;

/**
 * desc:登录状态改变通知
 */

public class KQLoginChangeBus {

    public String message;

    public static KQLoginChangeBus getInstance(String message){
        return new KQLoginChangeBus(message);
    }

    private KQLoginChangeBus(String message){
        this.message = message;
    }

}

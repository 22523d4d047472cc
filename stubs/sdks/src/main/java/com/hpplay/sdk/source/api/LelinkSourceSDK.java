// Stand-in for the LeBo cast SDK (not served): only the members this app calls; it never finds a device.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.view.ViewGroup;

import com.hpplay.sdk.source.easycast.IEasyCastListener;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Always false in this stub, whatever setSdkInitInfo was given, since that call stores
     * nothing.
     */
    public boolean isBindSuccess() {
        return false;
    }

    public void unBindSdk() {
    }

    /** 0 means the listener was accepted. */
    public int setEasyCastListener(IEasyCastListener listener) {
        return 0;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        return this;
    }

    /** No device is ever found, so no browser is shown and the listener is never called. */
    public void easyPush(ViewGroup container) {
    }
}

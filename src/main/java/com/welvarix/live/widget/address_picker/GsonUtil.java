/*
 * Hands out one shared Gson, created lazily on the first getInstance call through the holder-class
 * idiom.
 */
package com.welvarix.live.widget.address_picker;

import com.google.gson.Gson;

/**
 * <h2>【Gson的单例模式】</h2>
 *
 */
public class GsonUtil {
    private static class GsonHolder {
        static final Gson gson = new Gson();
    }

    public static Gson getInstance() {
        return GsonHolder.gson;
    }
}

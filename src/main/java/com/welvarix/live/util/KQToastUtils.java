/*
 * Sends every toast through a main-looper Handler with the KQApp instance as context, so callers
 * on any thread need no Context. showKqTmsg and showT produce the same short toast.
 */
package com.welvarix.live.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvarix.live.base.KQApp;

/**
 * Short and long toasts from any thread; empty messages are not shown.
 */
public class KQToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showKqTmsg(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showT(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void longT(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The toast is posted even when the caller is already on the main thread, so it appears
        // after the current message finishes.
        handler.post(() -> Toast.makeText(KQApp.getInstance(), msg, duration).show());
    }
}

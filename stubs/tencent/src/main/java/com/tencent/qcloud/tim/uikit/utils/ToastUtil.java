// Stand-in for Tencent TUIKit (not served): only the members this app calls.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtil {
    /** May be called from any thread; the toast is shown on the main thread. */
    public static void toastShortMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show());
    }
}

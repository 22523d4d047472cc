// Stand-in for the umeng share/login SDK (not served): no QQ/WeChat client is available, so sign-in always fails as "Is not installed".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** Reports onStart, then onError with "Is not installed", on the main thread. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, 0, new Throwable("Is not installed"));
        });
    }

    /**
     * Does nothing here; UMShareAPI passes the result of a QQ or WeChat sign-in back to its
     * listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

/*
 * Starts a third-party sign-in and forwards activity results to umeng. login wraps the listener in
 * a KQUmengLogin for the chosen platform and asks umeng for the user's platform info.
 * onActivityResult must be called from the signing-in activity's own onActivityResult so umeng
 * receives the result.
 */
package com.welvarix.live.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * Entry point for third-party sign-in through umeng. The result always comes back through the
 * listener; here the stand-in SDK has no QQ/WeChat client, so it reports "Is not installed".
 */
public class KQUmengClient {

    public static void login(Activity activity, KQPlatform platform, KQUmengLogin.OnLoginListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.getThirdParty(), new KQUmengLogin(platform, listener));
    }

    /** Hands the authorisation result back to umeng so it can finish a sign-in in progress. */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Adapts umeng's authorisation callbacks for one sign-in to the app's OnLoginListener. Every
 * result is tagged with the platform this object was created for, not the SHARE_MEDIA umeng
 * reports. onComplete turns the callback's map into LoginData, onError and onCancel pass straight
 * through, and onStart is ignored. With a null listener every callback does nothing.
 */
package com.welvarix.live.umeng;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * One sign-in attempt: turns the umeng authorisation callbacks into the app's OnLoginListener
 * calls for the platform asked for. In this build no QQ/WeChat client is available, so the
 * attempt ends in onError ("Is not installed") or onCancel.
 */
public class KQUmengLogin implements UMAuthListener {
    private final KQPlatform platform;
    private final OnLoginListener listener;

    public KQUmengLogin(KQPlatform platform, OnLoginListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        if (listener == null) return;
        // Both accessToken and openid must be present. A null map, or either value missing, ends
        // in onError rather than a half-filled LoginData.
        String token = data == null ? null : data.get("accessToken");
        String openId = data == null ? null : data.get("openid");
        if (token == null || openId == null) {
            listener.onError(platform, new Throwable("No sign-in data"));
        } else {
            listener.onSucceed(platform, new LoginData(token, openId));
        }
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable t) {
        if (listener != null) listener.onError(platform, t);
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        if (listener != null) listener.onCancel(platform);
    }

    public interface OnLoginListener {
        void onSucceed(KQPlatform platform, LoginData data);

        void onError(KQPlatform platform, Throwable throwable);

        void onCancel(KQPlatform platform);
    }

    /** The platform's access token and the user's open id, sent to the backend to sign in. */
    public static class LoginData {
        private final String token;
        private final String openId;

        public LoginData(String token, String openId) {
            this.token = token;
            this.openId = openId;
        }

        public String getToken() {
            return token;
        }

        public String getOpenId() {
            return openId;
        }

        @Override
        public String toString() {
            // The token is left out of the text; only the open id appears.
            return "LoginData{openId=" + openId + "}";
        }
    }
}

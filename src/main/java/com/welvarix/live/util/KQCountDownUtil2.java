/*
 * Runs a splash countdown on an optional TextView. When it ends, it sets the app status to normal
 * and restores the saved user registration and config from Hawk storage into the user singleton.
 * It then starts the home activity and finishes the splash activity. Without a TextView only the
 * label updates are skipped; the navigation in onFinish still runs.
 */
package com.welvarix.live.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.ekq.userconfig.AppStatus;
import com.common.ekq.userconfig.AppStatusManager;
import com.common.ekq.utils.AppManager;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQSplashActivity;
import com.orhanobut.hawk.Hawk;

public class KQCountDownUtil2 extends CountDownTimer {
    TextView timeButton;

    public KQCountDownUtil2(long millisInFuture, long countDownInterval, TextView timeButton) {
        super(millisInFuture, countDownInterval);
        this.timeButton = timeButton;
    }

    @Override
    public void onTick(long l) {
        // The button may be null, so each label update is guarded. The countdown itself keeps
        // running either way.
        if (timeButton != null) {
            timeButton.setClickable(false);
            timeButton.setText(l / 1000 + "秒");
        }
    }

    @Override
    public void onFinish() {
        if (timeButton != null) {
            timeButton.setText("进入首页");
            timeButton.setClickable(true);
        }
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        // Both records are stored as JSON strings, and each is parsed into its entity class before
        // being handed to the user singleton.
        KQUserRegist userRegist = JSON.toJavaObject((JSONObject) JSON.parse((String) Hawk.get("USER_REGIST")), KQUserRegist.class);
        KQUserConfig userConfig = JSON.toJavaObject((JSONObject) JSON.parse((String) Hawk.get("USER_CONFIG")), KQUserConfig.class);
        if (userConfig != null & userRegist != null) {
            KQMyUserInstance.getInstance().setUserInfo(userRegist);
            KQMyUserInstance.getInstance().setUserConfig(userConfig);
        } else {
            // When only part of the saved data exists, the config is still applied in login mode,
            // even if it is null.
            if (KQMyUserInstance.getInstance().loginMode()) {
                KQMyUserInstance.getInstance().setUserConfig(userConfig);
            }
        }
        AppManager.getAppManager().startActivity(KQHomeActivity.class);
        AppManager.getAppManager().finishActivity(KQSplashActivity.class);
    }
}

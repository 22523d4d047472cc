/*
 * Counts down on a TextView like a resend timer, and when it runs out it switches the app into the
 * home screen. On finish it sets the app status, restores saved user data into MyUserInstance,
 * opens HomeActivity and closes SplashActivity. The data is restored before HomeActivity is
 * started, so MyUserInstance already holds it when the home screen opens.
 */
package com.welvarix.live.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvarix.live.model.entity.UserConfig;
import com.welvarix.live.model.entity.UserRegist;
import com.welvarix.live.ui.act.HomeActivity;
import com.welvarix.live.ui.act.SplashActivity;
import com.nasinet.nasinet.userconfig.AppStatusManager;
import com.nasinet.nasinet.utils.AppManager;
import com.orhanobut.hawk.Hawk;

public class CountDownUtil2 extends CountDownTimer {
    TextView timeButton;
    FinishListener finishListener;

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public CountDownUtil2(long millisInFuture, long countDownInterval,
                         TextView timeButton) {
        super(millisInFuture, countDownInterval);
        this.timeButton = timeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeButton.setClickable(false);
        // Truncating division turns 4500 ms into "4秒".
        timeButton.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        timeButton.setText("进入首页");
        timeButton.setClickable(true);
        // Status 1 is set before any activity switch, so the home screen starts with that status
        // already in place.
        AppStatusManager.getInstance().setAppStatus(1);
        build();
        // HomeActivity is started before SplashActivity is finished, so the app always has an
        // activity in front during the change.
        AppManager.getAppManager().startActivity(HomeActivity.class);
        AppManager.getAppManager().finishActivity(SplashActivity.class);
    }

    // Restores the stored user info and config from Hawk
    private void build() {

        // Both entries are stored in Hawk as JSON strings and rebuilt into entity objects here
        // with fastjson.
        UserRegist userRegist = JSON.toJavaObject((JSONObject) JSON.parse((String) Hawk.get("USER_REGIST")), UserRegist.class);
        UserConfig userConfig = JSON.toJavaObject((JSONObject) JSON.parse((String) Hawk.get("USER_CONFIG")), UserConfig.class);
        // Each operand is 1 only when its object is non-null, so this branch runs only when both
        // the user info and the config were restored.
        if (((userRegist == null ? 0 : 1) & (userConfig == null ? 0 : 1)) != 0) {
            MyUserInstance.getInstance().setUserInfo(userRegist);
            MyUserInstance.getInstance().setUserConfig(userConfig);
        } else if (MyUserInstance.getInstance().loginMode()) {
            MyUserInstance.getInstance().setUserConfig(userConfig);
        }
    }

    public interface FinishListener {
        void finish();
    }
}

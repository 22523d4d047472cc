/*
 * Handles a response body whose JSON "status" field is "2" by clearing the stored "USER_REGIST"
 * entry, opening KQLoginActivity, finishing the other activities and showing a long toast. Any
 * other status leaves everything untouched.
 */
package com.welvarix.live.util;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvarix.live.base.KQApp;
import com.welvarix.live.ui.act.KQLoginActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nasinet.nasinet.utils.AppManager;
import com.orhanobut.hawk.Hawk;

/**
 * 根据账号收到的返回信息，判断账号是否在其他地方登录，如果在则跳转到登录页
 */

public class MyStringCall extends StringCallback {

    @Override
    public void onSuccess(Response<String> response) {
        // The body must be JSON object text; getString turns a numeric status into text, so 2 and
        // "2" both match.
        JSONObject object = JSON.parseObject(response.body());
        String status = object.getString("status");
        if (TextUtils.equals(status, "2")) {//登陆超时
            Log.e("TAG","登录超时");
            Hawk.delete("USER_REGIST");
            // The login screen is started before the other activities are finished, so the app
            // still has a screen open afterwards.
            AppManager.getAppManager().startActivity(KQLoginActivity.class);
            AppManager.getAppManager().finishOthersActivity(KQLoginActivity.class);
            Toast.makeText(KQApp.getInstance(), "您的账号已在其他地方登录", Toast.LENGTH_LONG).show();
        }
    }

}

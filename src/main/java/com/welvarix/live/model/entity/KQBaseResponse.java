/*
 * Generic reply envelope holding a status code, a message, a payload of type T and a total count,
 * all read-only. isSuccess does more than test the status: 0 returns true, 2 forces a logout
 * unless the login screen is already current, and any other status may show the message. These
 * side effects repeat on every call, so check once per response.
 */
package com.welvarix.live.model.entity;

import android.text.TextUtils;

import com.common.ekq.utils.AppManager;
import com.welvarix.live.ui.act.KQLoginActivity;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;

public class KQBaseResponse<T> implements Serializable {

    private int status;
    private String msg;
    private T data;
    private int total;

    public T getData() {
        return data;
    }

    public int getStatus() {

        return status;
    }

    public String getMsg() {

        return msg;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        if (status == 0) {
            return true;
        } else if (status == 2) {
            // Returning early here avoids restarting the login screen and showing the notice again
            // while it is already current.
            if (TextUtils.equals(AppManager.getAppManager().currentActivity().getClass().getName(),
                                 KQLoginActivity.class.getName())) {
                return false;
            }
            KQToastUtils.showKqTmsg("当前账号在其他地方登录");
            // Clears the stored USER_REGIST entry and the in-memory user before the login screen
            // is opened and finishAllActivity is called.
            Hawk.delete("USER_REGIST");
            KQMyUserInstance.getInstance().setUserInfo(null);
            AppManager.getAppManager().startActivity(KQLoginActivity.class);
            AppManager.getAppManager().finishAllActivity();
            return false;
        } else {
            // A null message or one containing 参数 is not shown, but the result is still false.
            if (msg != null && !msg.contains("参数")) {
                KQToastUtils.showKqTmsg(getMsg());
            }
            return false;
        }
    }
}

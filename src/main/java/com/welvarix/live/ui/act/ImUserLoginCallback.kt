/*
 * Handles the result of the IM SDK user login. After a login failure with code 6206 and no usable
 * token, it reinitializes the session as a visitor, up to ten times. It keeps that count in the
 * activity's retryCount. After a successful login it joins the NOTIFY_ROOM group and only logs the
 * outcome.
 */
package com.welvarix.live.ui.act

import android.text.TextUtils
import android.util.Log

import com.welvarix.live.util.KQMyUserInstance
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

//用户在imsdk 登录后回调
class ImUserLoginCallback(private val activity: KQHomeActivity) : V2TIMCallback {
    override fun onError(code: Int, desc: String) {
        Log.i("imsdk", "failure, code:$code, desc:$desc")
        //错误码 6206 且没有有效 token 时，以游客身份重新初始化
        if (code == 6206) {
            // A non-null, non-empty token means a real user is signed in, so no visitor retry is
            // made.
            if (KQMyUserInstance.getInstance()?.userinfo?.token != null
                    && !TextUtils.equals(KQMyUserInstance.getInstance()?.userinfo?.token, "")) {
                return
            }
            // retryCount lives on the activity, so the cap holds across callback instances. Once
            // it reaches 10, later 6206 errors are only logged.
            if (activity.retryCount < 10) {
                activity.retryCount++
                KQMyUserInstance.getInstance()?.initVistor()
            }
        }
    }

    //用户账号已登录 imsdk
    override fun onSuccess() {
        Log.i("imsdk", "success")
        //用户加入 NOTIFY_ROOM 群
        V2TIMManager.getInstance()
        .joinGroup("NOTIFY_ROOM", "some reason", object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                Log.e(
                        activity.TAG,
                        "applyJoinGroup err code = $code, desc = $desc"
                )
            }

            override fun onSuccess() {
                Log.e(activity.TAG, "NOTIFY_ROOM applyJoinGroup success")
            }
        })
    }
}

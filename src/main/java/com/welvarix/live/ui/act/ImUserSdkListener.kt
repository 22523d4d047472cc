/*
 * Reacts to the IM SDK losing the session. Being kicked offline and an expired signature both run
 * the same teardown. It deletes the stored registration, clears the user, opens the login screen,
 * finishes all activities and shows a toast.
 */
package com.welvarix.live.ui.act

import android.util.Log

import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.nasinet.nasinet.utils.AppManager
import com.orhanobut.hawk.Hawk
import com.tencent.imsdk.v2.V2TIMSDKListener

class ImUserSdkListener : V2TIMSDKListener() {
    //用户账号已在其他地方登录
    override fun onKickedOffline() {
        super.onKickedOffline()
        //移除存储的登录信息
        Hawk.delete("USER_REGIST")
        //清空实例中的用户信息
        KQMyUserInstance.getInstance()?.setUserInfo(null)
        //跳转的登录页面
        AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
        //关闭所有的activity
        AppManager.getAppManager().finishAllActivity()
        KQToastUtils.showT("您的账号已在其他地方登录")
        // The distinct log tags tell a kick-off apart from an expired signature in the logs.
        Log.e("TXXXXXXAA", "您的账号已在其他地方登录")
    }
    //登录已过期
    override fun onUserSigExpired() {
        super.onUserSigExpired()
        //移除存储的登录信息
        Hawk.delete("USER_REGIST")
        //清空实例中的用户信息
        KQMyUserInstance.getInstance()?.setUserInfo(null)
        //跳转的登录页面
        AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
        //关闭所有的activity
        AppManager.getAppManager().finishAllActivity()
        KQToastUtils.showT("您的账号已登录已过期")
        // Differs from the kick-off case only in the toast text and the log tag.
        Log.e("TXXXXXXBB", "您的账号已登录已过期")
    }
}

/*
 * Reacts to the Tencent IM SDK reporting that this account was logged in elsewhere or that its
 * signature expired. Both handlers do the same logout: they remove the stored "USER_REGIST" entry,
 * clear the cached user, open KQLoginActivity, close every tracked activity, and show a toast.
 */
package com.welvarix.live.ui.act

import android.util.Log

import com.common.ekq.utils.AppManager
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.orhanobut.hawk.Hawk
import com.tencent.imsdk.v2.V2TIMSDKListener

class KQHomeImUserListener : V2TIMSDKListener() {

    override fun onKickedOffline() {
        super.onKickedOffline()
        Hawk.delete("USER_REGIST")
        KQMyUserInstance.instance?.setUserInfo(null)
        AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
        AppManager.getAppManager().finishAllActivity()
        KQToastUtils.showKqTmsg("您的账号已在其他地方登录")
        Log.e("TXXXXXXAA", "您的账号已在其他地方登录")
    }

    override fun onUserSigExpired() {
        super.onUserSigExpired()
        Hawk.delete("USER_REGIST")
        KQMyUserInstance.instance?.setUserInfo(null)
        AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
        AppManager.getAppManager().finishAllActivity()
        KQToastUtils.showKqTmsg("您的账号已登录已过期")
        Log.e("TXXXXXXBB", "您的账号已登录已过期")
    }
}

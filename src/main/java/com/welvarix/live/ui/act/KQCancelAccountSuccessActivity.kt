/*
 * Last step of closing an account: one button clears the locally stored user record, ends the
 * analytics profile, drops the in-memory user and returns to login.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.common.ekq.utils.AppManager
import com.welvarix.live.R
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.util.KQMyUserInstance
import com.orhanobut.hawk.Hawk
import com.umeng.analytics.MobclickAgent

class KQCancelAccountSuccessActivity : PQOthrBase2Activity(), View.OnClickListener {
    var rlCancelAccountSuccessBtn: RelativeLayout? = null

    override fun initViewAndData() {
    }

    override fun setKqLayoutId(): Int = R.layout.cancel_account_success_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavTitle("账号注销")
        rlCancelAccountSuccessBtn = findViewById(R.id.rl_cancel_account_success_btn)
        rlCancelAccountSuccessBtn?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (isFastClick()) return

        when (view.id) {
            R.id.rl_cancel_account_success_btn -> {
                // Clears the three places this screen touches that hold the account: the Hawk key,
                // the Umeng profile and the user info in KQMyUserInstance.
                Hawk.delete("USER_REGIST") // 账号注销成功时清除个人信息
                MobclickAgent.onProfileSignOff()
                var instance: KQMyUserInstance? = KQMyUserInstance.getInstance()
                if (instance != null) {
                    instance.setUserInfo(null)
                }

                // Login is started first, then every activity AppManager tracks is finished, and
                // finish() closes this one as well.
                AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
                AppManager.getAppManager().finishAllActivity()
                finish()
            }
        }
    }
}

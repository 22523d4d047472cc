/*
 * Confirms a completed account cancellation and, on a button tap, signs the user out locally and
 * returns to the login screen.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.util.MyUserInstance
import com.nasinet.nasinet.utils.AppManager
import com.orhanobut.hawk.Hawk
import com.umeng.analytics.MobclickAgent

class CancelAccountSuccessActivity : OthrBase2Activity(), View.OnClickListener {
    var rlCancelAccountSuccessBtn: RelativeLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.cancel_account_success_activity
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "账号注销"

        rlCancelAccountSuccessBtn = findViewById<View>(R.id.rl_cancel_account_success_btn) as RelativeLayout?
        rlCancelAccountSuccessBtn?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Ignores taps that isFastClick treats as repeats, so the sign-out sequence runs once per
        // deliberate tap.
        if (isFastClick()) {
            return
        }
        when(v.id){
            R.id.rl_cancel_account_success_btn->{
                // Sign-out order: drop the stored USER_REGIST entry, end the analytics profile,
                // clear the in-memory user, open LoginActivity, then close every tracked activity
                // and this one.
                Hawk.delete("USER_REGIST")
                MobclickAgent.onProfileSignOff()
                MyUserInstance.getInstance()?.setUserInfo(null)
                AppManager.getAppManager().startActivity(LoginActivity::class.java)
                // 关闭所有Activity
                AppManager.getAppManager().finishAllActivity()
                finish()
            }
        }
    }
}

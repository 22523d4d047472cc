/*
 * Builds the settings screen: it binds its rows by id, shows the installed version name and the
 * current cache size, and routes every row tap through one click handler that opens pages, dialogs
 * or login. The signed-in state read from MyUserInstance sets the exit row's label and whether
 * account cancellation is visible, and it decides whether the exit dialog logs in or signs out.
 * onCreate sets this state once, and onResume sets it again each time the screen returns. Tapping
 * the version row compares the installed version name with the configured Android version and
 * opens an update dialog on any mismatch.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.welvarix.live.R
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.dialog.CommonDialog
import com.welvarix.live.dialog.UpdateDialog
import com.welvarix.live.net.APIService
import com.welvarix.live.util.MyUserInstance
import com.nasinet.nasinet.utils.AppManager
import com.nasinet.nasinet.utils.CleanDataUtils
import com.orhanobut.hawk.Hawk
import com.umeng.analytics.MobclickAgent

class SettingActivity : OthrBase2Activity(), View.OnClickListener {
    var rlForus: RelativeLayout? = null

    var rlUserAgreement: RelativeLayout? = null

    var rlPolicyStrategy: RelativeLayout? = null

    var rlCancelaccount: RelativeLayout? = null

    var tvExit: TextView? = null

    var tvVersion: TextView? = null

    var tvCache: TextView? = null

    var rlClean: RelativeLayout? = null

    var rlChange: RelativeLayout? = null

    var rlVersion: RelativeLayout? = null
    /**
     * Each view is looked up by id and null-checked before use. The version and cache labels are
     * filled once here, and the cache size is refreshed again only after a clear.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("设置")
        tvExit = findViewById<TextView>(R.id.tv_exit)
        rlForus = findViewById<RelativeLayout>(R.id.rl_forus)
        rlUserAgreement = findViewById<RelativeLayout>(R.id.rl_user_agreement)
        rlPolicyStrategy = findViewById<RelativeLayout>(R.id.rl_policy_strategy)
        tvVersion = findViewById<TextView>(R.id.tv_version)
        if (tvVersion != null) tvVersion!!.setText(versionCode)
        tvCache = findViewById<TextView>(R.id.tv_cache)
        rlClean = findViewById<RelativeLayout>(R.id.rl_clean)
        rlChange = findViewById<RelativeLayout>(R.id.rl_change)
        rlCancelaccount = findViewById<RelativeLayout>(R.id.rl_cancelAccount)
        rlVersion = findViewById<RelativeLayout>(R.id.rl_version)
        if (tvCache != null) {
            tvCache!!.setText(CleanDataUtils.getTotalCacheSize(this))
        }
        if (rlForus != null) {
            rlForus!!.setOnClickListener(this)
        }
        if (tvCache != null) {
            tvCache!!.setOnClickListener(this)
        }
        if (tvExit != null) {
            tvExit!!.setOnClickListener(this)
        }
        if (rlUserAgreement != null) {
            rlUserAgreement!!.setOnClickListener(this)
        }
        if (rlPolicyStrategy != null) {
            rlPolicyStrategy!!.setOnClickListener(this)
        }
        if (rlChange != null) {
            rlChange!!.setOnClickListener(this)
        }
        if (rlCancelaccount != null) {
            rlCancelaccount!!.setOnClickListener(this)
        }
        if (rlVersion != null) {
            rlVersion!!.setOnClickListener(this)
        }
        findViewById<View>(R.id.rl_push_setup).setOnClickListener(this)
        // The comparison with false matches only when a user instance exists and reports no token.
        // If getInstance() returns null, the expression is null, so the logged-out changes are
        // skipped.
        if (MyUserInstance.getInstance()?.hasToken() == false) {
            if (tvExit != null) {
                tvExit!!.setText("立刻登录")
            }
            if (rlCancelaccount != null) {
                rlCancelaccount!!.visibility = View.GONE
            }
        }
    }

    override fun initData() {}
    /**
     * Re-applies both login-dependent states on every resume, for instance after returning from
     * the login screen, because onCreate only handles the logged-out case.
     */
    override fun onResume() {
        super.onResume()
        if (MyUserInstance.getInstance()?.hasToken() == false) {
            if (tvExit != null) {
                tvExit!!.setText("立刻登录")
            }
            if (rlCancelaccount != null) {
                rlCancelaccount!!.visibility = View.GONE
            }
        } else {
            if (tvExit != null) {
                tvExit!!.setText("退出登录")
            }
            if (rlCancelaccount != null) {
                rlCancelaccount!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Despite its name, this returns the package's versionName, or an empty string when the
     * package lookup throws NameNotFoundException. The version row compares this value as text.
     */
    private val versionCode: String
        private get() {
            val packageManager = packageManager
            var versionName: String
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                versionName = ""
                e.printStackTrace()
            }
            return versionName
        }

    /**
     * Kept as a field so that the close callback given to the dialog can dismiss that same
     * instance.
     */
    private var mUpdateDialog: UpdateDialog? = null
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_cancelAccount -> {
                startActivity(Intent(this, CancelAccountActivity::class.java))
            }
            // With no token, the same button acts as a login prompt; otherwise it asks to sign
            // out.
            R.id.tv_exit -> if (MyUserInstance.getInstance()?.hasToken() == false) {
                CommonDialog.Builder()
                    .setTitle("提醒")
                    .setMessage("确定要登录吗？")
                    .setCancelBtn("取消") { }
                    .setConfirmBtn("确定") {
                        Hawk.delete("USER_REGIST")
                        AppManager.getAppManager().startActivity(LoginActivity::class.java)
                    }
                    .setCancelAble(false).build()
                    .show(getSupportFragmentManager())
            } else {
                CommonDialog.Builder()
                    .setTitle("提醒")
                    .setMessage("确定要退出登录吗？")
                    .setCancelBtn("取消") { }
                    .setConfirmBtn("确定", View.OnClickListener {
                        // Sign-out order: remove the stored USER_REGIST entry, end the analytics
                        // profile session, clear the cached user info, start the login screen,
                        // then ask AppManager to finish all activities and finish this one.
                        Hawk.delete("USER_REGIST")
                        MobclickAgent.onProfileSignOff()
                        val instance = MyUserInstance.getInstance()
                        instance?.setUserInfo(null)
                        AppManager.getAppManager().startActivity(LoginActivity::class.java)
                        AppManager.getAppManager().finishAllActivity()
                        this@SettingActivity.finish()
                    })
                    .setCancelAble(false).build()
                    .show(getSupportFragmentManager())
            }
            R.id.rl_forus -> {
                val intent = Intent(this, WebShopActivity::class.java)
                intent.putExtra("jump_url", APIService.About)
                startActivity(intent)
            }
            R.id.rl_user_agreement -> {
                val intent1 = Intent(this, WebShopActivity::class.java)
                intent1.putExtra("jump_url", APIService.Privacy_1)
                startActivity(intent1)
                Log.d("hjq", "Privacy_2=" + APIService.Privacy_1)
            }
            R.id.rl_policy_strategy -> {
                val intent2 = Intent(this, WebShopActivity::class.java)
                intent2.putExtra("jump_url", APIService.Privacy_2)
                startActivity(intent2)
                Log.d("hjq", "Privacy_2=" + APIService.Privacy_2)
            }
            // Clears the cache, then recomputes the size instead of assuming zero, so the label
            // shows whatever CleanDataUtils still counts.
            R.id.tv_cache -> {
                CleanDataUtils.clearAllCache(this)
                if (tvCache != null) {
                    tvCache!!.setText(CleanDataUtils.getTotalCacheSize(this))
                }
            }
            R.id.rl_change -> {
                // Changing the password needs a session, so without a token the login screen opens
                // instead. As above, a null user instance falls through to the change-password
                // screen.
                if (MyUserInstance.getInstance()?.hasToken() == false) {
                    AppManager.getAppManager().startActivity(LoginActivity::class.java)
                } else {
                    startActivity(Intent(this, ChangePassWordActivity::class.java))
                }
            }
            R.id.rl_push_setup -> {
                startActivity(Intent(this, PushRightSetupActivity::class.java))
            }
            R.id.rl_version -> {
                // Without a loaded user config, the tap does nothing.
                val userConfig = MyUserInstance.getInstance()?.userConfig ?: return
                val version = userConfig.config?.version_android ?: ""
                // Any textual difference triggers the dialog, not only a newer configured version:
                // installed "2.1.0" against configured "2.0.9" still shows it. A missing
                // configured version becomes "", so it differs from any non-empty installed name.
                if (!TextUtils.equals(versionCode, version)) {
                    mUpdateDialog = UpdateDialog(this, userConfig.config?.dl_web_url)
                    mUpdateDialog?.show()
                    mUpdateDialog?.setClose(object : UpdateDialog.Close {
                        override fun close() {
                            mUpdateDialog?.dismiss()
                        }
                    })
                }
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }
}

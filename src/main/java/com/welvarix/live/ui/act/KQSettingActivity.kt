/*
 * Settings screen that wires a set of rows to navigation targets, shows the app version and cache
 * size, and handles login and logout. onCreate looks up the views and registers this activity as
 * the single click listener, and onClick dispatches on the view id. Login state comes from
 * KQMyUserInstance.hasToken and is read again in onResume and in the click branches, so the exit
 * label and cancel-account row follow changes made on other screens. Logging out clears the stored
 * registration entry and the OkGo token and uid parameters before routing to the login screen.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.common.ekq.utils.AppManager
import com.common.ekq.utils.CleanDataUtils
import com.welvarix.live.R
import com.welvarix.live.base.PQOthrBase2Activity
import com.welvarix.live.dialog.KQCommonDialog
import com.welvarix.live.dialog.KQUpdateDialog
import com.welvarix.live.net.KQAPIService
import com.welvarix.live.util.KQMyUserInstance
import com.lzy.okgo.OkGo
import com.orhanobut.hawk.Hawk
import com.umeng.analytics.MobclickAgent

class KQSettingActivity : PQOthrBase2Activity(), View.OnClickListener {
    private var mUpdateDialog: KQUpdateDialog? = null

    var rlForus: RelativeLayout? = null

    var rlUserAgreement: RelativeLayout? = null

    var rlPolicyStrategy: RelativeLayout? = null

    var rlCancelaccount: RelativeLayout? = null

    var tvVersion: TextView? = null

    var tvCache: TextView? = null

    var rlClean: RelativeLayout? = null

    var tvExit: TextView? = null

    var rlChange: RelativeLayout? = null

    var rlVersion: RelativeLayout? = null

    /**
     * Views are found by id here, so each field stays null until this runs; the rl_push_setup row
     * gets a listener but is not kept in a field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavTitle("设置")
        tvExit = findViewById(R.id.tv_exit)
        rlForus = findViewById(R.id.rl_forus)
        rlUserAgreement = findViewById(R.id.rl_user_agreement)
        rlPolicyStrategy = findViewById(R.id.rl_policy_strategy)
        tvVersion = findViewById(R.id.tv_version)
        tvVersion?.text = versionCode
        tvCache = findViewById(R.id.tv_cache)
        rlClean = findViewById(R.id.rl_clean)
        rlChange = findViewById(R.id.rl_change)
        rlCancelaccount = findViewById(R.id.rl_cancelAccount)
        rlVersion = findViewById(R.id.rl_version)
        tvCache?.text = CleanDataUtils.getTotalCacheSize(this)
        rlForus?.setOnClickListener(this)
        tvCache?.setOnClickListener(this)
        tvExit?.setOnClickListener(this)
        rlUserAgreement?.setOnClickListener(this)
        rlPolicyStrategy?.setOnClickListener(this)
        rlChange?.setOnClickListener(this)
        rlCancelaccount?.setOnClickListener(this)
        rlVersion?.setOnClickListener(this)
        findViewById<View>(R.id.rl_push_setup).setOnClickListener(this)

        // Only the logged-out case is set here; onResume runs after onCreate and sets both cases
        // anyway.
        val instance = KQMyUserInstance.getInstance()
        if (instance != null && !instance.hasToken()) {
            tvExit?.text = "立刻登录"
            rlCancelaccount?.visibility = View.GONE
        }
    }

    /**
     * This runs on every resume, so returning from login or logout updates the exit label and the
     * cancel-account row. A null user instance falls into the logged-in branch here.
     */
    override fun onResume() {
        super.onResume()
        val instance = KQMyUserInstance.getInstance()
        if (instance != null && !instance.hasToken()) {
            tvExit?.text = "立刻登录"
            rlCancelaccount?.visibility = View.GONE
        } else {
            tvExit?.text = "退出登录"
            rlCancelaccount?.visibility = View.VISIBLE
        }
    }

    /**
     * Despite its name, this yields the package versionName; if the package lookup throws, it
     * prints the trace and returns an empty string.
     */
    private val versionCode: String
        get() {
            val packageManager = packageManager
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ""
        }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_push_setup -> startActivity(Intent(this@KQSettingActivity, KQPushRightSetupActivity::class.java))
            R.id.rl_version -> {
                val instance = KQMyUserInstance.getInstance()
                // Without a user instance or user config, the tap does nothing.
                val userConfig = instance?.userConfig ?: return
                val versionAndroid = userConfig.config?.version_android ?: ""
                // The dialog opens only when the installed versionName text differs from
                // version_android. A missing configured value becomes an empty string, so it
                // matches only an empty installed version.
                if (TextUtils.equals(versionCode, versionAndroid)) {
                    return
                }
                // Each mismatching tap builds a new dialog with the configured download URL and
                // stores it in the field; its close callback dismisses it.
                mUpdateDialog = KQUpdateDialog(
                    this,
                    userConfig.config?.dl_web_url
                )
                mUpdateDialog!!.show()
                mUpdateDialog!!.setClose { mUpdateDialog?.dismiss() }
            }

            R.id.rl_change -> {
                val instance1 = KQMyUserInstance.getInstance()
                // Logged-out users are sent to login instead of the change-password screen.
                if (instance1 != null && !instance1.hasToken()) {
                    AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
                } else {
                    startActivity(
                        Intent(this@KQSettingActivity, KQChangePassWordActivity::class.java)
                    )
                }
            }

            R.id.rl_user_agreement -> {
                val intent = Intent(this, KQWebShopActivity::class.java)
                // The three web rows open the same web activity and differ only in the URL passed
                // under jump_url.
                intent.putExtra("jump_url", KQAPIService.Privacy_1)
                startActivity(intent)
                Log.d("hjq", "Privacy_2=" + KQAPIService.Privacy_1)
            }

            R.id.rl_policy_strategy -> {
                val intent1 = Intent(this, KQWebShopActivity::class.java)
                intent1.putExtra("jump_url", KQAPIService.Privacy_2)
                startActivity(intent1)
                Log.d("hjq", "Privacy_2=" + KQAPIService.Privacy_2)
            }

            R.id.rl_forus -> {
                val intent2 = Intent(this, KQWebShopActivity::class.java)
                intent2.putExtra("jump_url", KQAPIService.About)
                startActivity(intent2)
            }

            R.id.rl_cancelAccount -> startActivity(
                Intent(
                    this@KQSettingActivity, KQCancelAccountActivity::class.java
                )
            )

            // The label is re-read after clearing, so it shows the size that remains after the
            // clear.
            R.id.tv_cache -> {
                val context: Context = this
                CleanDataUtils.clearAllCache(context)
                tvCache?.text = CleanDataUtils.getTotalCacheSize(context)
            }

            R.id.tv_exit -> {
                val instance2 = KQMyUserInstance.getInstance()
                // With no token, confirming resets the stored registration and network parameters
                // and opens login, but leaves the activity stack in place.
                if (instance2 != null && !instance2.hasToken()) {
                    KQCommonDialog.Builder().setTitle("提醒")
                        .setMessage("确定要登录吗？")
                        .setCancelBtn("取消") { }
                        .setConfirmBtn("确定") {
                            Hawk.delete("USER_REGIST")
                            OkGo.getInstance().commonParams.put("token", "")
                            OkGo.getInstance().commonParams.put("uid", "")
                            AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
                        }
                        .setCancelAble(false)
                        .build()
                        .show(supportFragmentManager)
                } else {
                    KQCommonDialog.Builder().setTitle("提醒")
                        .setMessage("确定要退出登录吗？")
                        .setCancelBtn("取消") { }
                        .setConfirmBtn("确定") {
                            // Confirming sign-out clears the stored registration entry and blanks
                            // the OkGo common token and uid. It then ends the analytics profile
                            // and clears user info. Finally it launches login and finishes all
                            // activities tracked by AppManager, plus this one.
                            Hawk.delete("USER_REGIST")
                            OkGo.getInstance().commonParams.put("token", "")
                            OkGo.getInstance().commonParams.put("uid", "")
                            MobclickAgent.onProfileSignOff()
                            KQMyUserInstance.getInstance()?.setUserInfo(null)
                            AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
                            AppManager.getAppManager().finishAllActivity()
                            finish()
                        }
                        .setCancelAble(false)
                        .build()
                        .show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * All setup happens in onCreate, so this base hook stays empty.
     */
    override fun initViewAndData() {}
    override fun setKqLayoutId(): Int {
        return R.layout.setting_activity
    }
}

/*
 * Splash screen that loads the app's common configuration before anything else. initView creates
 * and attaches the login presenter, and initData then sets up visitor state and requests the
 * configuration. A successful response is cached (the whole object as JSON in Hawk, the licence
 * fields in SPUtils) and may start a license check and load a launch ad. Then either the first-run
 * privacy dialog is shown or the countdown starts. A failed request with the checked message
 * retries on the other URL slot, and after three retries a retry dialog appears.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.ekq.userconfig.AppStatus
import com.common.ekq.userconfig.AppStatusManager
import com.common.ekq.utils.AppManager
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQLoginContract
import com.welvarix.live.dialog.KQLivePriceDialog
import com.welvarix.live.dialog.KQPrivacyDialog
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQUserConfig
import com.welvarix.live.net.KQAPIService
import com.welvarix.live.presenter.KQLoginPresenter
import com.welvarix.live.util.KQCountDownUtil2
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQUrlManager
import com.orhanobut.hawk.Hawk

/**
 * Counts config retries; it is never reset, so once it reaches 3 every later matching failure goes
 * straight to the dialog.
 */
class KQSplashActivity : KQBaseMvpActivity<KQLoginPresenter>(), KQLoginContract.View, ActivityCompat.OnRequestPermissionsResultCallback {
    private var retryCount = 0
    override fun initData() {
        try {
            val myUserInstance = KQMyUserInstance.instance
            // Visitor setup failures are only logged, so the config request below is still sent.
            myUserInstance?.initVistor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mPresenter?.getCommonConfig()
    }

    override fun initView() {
        mPresenter = KQLoginPresenter()
        mPresenter?.attachView(this)
        tvTime?.isClickable = false
        hideTitle(true)
        // The countdown is built here but only started after privacy consent or on later launches.
        countDownUtil = KQCountDownUtil2(3000, 1000, tvTime)
        val app = KQApp.getInstance() as KQApp
        app.setLogin_mode(true)
    }

    override fun dealDataError(throwable: Throwable) {
        // Only failures whose message equals this exact literal are handled; any other error is
        // ignored here.
        if (TextUtils.equals(throwable.message, "配置失败")) {
            // Trace: retryCount 0, 1 and 2 each flip the slot and retry, which makes three
            // retries. At 3 the dialog is shown, and the counter keeps growing after that.
            if (retryCount < 3) {
                // toggle the URL slot and retry
                if (KQUrlManager.getInstance().canPos == 0) {
                    KQUrlManager.getInstance().canPos = 1
                } else {
                    KQUrlManager.getInstance().canPos = 0
                }

                mPresenter?.getCommonConfig()
            } else {
                initDialog()
            }
            // Incremented after the branch, so the check above sees the value from before this
            // failure.
            retryCount++
        }
    }

    override fun getCommonConfig(bean: KQBaseResponse<KQUserConfig>) {
        if (bean.isSuccess) {
            tvTime?.visibility = View.VISIBLE
            val kqUserConfig: KQUserConfig = bean.data
            val userInstance = KQMyUserInstance.instance
            userInstance?.setUserConfig(kqUserConfig)
            val smt = JSON.toJSONString(kqUserConfig)
            Hawk.put("USER_CONFIG", smt)
            if (kqUserConfig.config != null) {
                SPUtils.getInstance().put("vod_licence_url", kqUserConfig.config?.vod_licence_url, false)
                SPUtils.getInstance().put("vod_licence_key", kqUserConfig.config?.vod_licence_key, false)
                // Skips the license check once the app has already recorded a successful one.
                if (!KQApp.isLicenseCheckSuccess) {
                    KQApp.getsInstance().checkTXLicense()
                }
            }
            if (kqUserConfig.launch_ad != null && kqUserConfig.launch_ad?.image_url != null) {
                // If ivAd is null, the `return` leaves the whole method, so neither the privacy
                // dialog nor the countdown below runs.
                Glide.with(this).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.kq_splash).dontAnimate().centerCrop()).load(kqUserConfig.launch_ad?.image_url).into(ivAd ?: return)
                ivAd?.setOnClickListener {
                    // A jump_type of "1" opens the URL in the in-app web view, "2" hands a
                    // non-empty URL to the system VIEW intent, and any other value does nothing on
                    // click.
                    if (kqUserConfig.launch_ad?.jump_type == "1") { //webview中跳转
                        KQWebViewActivity.Companion.start(this@KQSplashActivity, kqUserConfig.launch_ad?.title, kqUserConfig.launch_ad?.jump_url)
                    } else if (kqUserConfig.launch_ad?.jump_type == "2") {
                        if (!TextUtils.isEmpty(kqUserConfig.launch_ad?.jump_url)) {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            val content_url: Uri = Uri.parse(kqUserConfig.launch_ad?.jump_url)
                            intent.data = content_url
                            startActivity(intent)
                        }
                    }
                }
            }
            // The flag defaults to true, so a launch with no stored value shows the privacy
            // dialog.
            if (SPUtils.getInstance().getBoolean("isFirst", true)) {
                showPrivacy()
            } else {
                KQApp.initPrivacyThirdSDK2()
                countDownUtil?.start()
            }
        } else {
            // A non-success response only shows its message; nothing retries and no countdown
            // starts.
            Toast.makeText(this@KQSplashActivity, bean.msg, Toast.LENGTH_SHORT).show()
        }
    }

    var countDownUtil: KQCountDownUtil2? = null
    @JvmField
    @BindView(R.id.iv_ad)
    var ivAd: ImageView? = null

    @JvmField
    @BindView(R.id.tv_time)
    var tvTime: TextView? = null
    override fun getLayoutId(): Int = R.layout.splash_activity

    /**
     * The dialog cannot be cancelled and hides its cancel button. The submit button requests the
     * config again and then dismisses the dialog.
     */
    private fun initDialog() {
        val builder = KQLivePriceDialog.Builder(this)
        builder.create()
        builder.setContent("基础配置更新失败,请点击重试")
        builder.setTitle("获取配置失败")
        builder.setSubmitText("立即更新")
        builder.setOnSubmit(View.OnClickListener {
            mPresenter?.getCommonConfig()
            builder.livePriceDialog.dismiss()
        })
        builder.setCanCancel(false)
        builder.setCancelHide(true)
        builder.livePriceDialog.show()
    }

    private fun showPrivacy() {
        KQPrivacyDialog.Builder(this)
                .setOnFinishListener(object : KQPrivacyDialog.OnFinishListener {
                    override fun onClickLink(isPolicyStrategy: Boolean) {
                        // The app status is set to normal before opening the policy page in the
                        // web view.
                        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL)
                        KQWebViewActivity.Companion.start(this@KQSplashActivity, null, if (isPolicyStrategy) KQAPIService.Privacy_2 else KQAPIService.Privacy_1)
                    }

                    override fun onCancel() {
                        // Declining the privacy terms exits the whole app.
                        AppManager.getAppManager().AppExit(applicationContext)
                    }

                    override fun onAgree() {
                        try {
                            // Clearing the flag means later launches skip this dialog. Any
                            // exception in these steps is swallowed, so the countdown may silently
                            // not start.
                            SPUtils.getInstance().put("isFirst", false)
                            countDownUtil?.start()
                            KQApp.initPrivacyThirdSDK2()
                        } catch (e: Exception) {
                        }
                    }
                }).create().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ivAd != null) {
            // The pending Glide load is cleared before the view reference is dropped.
            Glide.with(this).clear(ivAd ?: return)
            ivAd = null
        }
    }

}

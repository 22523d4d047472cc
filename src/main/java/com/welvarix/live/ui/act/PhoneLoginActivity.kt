/*
 * Drives a phone-and-password login screen and a WeChat/QQ login path, while LoginPresenter makes
 * the network calls and answers through the LoginContract.View callbacks. onClick checks the
 * inputs and forwards them to the presenter, and the results come back in userLogin and
 * thirdBindPhone. Third-party login runs UmengClient.login, then onSucceed, then
 * checkThirdBindPhone, then thirdBindPhone, which either logs in or opens BindPhoneActivity.
 * Ticking the agreement box first makes sure READ_PHONE_STATE is granted, then starts the
 * privacy-gated SDKs, and initOaid reports activation and retention. A successful login stores the
 * user, posts LoginChangeBus events and opens HomeActivity.
 */
package com.welvarix.live.ui.act

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.base.MyApp
import com.welvarix.live.contract.LoginContract
import com.welvarix.live.eventbus.LoginChangeBus
import com.welvarix.live.interfaces.OaidCallback
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.UserConfig
import com.welvarix.live.model.entity.UserRegist
import com.welvarix.live.net.APIService
import com.welvarix.live.presenter.LoginPresenter
import com.welvarix.live.umeng.Platform
import com.welvarix.live.umeng.UmengClient
import com.welvarix.live.umeng.UmengLogin
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.OaidHelper
import com.welvarix.live.util.ToastUtils
import com.welvarix.live.util.WordUtil
import com.welvarix.live.widget.Dialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.nasinet.nasinet.utils.AppManager
import com.orhanobut.hawk.Hawk
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus

class PhoneLoginActivity : BaseMvpActivity<LoginPresenter>(), LoginContract.View,
    UmengLogin.OnLoginListener,
    ActivityCompat.OnRequestPermissionsResultCallback{


    @BindView(R.id.phone_number_et)
    @JvmField
    var phoneNumberEt: EditText? = null
    @BindView(R.id.pwd_et)
    @JvmField
    var pwdEt: EditText? = null
    @BindView(R.id.login_button)
    @JvmField
    var loginButton: TextView? = null
    @BindView(R.id.user_strategy_cb)
    @JvmField
    var userStrategyCb: CheckBox? = null



    /**
     * Sent as the "tag" extra so that RegisterAndPasswordActivity can tell register (1) from
     * forgot-password (2).
     */
    companion object {
        private var REGISTER_TAG = 1
        private var FORGE_PASSWORD_TAG = 2
    }

    /**
     * The loading dialog on screen, if any. showLoading dismisses it before creating a new one.
     */
    private var dialog: Dialog? = null
    override fun onError(throwable: Throwable) {

    }


    @OnClick(R.id.rl_back2, R.id.login_button, R.id.register_tv, R.id.forge_password, R.id.tv_wechat,R.id.user_strategy_cb)
    fun onClick(view: View) {
        // isFastClick comes from the base activity. When it is true the whole click is dropped,
        // whichever view was tapped.
        if (isFastClick) return
        when (view.id) {
            R.id.rl_back2 -> finish()
            R.id.login_button -> {
                // Checks run in order: phone, password, then agreement. The first one that fails
                // shows a toast and returns without calling the presenter.
                if (TextUtils.isEmpty(phoneNumberEt?.text)) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                    return
                }
                if (TextUtils.isEmpty(pwdEt?.text)) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_new_password))
                    return
                }
                // A comparison with == false lets a null checkbox pass, because null == false
                // evaluates to false.
                if (userStrategyCb?.isChecked == false) {
                    ToastUtils.showT("请勾选同意《隐私策略》和《用户协议》")
                    return
                }
                // Marks this as a non-third-party login and overwrites the stored source, openid
                // and token keys with fixed strings before the password login starts.
                SPUtils.getInstance().put("isFromThirdLogin", false)
                SPUtils.getInstance().put("thirdSource", "Third_Source")
                SPUtils.getInstance().put("openid", "Open_Id")
                SPUtils.getInstance().put("access_token", "Access_Token")

                mPresenter?.userLogin(
                    phoneNumberEt?.text?.toString(),
                    pwdEt?.text?.toString()
                )
            }
            // Registering requires the agreement to be ticked, but the forgot-password entry below
            // does not.
            R.id.register_tv -> {
                if (userStrategyCb?.isChecked == false) {
                    ToastUtils.showT("请勾选同意《隐私策略》和《用户协议》")
                    return
                }
                startActivity(
                    Intent(this, RegisterAndPasswordActivity::class.java)
                        .putExtra("tag", REGISTER_TAG)
                )
            }
            R.id.forge_password -> startActivity(
                Intent(this, RegisterAndPasswordActivity::class.java)
                    .putExtra("tag", FORGE_PASSWORD_TAG)
            )
            R.id.tv_wechat -> {
                // This check uses == true, so a null checkbox blocks WeChat login, unlike the ==
                // false checks above.
                if (userStrategyCb?.isChecked == true) {
                    UmengClient.login(this, Platform.WECHAT, this)
                } else {
                    ToastUtils.showT("请勾选同意《隐私策略》和《用户协议》")
                    return
                }
            }
            // A CheckBox toggles before its click handler runs, so isChecked is already the new
            // state. Unticking the box does nothing here.
            R.id.user_strategy_cb-> {
                if (userStrategyCb?.isChecked == true) {
                    // permissionCheck is the value captured in initData and is not refreshed after
                    // a later grant.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.READ_PHONE_STATE),
                            REQUEST_READ_PHONE_STATE)
                    } else {
                        // The SDK init callback passes a flag and a channel, and initOaid uses
                        // both.
                        MyApp.getsInstance().initPrivacyThirdSDK2(object: OaidCallback{
                            override fun callback(b: Boolean,channel:String) {
                                initOaid(b,channel)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Gets the OAID from OaidHelper and stores it in MyApp.oaid whatever the value of b. Only when
     * b is true does it send the activation and day-retention reports for the channel, posted to
     * the UI thread. Both responses are ignored.
     */
    private fun initOaid(b: Boolean,channel:String) {
        OaidHelper.Init(this, object : OaidHelper.AppIdsUpdater {
            override fun onIdsValid(oaid: String) {
                MyApp.oaid = oaid
                if (b) {
                    runOnUiThread {
                        // 上报激活接口
                        HttpUtils.getInstance()
                            .CheckActivation(
                                channel,
                                object : StringCallback() {
                                    override fun onSuccess(response: Response<String>) {

                                    }
                                })
                        // 上报留存接口
                        HttpUtils.getInstance()
                            .checkDayRetention(
                                channel,
                                object : StringCallback() {
                                    override fun onSuccess(response: Response<String>) {

                                    }
                                })
                    }

                }

            }

        })
    }

    /**
     * Request code 100 links requestPermissions to the result callback. permissionCheck starts at
     * -1, the value of PERMISSION_DENIED, until initData overwrites it.
     */
    val REQUEST_READ_PHONE_STATE = 100
    private var permissionCheck = -1
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // grantResults is empty when the permission request is interrupted. If the permission
            // is denied, the SDKs stay uninitialised while the box stays ticked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyApp.getsInstance().initPrivacyThirdSDK2(object: OaidCallback{
                    override fun callback(b: Boolean,channel:String) {
                        initOaid(b,channel)
                    }
                })
            }
        }
    }
    /**
     * Records the phone-state permission, rebuilds UserConfig from the JSON stored in Hawk under
     * "USER_CONFIG" and puts it on MyUserInstance, then focuses the phone field.
     */
    override fun initData() {
        permissionCheck = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        )
        var userConfig = JSON.toJavaObject(JSON.parse(Hawk.get<String>("USER_CONFIG")) as JSONObject, UserConfig::class.java)
        MyUserInstance.getInstance()?.userConfig = userConfig
        phoneNumberEt?.isFocusable = true
        phoneNumberEt?.isFocusableInTouchMode = true
        phoneNumberEt?.requestFocus()
    }

    /**
     * Only the button's selected look changes. For example, phone "13800000000" with an empty
     * password gives false. onClick still runs its own validation.
     */
    private fun checkBtnStatus() {
        loginButton?.let {
            val phoneNum = phoneNumberEt?.text?.toString()
            val pwd = pwdEt?.text?.toString()
            it.isSelected = !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(pwd)
        }
    }

    override fun initView() {
        // The presenter must be attached before any click can reach mPresenter, otherwise the ?.
        // calls silently do nothing.
        mPresenter = LoginPresenter()
        mPresenter?.attachView(this@PhoneLoginActivity)
        hideTitle(true)

        loginButton?.isSelected = false

        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        userStrategyCb?.movementMethod = LinkMovementMethod.getInstance()
        // Builds the agreement label with two clickable spans. Each span opens WebShopActivity
        // with its own "jump_url" and is drawn in the same colour without an underline.
        userStrategyCb?.setText(
            SpanUtils()
                .append("我已阅读并同意《")
                .append("用户协议").setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#E9906E")
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        var intent = Intent(this@PhoneLoginActivity,WebShopActivity::class.java)
                        intent.putExtra("jump_url", APIService.Privacy_1)
                        startActivity(intent)
                    }

                })
                .append("》和《")
                .append("隐私策略").setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#E9906E")
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        var intent = Intent(this@PhoneLoginActivity,WebShopActivity::class.java)
                        intent.putExtra("jump_url", APIService.Privacy_2)
                        startActivity(intent)

                    }

                })
                .append("》")
                .create()
        )

        // Both watchers use only afterTextChanged, so the button state is recomputed after every
        // edit to either field.
        phoneNumberEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        pwdEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_login
    }

    /**
     * Dismissing first means repeated showLoading calls leave a single dialog instead of stacking
     * them.
     */
    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(this@PhoneLoginActivity)
        dialog?.show()
    }

    override fun hideLoading() {
        dialog?.dismiss()
    }

    /**
     * On success the user is saved in MyUserInstance and as JSON under "USER_REGIST", and
     * LoginChangeBus "0" is posted. The loginMode() branch also sets result 1111 with
     * "login_sucess" = "1", re-logs into the IM SDK and finishes only this activity. The other
     * branch finishes all activities. Both branches then start HomeActivity.
     */
    override fun userLogin(bean: BaseResponse<UserRegist?>) {
        if (bean.isSuccess) {
            if (MyUserInstance.getInstance()?.loginMode() == true){
                MyUserInstance.getInstance()?.userinfo = bean.data
                val regist = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", regist)
                val intent = Intent()
                intent.putExtra("login_sucess", "1")
                setResult(1111, intent)
                EventBus.getDefault().post(
                    LoginChangeBus.getInstance(
                        "0"
                    )
                )
                // login() runs on both outcomes, so the IM login goes ahead even when the logout
                // fails, for example when there was no session to end.
                V2TIMManager.getInstance().logout(object : V2TIMCallback {
                    override fun onSuccess() {
                        login()
                    }

                    override fun onError(code: Int, desc: String) {
                        login()
                    }
                })
                // These run right after logout is requested, without waiting for the IM callbacks.
                AppManager.getAppManager().finishActivity()
                AppManager.getAppManager().startActivity(HomeActivity::class.java)
            } else {
                MyUserInstance.getInstance()?.userinfo = bean.data
                EventBus.getDefault().post(
                    LoginChangeBus.getInstance(
                        "0"
                    )
                )
                val regist = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", regist)
                AppManager.getAppManager().finishAllActivity()
                AppManager.getAppManager().startActivity(HomeActivity::class.java)
            }
        } else {
            ToastUtils.showT("登录失败")
        }

    }

    /**
     * Uses the id and txim_sign that userLogin just stored. When it succeeds it posts
     * LoginChangeBus "1", so listeners see "0" after the account login and "1" after the IM login.
     */
    private fun login() {
        V2TIMManager.getInstance().login(
            MyUserInstance.getInstance()?.userinfo?.id,
            MyUserInstance.getInstance()?.userinfo?.txim_sign,
            object : V2TIMCallback {
                override fun onSuccess() {
                    Log.e("applyJoinGroup", "applyJoinGroup success")

                    EventBus.getDefault().post(
                        LoginChangeBus.getInstance(
                                "1"
                        )
                    )
                }

                override fun onError(code: Int, desc: String) {
                    Log.e("applyJoinGroup", "applyJoinGroup err code = $code, desc = $desc")
                }
            })
    }

    /**
     * Passes the result to UmengClient so it can finish the third-party authorisation that started
     * in another app.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UmengClient.onActivityResult(this, requestCode, resultCode, data)
    }

    // 第三方登录回调
    override fun onSucceed(platform: Platform, data: UmengLogin.LoginData) {
        // The authorisation may return after this screen has closed. In that case the presenter is
        // not called.
        if (isFinishing || isDestroyed) {
            return
        }

        // Maps each platform to the source string that thirdBindPhone switches on. Other platforms
        // are only logged.
        when (platform) {
            Platform.WECHAT -> mPresenter?.checkThirdBindPhone(
                data.token,
                data.openId,
                "wx"
            )
            Platform.QQ -> mPresenter?.checkThirdBindPhone(
                data.token,
                data.openId,
                "qq"
            )
            else -> {
            }
        }
        Log.d(TAG, data.toString())

    }

    override fun onCancel(platform: Platform) {
        ToastUtils.showT("取消第三方登录")
    }

    override fun onError(platform: Platform, t: Throwable) {
        // Only an exact "Is not installed" message gets the install hint. Any other error shows
        // its message in a toast.
        if (TextUtils.equals(t.message, "Is not installed")) {
            when (platform.thirdParty) {
                SHARE_MEDIA.WEIXIN -> ToastUtils.showT("请下载安装微信客户端")
                SHARE_MEDIA.QQ -> ToastUtils.showT("请下载安装QQ客户端")
                else -> {
                }
            }

        } else {
            ToastUtils.showT("第三方登录出错：" + t.message)
        }
    }

    /**
     * When the account is already bound, it logs in directly with the token and openid. Otherwise
     * the user binds a phone first. Any source other than "wx" or "qq" does nothing.
     */
    override fun thirdBindPhone(
        thirdSource: String,
        token: String,
        openid: String,
        isBind: Boolean
    ) {
        when (thirdSource) {
            "wx" -> {
                if (isBind) {
                    mPresenter?.wxLogin(token, openid)
                } else {
                    skip2BindPhoneFirst(thirdSource, token, openid)
                }
            }
            "qq" -> {
                if (isBind) {
                    mPresenter?.qqLogin(token, openid)
                } else {
                    skip2BindPhoneFirst(thirdSource, token, openid)
                }
            }
        }
    }

    /**
     * These extras give BindPhoneActivity the third-party credentials, and "activity_state" tells
     * it which screen opened it.
     */
    private fun skip2BindPhoneFirst(thirdSource: String, token: String, openid: String) {
        val intent = Intent(this, BindPhoneActivity::class.java)
        intent.putExtra("isFromThirdLogin", true)
        intent.putExtra("thirdSource", thirdSource)
        intent.putExtra("accessToken", token)
        intent.putExtra("openid", openid)
        intent.putExtra("activity_state", "PhoneLoginActivity_STATE")
        startActivity(intent)
    }
}

/*
 * Phone-and-password login screen with an optional WeChat/QQ third-party route, both gated on the
 * agreement checkbox. Direct login hands the two fields to KQLoginPresenter, which calls back
 * userLogin; that stores the returned user, broadcasts a login-change event, re-logs into Tencent
 * IM and opens KQHomeActivity. Third-party login goes out through KQUmengClient and returns
 * through onSucceed, then through the presenter's bind check and back into thirdBindPhone. That
 * method either asks the presenter for a direct social login or opens KQBindPhoneActivity. Ticking
 * the checkbox also requests READ_PHONE_STATE, and granting it runs KQApp.initPrivacyThirdSDK2.
 */
package com.welvarix.live.ui.act

import android.Manifest
import android.annotation.SuppressLint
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
import com.common.ekq.utils.AppManager
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQLoginContract
import com.welvarix.live.eventbus.KQLoginChangeBus
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQUserConfig
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.net.KQAPIService
import com.welvarix.live.presenter.KQLoginPresenter
import com.welvarix.live.umeng.KQPlatform
import com.welvarix.live.umeng.KQUmengClient
import com.welvarix.live.umeng.KQUmengLogin
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQWordUtil
import com.welvarix.live.widget.KQProcessDialogs
import com.orhanobut.hawk.Hawk
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus

@Suppress("NestedLambdaShadowedImplicitParameter")
@SuppressLint("NonConstantResourceId")
class KQPhoneLoginActivity : KQBaseMvpActivity<KQLoginPresenter>(), KQLoginContract.View,
    KQUmengLogin.OnLoginListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private var dialog: Dialog? = null

    /**
     * Filled once in initData from ContextCompat.checkSelfPermission and compared with
     * PackageManager.PERMISSION_GRANTED when the agreement checkbox is ticked.
     */
    private var permissionCheck = -1 // 读取手机状态权限的检查结果
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only when the
     * same value comes back.
     */
    val REQUEST_READ_PHONE_STATE = 100

    @OnClick(
        R.id.login_button,
        R.id.rl_back2,
        R.id.tv_wechat,
        R.id.forge_password,
        R.id.register_tv,
        R.id.user_strategy_cb
    )
    /**
     * Single ButterKnife handler for the six bound views, dispatched on view id.
     */
    fun onClick(view: View) {
        // Drops the click entirely when isFastClick reports a repeat, so double taps cannot start
        // two logins or two activities.
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.rl_back2 -> {
                finish()
            }
            R.id.login_button -> {
                if (TextUtils.isEmpty(phoneNumberEt?.text)) {
                    KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))
                } else if (TextUtils.isEmpty(pwdEt?.text)) {
                    KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_new_password))
                } else if (userStrategyCb?.isChecked != false) {
                    // Marks the coming login as a plain phone login in SPUtils and writes fixed
                    // literal values for the third-party keys before calling the presenter.
                    SPUtils.getInstance().put("isFromThirdLogin", false)
                    SPUtils.getInstance().put("thirdSource", "Third_Source")
                    SPUtils.getInstance().put("openid", "Open_Id")
                    SPUtils.getInstance().put("access_token", "Access_Token")

                    // The presenter answers through userLogin on success, or dealDataError on
                    // failure.
                    mPresenter?.userLogin(phoneNumberEt?.text?.toString(), pwdEt?.text?.toString())
                } else {
                    KQToastUtils.showKqTmsg("请勾选同意《隐私策略》和《用户协议》")
                }
            }
            R.id.forge_password -> {
                startActivity(
                    Intent(this, KQRegisterAndPasswordActivity::class.java).putExtra(
                        "tag",
                        FORGE_PASSWORD_TAG
                    )
                )
            }
            R.id.register_tv -> {
                // Same null-tolerant agreement check as the login button; the forgot-password
                // branch above needs no agreement.
                if (userStrategyCb?.isChecked != false) {
                    startActivity(
                        Intent(this, KQRegisterAndPasswordActivity::class.java).putExtra(
                            "tag",
                            REGISTER_TAG
                        )
                    )
                } else {
                    KQToastUtils.showKqTmsg("请勾选同意《隐私策略》和《用户协议》")
                }

            }
            R.id.tv_wechat -> {
                // Starts the WeChat flow with this activity as listener, so the outcome arrives in
                // onSucceed, onError or onCancel.
                if (userStrategyCb?.isChecked == true) {
                    KQUmengClient.login(
                        this,
                        KQPlatform.WECHAT,
                        this
                    )
                } else {
                    KQToastUtils.showKqTmsg("请勾选同意《隐私策略》和《用户协议》")
                }


            }

            R.id.user_strategy_cb -> {

                // Acts only when the tap leaves the box checked; unchecking does nothing here.
                if (userStrategyCb?.isChecked == true) {
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) { //没有读取手机状态权限，向用户申请
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.READ_PHONE_STATE),
                            REQUEST_READ_PHONE_STATE
                        )
                    } else {//如果用户已经授权了 提供相应操作功能
                        // Permission was already held when initData ran, so the SDK setup runs
                        // straight away without a dialog.
                        KQApp.initPrivacyThirdSDK2()
                    }
                }
            }

        }
    }

    // 权限监听回调
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Runs the SDK setup only for this activity's request code when the first (and only
        // requested) permission was granted; a denial or empty result does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 判断是否选择 允许获取权限
        if (requestCode == REQUEST_READ_PHONE_STATE && grantResults.isNotEmpty() && grantResults.get(
                0
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            KQApp.initPrivacyThirdSDK2()
        }
    }

    /**
     * Records the phone-state permission, loads the stored user config and gives the phone field
     * focus.
     */
    override fun initData() {
        //检查读取手机状态权限
        permissionCheck =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
        // Reads the "USER_CONFIG" JSON string from Hawk; the cast on the next line assumes it
        // parses to a JSON object.
        val userConfig = JSON.parse(Hawk.get<String>("USER_CONFIG"))
        // Converts it to KQUserConfig and stores it on the shared KQMyUserInstance, which
        // userLogin later queries through loginMode.
        val configByHawk = JSON.toJavaObject(userConfig as JSONObject, KQUserConfig::class.java)
        KQMyUserInstance.getInstance()?.setUserConfig(configByHawk)
        phoneNumberEt?.setFocusable(true)
        phoneNumberEt?.setFocusableInTouchMode(true)
        phoneNumberEt?.requestFocus()
    }

    companion object {
        /**
         * Values sent as the "tag" extra so KQRegisterAndPasswordActivity can tell registration
         * (1) from password reset (2).
         */
        private val REGISTER_TAG = 1
        private val FORGE_PASSWORD_TAG = 2
    }

    override fun getLayoutId(): Int = R.layout.activity_phone_login

    @JvmField
    @BindView(R.id.phone_number_et)
    var phoneNumberEt: EditText? = null

    @JvmField
    @BindView(R.id.pwd_et)
    var pwdEt: EditText? = null

    @JvmField
    @BindView(R.id.login_button)
    var loginButton: TextView? = null

    @JvmField
    @BindView(R.id.user_strategy_cb)
    var userStrategyCb: CheckBox? = null


    /**
     * Selects the login button only when both fields hold text, e.g. phone "138" and empty
     * password gives false.
     */
    private fun checkBtnStatus() {
        loginButton?.isSelected =
            !TextUtils.isEmpty(phoneNumberEt?.text?.toString()) && !TextUtils.isEmpty(pwdEt?.text?.toString())
    }

    /**
     * Attaches the presenter, builds the clickable agreement text and wires both fields to refresh
     * the button state.
     */
    override fun initView() {
        // The presenter is created here and not injected, so every mPresenter call elsewhere
        // depends on initView having run first.
        mPresenter = KQLoginPresenter()
        mPresenter?.attachView(this)
        hideTitle(true)
        loginButton?.isSelected = false
        // LinkMovementMethod is required for the ClickableSpans below to receive taps inside the
        // checkbox label.
        userStrategyCb?.movementMethod = LinkMovementMethod.getInstance()
        // Label is built as: prefix, "用户协议" link to Privacy_1, joining text, "隐私策略" link to
        // Privacy_2, closing bracket.
        userStrategyCb?.text = SpanUtils()
            .append("我已阅读并同意《")
            .append("用户协议")
            .setClickSpan(object : ClickableSpan() {
                // Opens KQWebShopActivity with the agreement URL under the "jump_url" extra.
                override fun onClick(widget: View) {
                    val intent =
                        Intent(this@KQPhoneLoginActivity, KQWebShopActivity::class.java)
                    intent.putExtra(
                        "jump_url",
                        KQAPIService.Privacy_1)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Tints the link text and removes the underline that ClickableSpan draws by
                    // default.
                    ds.color = Color.parseColor("#E9906E")
                    ds.isUnderlineText = false
                }
            })
            .append("》和《")
            .append("隐私策略")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        Intent(this@KQPhoneLoginActivity, KQWebShopActivity::class.java)
                    intent.putExtra("jump_url", KQAPIService.Privacy_2)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#E9906E")
                    ds.isUnderlineText = false
                }
            })
            .append("》")
            .create()
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        phoneNumberEt?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                checkBtnStatus()
            }
        })
        pwdEt?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                checkBtnStatus()
            }
        })
    }

    /**
     * Shows a new loading dialog after dismissing any current one, so only one dialog is visible
     * at a time.
     */
    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(this)
        dialog?.show()
    }

    override fun finishKqLoading() {
        if (null != dialog) {
            if (null != dialog) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Shows the error message as a toast; a null or empty message shows nothing.
     */
    override fun dealDataError(throwable: Throwable) {
        if (!TextUtils.isEmpty(throwable.message)) {
            KQToastUtils.showKqTmsg(throwable.message)
        }
    }

    /**
     * Handles the phone-login response: a failed response only toasts "登录异常" followed by its msg.
     */
    override fun userLogin(bean: KQBaseResponse<KQUserRegist>) {
        if (!bean.isSuccess) {
            KQToastUtils.showKqTmsg("登录异常" + bean.msg)
            return
        }
        // loginMode on the stored config chooses between two success paths; both save the user to
        // Hawk under "USER_REGIST" and post the "0" login-change event.
        if (KQMyUserInstance.getInstance()
                ?.loginMode() == true
        ) {
            KQMyUserInstance.getInstance()?.setUserInfo(bean.data)
            val userJSONString = JSON.toJSONString(bean.data)
            Hawk.put("USER_REGIST", userJSONString)
            val mIntent = Intent()
            mIntent.putExtra("login_sucess", "1")
            // Result code 1111 with "login_sucess"="1" reaches a caller that started this screen
            // for a result.
            setResult(1111, mIntent)
            //发送登录状态消息
            EventBus.getDefault().post(KQLoginChangeBus.getInstance("0"))

            // Logs out of Tencent IM first and logs in again in both callbacks, so the IM login
            // runs whether or not the logout succeeds.
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {
                    login()
                }

                override fun onError(code: Int, desc: String) {
                    login()
                }
            })
            // This path ends the current activity through AppManager, while the other path asks
            // AppManager to finish all activities; both then open KQHomeActivity.
            AppManager.getAppManager().finishActivity()
            AppManager.getAppManager().startActivity(KQHomeActivity::class.java)

        } else {
            KQMyUserInstance.getInstance()?.setUserInfo(bean.data)
            //发送登录状态消息
            EventBus.getDefault().post(KQLoginChangeBus.getInstance("0"))

            val userJSONString = JSON.toJSONString(bean.data)
            Hawk.put("USER_REGIST", userJSONString)
            AppManager.getAppManager().finishAllActivity()
            AppManager.getAppManager().startActivity(KQHomeActivity::class.java)
        }
    }

    /**
     * IM登录
     */
    private fun login() {
        // Logs into Tencent IM with the stored user's id and txim_sign, skipping the call when no
        // user info has been set.
        val userInfo = KQMyUserInstance.getInstance()
        if (null != userInfo) {
            val userInfo1 = KQMyUserInstance.getInstance()?.userinfo
            if (null != userInfo1) {
                V2TIMManager.getInstance().login(
                    KQMyUserInstance.getInstance()?.userinfo?.id, KQMyUserInstance.getInstance()?.userinfo?.txim_sign, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to KQUmengClient, which the third-party login flow needs
        // to receive its answer.
        KQUmengClient.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Ignores late callbacks once the activity is finishing or destroyed, so no presenter call
     * runs against a closing screen.
     */
    override fun onSucceed(platform: KQPlatform, data: KQUmengLogin.LoginData) {
        if (isFinishing || isDestroyed) {
            return
        }

        // Only QQ and WeChat are sent on to the bind-phone check, tagged "qq" or "wx"; other
        // platforms are only logged.
        when (platform) {
            KQPlatform.QQ -> {
                // 传递三方token去后台检测是否绑定手机号
                mPresenter?.checkThirdBindPhone(data.token, data.openId, "qq")
            }
            KQPlatform.WECHAT -> {
                // 传递三方token去后台检测是否绑定手机号
                mPresenter?.checkThirdBindPhone(data.token, data.openId, "wx")
            }
            else -> {}
        }

        Log.d(TAG, data.toString())

    }

    override fun onError(platform: KQPlatform, t: Throwable) {
        // The exact message "Is not installed" selects a platform-specific toast; any other error
        // shows its message after a generic prefix.
        if (TextUtils.equals(t.message, "Is not installed")) {
            when (platform.thirdParty) {
                SHARE_MEDIA.QQ -> KQToastUtils.showKqTmsg("请下载安装QQ客户端")
                SHARE_MEDIA.WEIXIN -> KQToastUtils.showKqTmsg("请下载安装微信客户端")
            }
        } else {
            KQToastUtils.showKqTmsg("第三方登录出错："+t.message)
        }

    }

    /**
     * Called when the user backs out of the third-party authorization.
     */
    override fun onCancel(platform: KQPlatform) {
        KQToastUtils.showKqTmsg("取消第三方登录")
    }

    /**
     * Callback from the presenter's bind check; the source strings match those sent in onSucceed,
     * and any other source does nothing.
     */
    override fun thirdBindPhone(thirdSource: String, token: String, openid: String, isBind: Boolean) {

        if (thirdSource == "qq") {
            if (isBind) {
                // 若已绑定手机号过，直接后台登录
                mPresenter?.qqLogin(token, openid)
            } else {
                // 未绑定手机号，先去绑定手机号
                skip2BindPhoneFirst(thirdSource, token, openid)
            }
        } else if (thirdSource == "wx") {
            if (isBind) {
                // 若已绑定手机号过，直接后台登录
                mPresenter?.wxLogin(token, openid)
            } else {
                // 未绑定手机号，先去绑定手机号
                skip2BindPhoneFirst(thirdSource, token, openid)
            }
        }

    }

    /**
     * Carries the third-party credentials to KQBindPhoneActivity so it can finish the login after
     * a phone number is bound.
     */
    private fun skip2BindPhoneFirst(thirdSource: String, token: String, openid: String) {
        val intent = Intent(this, KQBindPhoneActivity::class.java)
        intent.putExtra("isFromThirdLogin", true)
        intent.putExtra("thirdSource", thirdSource)
        intent.putExtra("accessToken", token)
        intent.putExtra("openid", openid)
        // Tells KQBindPhoneActivity which screen started it.
        intent.putExtra("activity_state", "PhoneLoginActivity_STATE")
        startActivity(intent)
    }

}

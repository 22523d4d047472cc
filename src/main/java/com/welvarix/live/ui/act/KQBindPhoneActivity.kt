/*
 * Links a phone number to an account in one of two modes, chosen by intent extras: after a QQ or
 * WeChat login, where the user can bind a phone or skip, or for a logged-in user whose account is
 * empty. A picture captcha keyed by a random UUID must be filled in before an SMS code can be
 * requested. The presenter makes the network calls and answers through getCode, bindPhone,
 * userLogin or dealDataError. A successful third-party login saves the tokens and user data,
 * starts the IM login and rearranges the open screens.
 */
package com.welvarix.live.ui.act

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.common.ekq.utils.AppManager
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQLoginContract
import com.welvarix.live.eventbus.KQLoginChangeBus
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQCodeMsg
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQLoginPresenter
import com.welvarix.live.util.KQCountDownUtil
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQUrlManager
import com.welvarix.live.util.KQWordUtil
import com.welvarix.live.widget.KQProcessDialogs
import com.orhanobut.hawk.Hawk
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

import java.util.UUID

import org.greenrobot.eventbus.EventBus

/**
 * 绑定手机号码
 */
class KQBindPhoneActivity : KQBaseMvpActivity<KQLoginPresenter>(), KQLoginContract.View, View.OnClickListener {
    /**
     * Read from the intent on every access and defaults to false, so an intent without the extra
     * opens the plain bind mode.
     */
    private val isFromThirdLogin: Boolean
        get() = this.intent.getBooleanExtra("isFromThirdLogin", false)

    /**
     * Only "qq" or "wx" select a login call, so any other value, including the empty default,
     * makes skip and third-party submit do nothing.
     */
    private val transferThirdSource: String
        get() = this.intent.getStringExtra("thirdSource") ?: ""

    private val transferAccessToken: String
        get() = this.intent.getStringExtra("accessToken") ?: ""

    private val transferOpenid: String
        get() = this.intent.getStringExtra("openid") ?: ""

    /**
     * Created in initView with 60000 ms total and 1000 ms steps, which gives 60 one-second ticks
     * shown on tvGetcode.
     */
    private var countDownUtil: KQCountDownUtil? = null
    @BindView(R.id.tv_submit)
    @JvmField
    internal var tvSubmit: TextView? = null
    @BindView(R.id.et_phone)
    @JvmField
    internal var etPhone: EditText? = null
    @BindView(R.id.tv_getcode)
    @JvmField
    internal var tvGetcode: TextView? = null
    @BindView(R.id.et_code)
    @JvmField
    internal var etCode: EditText? = null
    @BindView(R.id.tv_skip)
    @JvmField
    internal var tvSkip: TextView? = null
    @BindView(R.id.et_password)
    @JvmField
    internal var etPassword: EditText? = null
    @BindView(R.id.verification_code_pic_iv)
    @JvmField
    internal var verificationCodePicIv: ImageView? = null
    @BindView(R.id.verification_pic_code_et)
    @JvmField
    internal var verificationPicCodeEt: EditText? = null
    @BindView(R.id.tv_bind_phone_tip)
    @JvmField
    internal var tvBindPhoneTip: TextView? = null

    @BindView(R.id.rl_login_pwd)
    @JvmField
    internal var rlLoginPwd: RelativeLayout? = null
    /**
     * Replaced on every captcha reload and sent with the SMS code request, pairing the typed
     * picture text with the image it was read from.
     */
    private var uuid: UUID? = null
    /**
     * Loading dialog shared by popKqLoading and finishKqLoading.
     */
    private var dialog: Dialog? = null

    @OnClick(R.id.tv_getcode, R.id.tv_submit, R.id.tv_skip, R.id.verification_code_pic_iv)
    override fun onClick(view: View) {
        // Taps that come too soon after the last one are dropped, so double taps do not send
        // duplicate requests.
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.tv_skip -> {
                // Skip logs in with the third-party token and openid alone, with no phone, and the
                // result arrives in userLogin.
                var transferThirdSource = transferThirdSource
                when (transferThirdSource) {
                    "qq" -> {
                        mPresenter?.qqLogin(transferAccessToken, transferOpenid)
                    }
                    "wx" -> {
                        mPresenter?.wxLogin(transferAccessToken, transferOpenid)
                    }
                }


                return
            }
            R.id.verification_code_pic_iv -> {
                generatePicCode()
            }
            R.id.tv_getcode -> if (etPhone?.text.toString() == "") {
                KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))
                return
            } else {
                //图形验证
                val text = verificationPicCodeEt?.text.toString().trim { it <= ' ' }
                if (text.isEmpty()) {
                    KQToastUtils.showKqTmsg("请输入图形验证码")
                    return
                }
                // Sends the uuid of the image now on screen; tapping the image first gives a new
                // uuid, and the old text no longer matches.
                mPresenter?.getCode(etPhone?.text.toString(), uuid.toString(), text)
            }
            R.id.tv_submit -> {
                // Third-party mode needs only phone and SMS code, because initView hides the
                // password row in this mode.
                if (isFromThirdLogin) {
                    val phone = etPhone?.text.toString()
                    var verCode = etCode?.text.toString()
                    if (phone == "") {
                        KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))

                        return
                    }
                    if (verCode == "") {
                        KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_verification_code))

                        return
                    }

                    when (transferThirdSource) {
                        "qq" -> {
                            mPresenter?.qqLoginWithPhone(transferAccessToken, transferOpenid, phone, verCode)
                        }
                        "wx" -> {
                            mPresenter?.wxLoginWithPhone(transferAccessToken, transferOpenid, phone, verCode)
                        }
                    }


                } else {
                    // Binding runs only when the cached account is exactly the empty string; a
                    // null user or an account that is already set makes submit do nothing.
                    val loginbean = KQMyUserInstance.getInstance()?.userinfo?.account
                    if (loginbean == "") {
                        if (etPhone?.text.toString() == "") {
                            KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))

                            return
                        }

                        if (etPassword?.text.toString() == "") {
                            KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_new_password))

                            return
                        }

                        if (etCode?.text.toString() == "") {
                            KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_verification_code))

                            return
                        }


                        // The reply is handled in bindPhone, or in dealDataError on failure.
                        mPresenter?.bindPhone(etPhone?.text.toString(), etPassword?.text.toString(), etCode?.text.toString())
                    }

                }
            }
        }
    }

    /**
     * 生成验证码
     */
    private fun generatePicCode() {
        uuid = UUID.randomUUID()
        // The image URL carries the new uuid as its code parameter, and Glide fetches and shows
        // the image.
        val builder: RequestBuilder<Drawable> = Glide.with(this).load(KQUrlManager.getBaseUrl() + "api/user/smsCaptcha?code=" + uuid.toString())
        // When the view is not bound the image is not loaded, but uuid has already been replaced.
        val imageView = verificationCodePicIv ?: return
        builder.into(imageView)
    }

    override fun getLayoutId(): Int {
        return R.layout.bind_phone_activity
    }

    override fun initData() {
        // Loads the first captcha on open, so uuid is set before the user can request a code.
        generatePicCode()
    }

    override fun initView() {
        setTitle(if (isFromThirdLogin) KQWordUtil.getString(R.string.security_verify) else KQWordUtil.getString(R.string.Bind_Phone))
        // The presenter is created and attached here, before any click can reach mPresenter.
        mPresenter = KQLoginPresenter()
        mPresenter?.attachView(this)
        countDownUtil = KQCountDownUtil(60 * 1000, 1000, tvGetcode)
        // INVISIBLE keeps the tip's space in the layout, while the skip button and password row
        // below use GONE.
        tvBindPhoneTip?.visibility = if (isFromThirdLogin) View.VISIBLE else View.INVISIBLE

        rlLoginPwd?.visibility = if (isFromThirdLogin) View.GONE else View.VISIBLE

        tvSubmit?.text = if (isFromThirdLogin) KQWordUtil.getString(R.string.Bind) else KQWordUtil.getString(R.string.Submit)
        tvSkip?.visibility = if (isFromThirdLogin) View.VISIBLE else View.GONE

    }

    override fun getCode(codeResponse: KQBaseResponse<KQCodeMsg>) {
        // On success the button is locked while the 60 s countdown runs; on failure a new captcha
        // and uuid are loaded so the user retries with a fresh image.
        if (codeResponse.isSuccess) {
            tvGetcode?.isEnabled = false
            countDownUtil?.start()
        } else {
            generatePicCode()

        }

    }

    override fun popKqLoading() {
        // Dismissing first keeps a second call from leaving an earlier dialog on screen with no
        // reference to it.
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(this)
        dialog?.show()
    }

    override fun finishKqLoading() {
        dialog?.dismiss()
    }

    override fun bindPhone(response: KQBaseResponse<*>) {
        if (response.isSuccess) {
            val kqMyUserInstance = KQMyUserInstance.getInstance()
            val loginbean = kqMyUserInstance?.userinfo
            // Setting the cached account to the phone makes it non-empty, so the bind branch of
            // onClick no longer matches.
            loginbean?.account = etPhone?.text.toString()
            KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Bind_Success))

            this.finish()
        }
    }

    /**
     * Every error from any request shows the same bind-fail message.
     */
    override fun dealDataError(throwable: Throwable) {
        KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Bind_Fail))
    }


    override fun userLogin(bean: KQBaseResponse<KQUserRegist>) {//用户注册信息
        if (bean.isSuccess) {
            // The third-party mode, source, openid and token are saved under these keys whether or
            // not login mode is set.
            SPUtils.getInstance().put("isFromThirdLogin", isFromThirdLogin)
            SPUtils.getInstance().put("thirdSource", transferThirdSource)
            SPUtils.getInstance().put("openid", transferOpenid)
            SPUtils.getInstance().put("access_token", transferAccessToken)
            var hkInstance = KQMyUserInstance.getInstance()
            // Login mode returns a result to the caller and closes only the matching login screen,
            // while the other branch opens home and finishes all activities.
            if (hkInstance != null && hkInstance.loginMode()) {
                var hMyUserinstance = KQMyUserInstance.getInstance()
                hMyUserinstance?.setUserInfo(bean.data)
                val userInfo = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", userInfo)
                val intent = Intent()
                intent.putExtra("login_sucess", "1")
                // Result code 1111 with login_sucess "1" is what the calling screen receives.
                setResult(1111, intent)

                // "0" announces the login change at once, and "1" follows from imLogin only once
                // the IM login succeeds.
                EventBus.getDefault().post(KQLoginChangeBus.getInstance("0"))
                imLogin()
                AppManager.getAppManager().finishActivity()

                // activity_state picks which login screen is closed before home opens; any other
                // value, or none, only finishes activities and opens nothing.
                when (this.intent.getStringExtra("activity_state")) {
                    "LoginActivity2_STATE" -> {
                        AppManager.getAppManager().finishActivity(KQLoginActivity::class.java)
                        AppManager.getAppManager().startActivity(KQHomeActivity::class.java)
                    }
                    "PhoneLoginActivity_STATE" -> {
                        AppManager.getAppManager().finishActivity(KQPhoneLoginActivity::class.java)
                        AppManager.getAppManager().startActivity(KQHomeActivity::class.java)
                    }
                }

            } else {
                var kqMyUserInstance = KQMyUserInstance.getInstance()
                kqMyUserInstance?.setUserInfo(bean.data)
                EventBus.getDefault().post(KQLoginChangeBus.getInstance("0"))
                val userInfo = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", userInfo)
                AppManager.getAppManager().startActivity(KQHomeActivity::class.java)
                AppManager.getAppManager().finishAllActivity()
            }

        }
    }

    private fun imLogin() {
        // Any current IM session is logged out first, then login uses the id and txim_sign from
        // the user data that setUserInfo saved just before, so that call must come first.
        V2TIMManager.getInstance().logout(null)
        V2TIMManager.getInstance().login(KQMyUserInstance.getInstance()?.userinfo?.id, KQMyUserInstance.getInstance()?.userinfo?.txim_sign, object : V2TIMCallback {
            override fun onSuccess() {
                Log.e("applyJoinGroup", "applyJoinGroup success")
                EventBus.getDefault().post(KQLoginChangeBus.getInstance("1"))
            }

            override fun onError(code: Int, desc: String) {
                // A failed IM login is only logged, and no "1" event is posted.
                Log.e("applyJoinGroup", "applyJoinGroup err code = $code, desc = $desc")
            }
        })
    }

}

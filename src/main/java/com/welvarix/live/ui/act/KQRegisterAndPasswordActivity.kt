/*
 * Drives a two-step phone form: answering the picture captcha requests an SMS code, and the SMS
 * code plus a password are then submitted through KQLoginPresenter. Clicks reach onClick through
 * the view binding and become presenter calls. The presenter answers through getCode and
 * userRegist, and brackets its requests with popKqLoading and finishKqLoading. The captcha id in
 * uuid is shared between generatePicCode and the SMS request, and every new image replaces it.
 * initView must run before initData, since isRegister and the countdown are set there.
 */
package com.welvarix.live.ui.act

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.common.ekq.utils.AppManager
import com.orhanobut.hawk.Hawk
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
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * Registers a new account ("tag" 1, the default) or sets a new password for a forgotten one
 * ("tag" 2): phone number, picture captcha, SMS code and password. A registered user is logged in
 * and taken home; after a password change the screen closes.
 */
class KQRegisterAndPasswordActivity : KQBaseMvpActivity<KQLoginPresenter>(), KQLoginContract.View {
    @JvmField var titleTv: TextView? = null
    @JvmField var loginPage: TextView? = null
    @JvmField var verificationCode: TextView? = null
    @JvmField var phoneNumber: EditText? = null
    @JvmField var verificationCodeEt: EditText? = null
    @JvmField var pwdEt: EditText? = null
    @JvmField var verificationCodePicIv: ImageView? = null
    @JvmField var verificationPicCodeEt: EditText? = null

    private var isRegister = true
    private var uuid: UUID? = null
    private var countDownUtil: KQCountDownUtil? = null
    private var dialog: Dialog? = null

    override fun getLayoutId(): Int = R.layout.kq_register_and_password_activity

    override fun initView() {
        hideTitle(true)
        mPresenter = KQLoginPresenter()
        mPresenter?.attachView(this)
        // Any tag other than 2 means registration, including a missing extra (default 1); for
        // example, tag 3 still registers.
        isRegister = intent.getIntExtra("tag", 1) != 2
        titleTv?.text = if (isRegister) "注册" else "忘记密码"
        loginPage?.visibility = if (isRegister) View.VISIBLE else View.GONE
        // 60,000 ms in 1,000 ms steps, handed the verification_code view. getCode starts it only
        // after a successful SMS request.
        countDownUtil = KQCountDownUtil(60 * 1000, 1000, verificationCode)
    }

    override fun initData() {
        generatePicCode()
    }

    /** A new captcha id with every image; the SMS request sends the id and the typed text. */
    private fun generatePicCode() {
        uuid = UUID.randomUUID()
        // The id is replaced even when the image view is missing, so the next SMS request still
        // has an id to send.
        val imageView = verificationCodePicIv ?: return
        // The image URL carries uuid as its code parameter: the base URL, then
        // api/user/smsCaptcha?code=, then the random id.
        Glide.with(this).load(KQUrlManager.getBaseUrl() + "api/user/smsCaptcha?code=" + uuid.toString()).into(imageView)
    }

    fun onClick(view: View) {
        // A click that isFastClick rejects returns before any field is read.
        if (isFastClick()) return
        // Read once for every branch. A missing field or blank input gives "", which the checks
        // below treat as not entered.
        val phone = phoneNumber?.text?.toString()?.trim() ?: ""
        when (view.id) {
            R.id.back_icon, R.id.rl_back2 -> finish()
            R.id.login_page -> {
                startActivity(Intent(this, KQPhoneLoginActivity::class.java))
                finish()
            }
            R.id.verification_code_pic_iv -> generatePicCode()
            // Checks run in order and stop at the first empty value: the phone, then the picture
            // code, and only then the request.
            R.id.verification_code -> {
                val picCode = verificationPicCodeEt?.text?.toString()?.trim() ?: ""
                when {
                    phone.isEmpty() -> KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))
                    picCode.isEmpty() -> KQToastUtils.showKqTmsg("请输入图形验证码")
                    else -> mPresenter?.getCode(phone, uuid.toString(), picCode)
                }
            }
            R.id.next_tv -> {
                // Unlike the phone and SMS code, the password is not trimmed, so "  " passes the
                // empty check and is sent as typed.
                val sms = verificationCodeEt?.text?.toString()?.trim() ?: ""
                val pwd = pwdEt?.text?.toString() ?: ""
                when {
                    phone.isEmpty() -> KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))
                    sms.isEmpty() -> KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_verification_code))
                    pwd.isEmpty() -> KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_new_password))
                    // The channel and invite code come from SPUtils storage as stored; this screen
                    // does not check them.
                    isRegister -> mPresenter?.userRegist(phone, pwd, sms, SPUtils.getInstance().getString("channel"),
                        SPUtils.getInstance().getString("invite_code"))
                    else -> mPresenter?.changePwd(phone, pwd, sms)
                }
            }
        }
    }

    override fun getCode(message: KQBaseResponse<KQCodeMsg>) {
        if (message.isSuccess) {
            // Disabled so another request cannot start while the countdown runs; nothing in this
            // class enables it again.
            verificationCode?.isEnabled = false
            countDownUtil?.start()
        } else {
            KQToastUtils.showKqTmsg(message.msg)
            // A failed SMS request loads a fresh captcha with a new id, so the picture code must
            // be typed again.
            generatePicCode()
        }
    }

    /** Both the registration and the password change answer here. */
    override fun userRegist(message: KQBaseResponse<KQUserRegist>) {
        if (!message.isSuccess) {
            KQToastUtils.showKqTmsg(message.msg)
            return
        }
        // In password mode the response data is ignored; only success matters before the screen
        // closes.
        if (!isRegister) {
            KQToastUtils.showKqTmsg("密码修改成功")
            finish()
            return
        }
        // Keeps the user in memory and in Hawk as JSON, posts a login change, then finishes every
        // activity so home is opened on its own.
        KQMyUserInstance.getInstance()?.setUserInfo(message.data)
        Hawk.put("USER_REGIST", JSON.toJSONString(message.data))
        EventBus.getDefault().post(KQLoginChangeBus.getInstance("0"))
        AppManager.getAppManager().finishAllActivity()
        AppManager.getAppManager().startActivity(KQHomeActivity::class.java)
    }

    override fun popKqLoading() {
        // Dismisses any earlier dialog first, so repeated calls never leave two spinners showing.
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(this)
        dialog?.show()
    }

    override fun finishKqLoading() {
        dialog?.dismiss()
    }

    override fun dealDataError(throwable: Throwable?) {
        // A null throwable, or one without a message, shows nothing.
        if (!TextUtils.isEmpty(throwable?.message)) KQToastUtils.showKqTmsg(throwable?.message)
    }

    override fun onDestroy() {
        // Cancelled before super so the countdown stops with the screen.
        countDownUtil?.cancel()
        super.onDestroy()
    }
}

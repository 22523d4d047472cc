/*
 * Resets a password by phone number: the user requests an SMS code, then submits the phone, the
 * code and a new password. ButterKnife binds the fields and routes five view ids into onClick.
 * initView attaches a KQLoginPresenter that receives the change request, and results arrive
 * through contract callbacks such as userRegist and getCode. Code sending goes straight through
 * KQHttpUtils. A 60-second CountDownTimer built in initData locks the send button until another
 * code may be requested, and onDestroy cancels it.
 */
package com.welvarix.live.ui.act

import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQLoginContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQCodeMsg
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQLoginPresenter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQWordUtil
import com.welvarix.live.widget.KQProcessDialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class KQChangePassWordActivity : KQBaseMvpActivity<KQLoginPresenter>(), KQLoginContract.View {
    @JvmField @BindView(R.id.phone_number)
    var phoneNumber: EditText? = null
    @JvmField @BindView(R.id.verification_code)
    var verificationCode: TextView? = null
    @JvmField @BindView(R.id.verification_code_et)
    var verificationCodeEt: EditText? = null
    @JvmField @BindView(R.id.pwd_et)
    var pwdEt: EditText? = null
    @JvmField @BindView(R.id.title_tv)
    var titleTv: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_pass_password
    }

    @OnClick(R.id.rl_back2, R.id.back_icon, R.id.verification_code, R.id.next_tv, R.id.login_page)

    fun onClick(view: View) {
        if (isFastClick()) return
        when (view.id) {

            R.id.next_tv -> {
                // The safe call yields null when no user instance exists, and == false then lets
                // validation continue; only an explicit false stops here.
                if (KQMyUserInstance.getInstance()?.checkePhone2(phoneNumber?.text.toString()) == false) {
                    KQToastUtils.showKqTmsg("手机号码不能为空")
                    return;
                }
                // All three inputs must be non-empty; if any is blank, the generic
                // complete-information message is shown and nothing is sent.
                if (TextUtils.isEmpty(phoneNumber?.text) || TextUtils.isEmpty(verificationCodeEt?.text) || TextUtils.isEmpty(pwdEt?.text)) {
                    KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Complete_Information))
                    return
                }

                // Arguments are passed in the order phone, new password, then code.
                mPresenter?.changePwd(phoneNumber?.text.toString(), pwdEt?.text.toString(), verificationCodeEt?.text.toString())

            }
            R.id.login_page -> {
                // Opens the phone login screen and finishes this one, so back does not return
                // here.
                startActivity(Intent(this, KQPhoneLoginActivity::class.java))
                finish()
            }
            R.id.back_icon -> {
                finish()
            }

            R.id.rl_back2 -> {
                finish()

            }
            R.id.verification_code -> {

                if (KQMyUserInstance.getInstance()?.checkePhone2(phoneNumber?.text.toString()) == false) {
                    KQToastUtils.showKqTmsg("请输入正确的手机号码")
                    return;
                }
                if (TextUtils.isEmpty(phoneNumber?.text)) {
                    KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))
                    return
                }
                // Sends the code request without going through the presenter. When swtichStatus
                // accepts the body, the button is disabled and the countdown starts; otherwise the
                // server msg is shown.
                KQHttpUtils.getInstance().sendVerifyCode(phoneNumber?.text.toString(),
                        "0", object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val body: JSONObject = JSON.parseObject(response.body())
                        if (KQHttpUtils.getInstance().swtichStatus(body)) {
                            verificationCode?.isEnabled = false
                            countDownTimer?.start()
                        } else {
                            val msg: String = body.getString("msg")
                            KQToastUtils.showKqTmsg(msg)
                        }
                    }
                })
            }

        }
    }

    override fun initData() {
        titleTv?.text = "修改密码"
        // Runs for 60000 ms with a tick every 1000 ms, which is about 60 ticks before onFinish.
        countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Formatting the remaining millis as a Date with the pattern ss shows only the
                // seconds field; for example, 42000 ms remaining displays 42.
                verificationCode?.text = SimpleDateFormat("ss", Locale.US).format(
                        Date(millisUntilFinished))
            }

            override fun onFinish() {
                // Restores the send label and re-enables the button so another code can be
                // requested.
                verificationCode?.text = KQWordUtil.getString(R.string.Send_code)
                verificationCode?.isEnabled = true
            }
        }
    }

    override fun initView() {
        // Creates and attaches the presenter; calls made through mPresenter?. are skipped while it
        // is still null.
        mPresenter = KQLoginPresenter()
        mPresenter?.attachView(this)
        hideTitle(true)

    }

    override fun dealDataError(throwable: Throwable) {

    }

    private var dialog: Dialog? = null

    override fun popKqLoading() {
        // Dismisses any earlier dialog before the reference is replaced; otherwise the old dialog
        // would stay on screen with nothing left to dismiss it.
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(this)
        dialog?.show()
    }

    override fun finishKqLoading() {
        dialog?.dismiss()
    }

    /**
     * Mirrors the direct send path: on success it disables the button and starts the countdown,
     * and otherwise it toasts the message.
     */
    override fun getCode(codeResponse: KQBaseResponse<KQCodeMsg>) {
        if (codeResponse.isSuccess()) {
            verificationCode?.isEnabled = false
            countDownTimer?.start()
        } else {
            KQToastUtils.showKqTmsg(codeResponse.getMsg())
        }

    }

    override fun userRegist(regist: KQBaseResponse<KQUserRegist>) {
        // On success the screen closes; on failure it stays open with the server message so the
        // user can retry.
        if (regist.isSuccess()) {
            KQToastUtils.showKqTmsg("修改成功")
            finish()
        } else {
            KQToastUtils.showKqTmsg(regist.getMsg())
        }
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from writing to verificationCode after the activity has
        // been destroyed.
        countDownTimer?.cancel()
        super.onDestroy()

    }
}

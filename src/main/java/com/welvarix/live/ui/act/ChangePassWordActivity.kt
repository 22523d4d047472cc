/*
 * Lets a user reset their password by phone: a verification code is requested for the entered
 * number, and the number, new password and code are then passed to LoginPresenter.changePwd. A
 * successful code send disables the send button and starts a 60-second CountDownTimer. Each tick
 * writes the remaining seconds onto the button, and the finish re-enables it. The presenter
 * reports back through the LoginContract.View callbacks: showLoading and hideLoading swap a single
 * loading dialog, getCode handles code results, and userRegist closes the screen when the change
 * succeeds.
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
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.LoginContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.CodeMsg
import com.welvarix.live.model.entity.UserRegist
import com.welvarix.live.presenter.LoginPresenter
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.ToastUtils
import com.welvarix.live.util.WordUtil
import com.welvarix.live.widget.Dialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 修改密码
 */
class ChangePassWordActivity : BaseMvpActivity<LoginPresenter>() , LoginContract.View {

    @JvmField
    @BindView(R.id.title_tv)
    var titleTv: TextView? = null
    @JvmField
    @BindView(R.id.phone_number)
    var phoneNumber: EditText? = null
    @JvmField
    @BindView(R.id.verification_code)
    var verificationCode: TextView? = null
    @JvmField
    @BindView(R.id.verification_code_et)
    var verificationCodeEt: EditText? = null
    @JvmField
    @BindView(R.id.pwd_et)
    var pwdEt: EditText? = null
    /**
     * Only one loading dialog is referenced at a time, because showLoading dismisses the previous
     * one before replacing this reference.
     */
    private var dialog: Dialog? = null
    /**
     * Built in initData, started by both code-send paths and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    @OnClick(R.id.rl_back2, R.id.login_page, R.id.next_tv, R.id.verification_code, R.id.back_icon)
    fun onClick(view: View) {
        // Taps that isFastClick reports as too quick are dropped for every bound view, including
        // back and navigation.
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.rl_back2,R.id.back_icon -> finish()
            R.id.login_page ->{
                startActivity(Intent(this,PhoneLoginActivity::class.java))
                finish()
            }
            R.id.next_tv -> {
                // Only an explicit false from checkePhone2 stops here; if getInstance() returns
                // null, the comparison is null == false, which is false, so the check is skipped.
                if(MyUserInstance.getInstance()?.checkePhone2(phoneNumber?.text.toString())==false){
                    ToastUtils.showT("手机号码不能为空")
                    return
                }

                // All three fields must be non-empty before anything is sent to the presenter.
                if (TextUtils.isEmpty(phoneNumber?.text) || TextUtils.isEmpty(verificationCodeEt?.text) || TextUtils.isEmpty(pwdEt?.text)) {
                    ToastUtils.showT(WordUtil.getString(R.string.Complete_Information))
                    return
                }
                // Arguments go as phone, new password, then code; the result comes back later
                // through userRegist.
                mPresenter?.changePwd(phoneNumber?.text.toString(),pwdEt?.text.toString(),verificationCodeEt?.text.toString())
            }
            R.id.verification_code -> {
                if(MyUserInstance.getInstance()?.checkePhone2(phoneNumber?.text.toString())==false){
                    ToastUtils.showT("请输入正确的手机号码")
                    return
                }
                if (TextUtils.isEmpty(phoneNumber?.text)) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                    return
                }
                val phone = phoneNumber?.text.toString()
                // This path calls HttpUtils directly instead of the presenter, so its result is
                // handled in this callback rather than in getCode.
                HttpUtils.getInstance().sendVerifyCode(phone, "0", object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val obj = JSON.parseObject(response.body())
                        // swtichStatus judges the parsed body; on failure the server's msg field
                        // is shown and the button is left enabled.
                        if (HttpUtils.getInstance().swtichStatus(obj)) {
                            verificationCode?.isEnabled = false
                            countDownTimer?.start()
                        } else {
                            val msg = obj.getString("msg")
                            ToastUtils.showT(msg)

                        }
                    }
                })
            }
        }
    }

    override fun initView() {
        mPresenter = LoginPresenter()
        mPresenter?.attachView(this)
        hideTitle(true)
    }

    override fun initData() {
        titleTv?.text="修改密码"
        // Counts down 60000 ms in 1000 ms steps; onFinish restores the send label and lets the
        // user request a new code.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Only the seconds field of the remaining time is formatted, e.g. 42000 ms
                // remaining shows 42.
                val ss = SimpleDateFormat("ss", Locale.US).format(Date(millisUntilFinished))
                verificationCode?.text = ss
            }

            override fun onFinish() {
                verificationCode?.text = WordUtil.getString(R.string.Send_code)
                verificationCode?.isEnabled = true
            }
        }
    }
    override fun showLoading() {
        // Dismissing first keeps an earlier dialog from staying on screen once its reference is
        // overwritten.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(this)
        dialog?.show()
    }

    override fun hideLoading() {
        dialog?.dismiss()
    }
    /**
     * Has the same effect as the direct send callback in onClick: on success it disables the
     * button and starts the countdown, and otherwise it shows the message.
     */
    override fun getCode(codeResponse: BaseResponse<CodeMsg>) {
        if (codeResponse.isSuccess) {
            verificationCode?.isEnabled = false
            countDownTimer?.start()
        } else {
            ToastUtils.showT(codeResponse.msg)
        }
    }
    override fun userRegist(regist: BaseResponse<UserRegist>) {
        if (regist.isSuccess) {
            ToastUtils.showT("修改成功")
            finish()
        } else {
            ToastUtils.showT(regist.msg)
        }
    }

    override fun onError(throwable: Throwable) {
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_change_pass_password
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from writing to the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        super.onDestroy()
    }
}

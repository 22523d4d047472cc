/*
 * Verifies a phone number by SMS code, either to bind it to the current account or to complete a
 * QQ or WeChat login. Button clicks call the LoginPresenter, which answers through getCode,
 * bindPhone, userLogin or onError. The presenter is created and attached in initView, so no click
 * can reach it earlier. Whether submit binds or logs in depends on values read from SPUtils under
 * isFromThirdLogin, thirdSource, access_token and openid. The get-code countdown starts only after
 * the server accepts the code request.
 */
package com.welvarix.live.ui.act

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.LoginContract
import com.welvarix.live.eventbus.LoginChangeBus
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.CodeMsg
import com.welvarix.live.model.entity.UserRegist
import com.welvarix.live.presenter.LoginPresenter
import com.welvarix.live.util.CountDownUtil
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.ToastUtils
import com.welvarix.live.util.WordUtil
import com.welvarix.live.widget.Dialogs
import com.nasinet.nasinet.utils.AppManager
import com.orhanobut.hawk.Hawk

import org.greenrobot.eventbus.EventBus

class SafetyVerificationActivity : BaseMvpActivity<LoginPresenter>(), LoginContract.View, View.OnClickListener {

    @BindView(R.id.et_code)
    var etCode: EditText? = null
    @BindView(R.id.et_phone)
    var etPhone: EditText? = null
    @BindView(R.id.tv_getcode)
    var tvGetcode: TextView? = null
    @BindView(R.id.tv_skip)
    var tvSkip: TextView? = null
    @BindView(R.id.tv_submit)
    var tvSubmit: TextView? = null

    /**
     * Created once in initView with tvGetcode, and started only from getCode on success.
     */
    private var countDownUtil: CountDownUtil? = null
    /**
     * Kept so hideLoading can dismiss the dialog that showLoading opened.
     */
    private var dialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.safety_verification_activity
    }

    override fun initView() {
        setTitle(WordUtil.getString(R.string.security_verify))
        mPresenter = LoginPresenter()
        mPresenter?.attachView(this)
        countDownUtil = CountDownUtil(60000, 1000, tvGetcode)
        tvGetcode?.setOnClickListener(this)
        tvSubmit?.setOnClickListener(this)
        tvSkip?.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(view: View) {
        // The guard covers every button, so rapid repeat taps send no second request.
        if(isFastClick()){
            return
        }
        when (view.id) {
            R.id.tv_getcode ->{
                var phone = etPhone?.text?.toString()
                if(TextUtils.equals(phone,"")) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                    return
                }

                // The result comes back through getCode below, which starts the countdown on
                // success.
                mPresenter?.getCode(etPhone?.text?.toString(),"","")
            }
            R.id.tv_submit -> {
                if(isFromThirdLogin()){
                    var phone = etPhone?.text.toString()
                    if(TextUtils.equals(phone,"")){
                        ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                        return
                    }
                    // A missing field falls back to "", so the empty check below also catches it.
                    val code = etCode?.getText()?.toString() ?: ""
                    if(TextUtils.equals(code,"")){
                        ToastUtils.showT(WordUtil.getString(R.string.Enter_verification_code))
                        return
                    }

                    val thirdSource = getTransferThirdSource()

                    // Only "qq" and "wx" send a request; any other source, including the ""
                    // default, does nothing and shows no message.
                    when (thirdSource) {
                        "qq" -> {
                            mPresenter?.qqLoginWithPhone(getTransferAccessToken(),getTransferOpenid(),phone,code)
                        }
                        "wx" -> {
                            mPresenter?.wxLoginWithPhone(getTransferAccessToken(),getTransferOpenid(),phone,code)
                        }

                        else -> {

                        }
                    }

                }else {
                    // Binding runs only when the cached account is an empty string; an existing
                    // account, or null user info, leaves the tap with no effect.
                    val account = MyUserInstance.getInstance()?.userinfo?.account
                    if (TextUtils.equals(account,"")) {
                        var phone = etPhone?.text?.toString()
                        if (TextUtils.equals(phone, "")) {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                            return
                        }
                        val code = etCode?.getText()?.toString()
                        if (TextUtils.equals(code, "")) {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_verification_code))
                            return
                        }
                        // The second argument is sent empty, and both fields are read again rather
                        // than reusing the checked locals.
                        mPresenter?.bindPhone(etPhone?.text?.toString(), "", etCode?.text?.toString())
                    }
                }
            }

            //跳过
            R.id.tv_skip -> {
                // Closes the screen without binding or logging in.
                finish()
            }

            else -> {
            }
        }
    }

    /**
     * Only an error whose message is exactly "绑定失败" is shown; all others pass silently.
     */
    override fun onError(throwable: Throwable) {
        if (TextUtils.equals(throwable.message,"绑定失败")) {
            ToastUtils.showT(throwable.message)
        }
    }

    override fun showLoading() {
        // Dismissing first means a second showLoading call does not lose track of a dialog that is
        // still showing before the reference is replaced.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(this)
        dialog?.show()
    }

    override fun hideLoading() {
        dialog?.dismiss()
    }

    override fun getCode(bean: BaseResponse<CodeMsg>?) {
        if(bean != null) {
            if(bean!!.isSuccess) {
                countDownUtil?.start()
            }

            else {
                // On failure the countdown is not started and the server message is shown.
                ToastUtils.showT(bean!!.msg)
            }
        }
    }

    override fun bindPhone(response: BaseResponse<*>) {
        if(response.isSuccess) {
            // Storing the entered phone as the account makes the empty-account check in onClick
            // fail afterwards, so a later submit does not bind again.
            MyUserInstance.getInstance()?.userinfo?.account = etPhone?.getText()?.toString()
            ToastUtils.showT(WordUtil.getString(R.string.Bind_Success))
            finish()
        }
    }

    override fun userLogin(bean: BaseResponse<UserRegist>) {
        if(bean.isSuccess) {
            // Both branches cache the user, save its JSON under USER_REGIST in Hawk and post a "0"
            // login change. When loginMode is true it also returns result 1111 with login_sucess
            // "1" and closes through AppManager's finishActivity; otherwise it closes all
            // activities.
            if (MyUserInstance.getInstance()?.loginMode() == true) {
                MyUserInstance.getInstance()?.setUserInfo(bean.data)
                val s = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", s)

                val intent = Intent()
                intent.putExtra("login_sucess", "1");
                setResult(1111, intent);
                EventBus.getDefault().post(LoginChangeBus.getInstance("0"))
                AppManager.getAppManager().finishActivity()
            } else {
                MyUserInstance.getInstance()?.setUserInfo(bean.data)
                EventBus.getDefault().post(LoginChangeBus.getInstance("0"))
                val s = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", s)
                AppManager.getAppManager().finishAllActivity()
            }
        }
    }

    /**
     * Missing keys default to false or "", which sends submit down the bind path.
     */
    private fun isFromThirdLogin(): Boolean {
        return SPUtils.getInstance()!!.getBoolean("isFromThirdLogin", false)
    }

    private fun getTransferThirdSource(): String {
        return SPUtils.getInstance()!!.getString("thirdSource", "")
    }

    private fun getTransferAccessToken(): String {
        return SPUtils.getInstance()!!.getString("access_token", "")
    }

    private fun getTransferOpenid(): String {
        return SPUtils.getInstance()!!.getString("openid", "")
    }
}

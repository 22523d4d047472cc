/*
 * Screen that checks a phone number with an SMS code, either to finish a "qq" or "wx" third-party
 * login or to bind a phone to an account that has none. Clicks check the input fields and then
 * call the login presenter, which reports back through getCode, bindPhone and userLogin. A
 * successful code request starts the 60-second resend countdown on the get-code button. The
 * third-party flag, source, token and openid are read from SPUtils preferences each time they are
 * used. The presenter is created and attached in initView, and every call to it is null-safe.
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
import com.welvarix.live.util.KQWordUtil
import com.welvarix.live.widget.KQProcessDialogs
import com.orhanobut.hawk.Hawk

import org.greenrobot.eventbus.EventBus

//安全验证
class KQSafetyVerificationActivity : KQBaseMvpActivity<KQLoginPresenter>(),KQLoginContract.View,View.OnClickListener{
    @BindView(R.id.et_phone)
    @JvmField
    var etPhone: EditText? = null//用户名
    @BindView(R.id.et_code)
    @JvmField
    var etCode: EditText? = null//验证码
    @BindView(R.id.tv_getcode)
    @JvmField
    var tvGetcode: TextView? = null//获取验证码
    @BindView(R.id.tv_submit)
    @JvmField
    var tvSubmit: TextView? = null//提交
    @BindView(R.id.tv_skip)
    @JvmField
    var tvSkip: TextView? = null//跳过
    /**
     * Loading dialog, replaced on each popKqLoading call.
     */
    private var dialog: Dialog? = null
    /**
     * Built in initView and started only after the server accepts a code request.
     */
    private var countDownUtil: KQCountDownUtil? = null
    override fun getLayoutId(): Int {
        return R.layout.safety_verification_activity
    }

    override fun onClick(v: View) {
        // Drops the click when isFastClick reports true, so repeated taps do not send duplicate
        // requests.
        if(isFastClick()){
            return
        }
        when(v.id){
            R.id.tv_submit->{
                // Third-party path: both fields are required, and the stored source picks the
                // request. Any source other than "qq" or "wx" sends nothing.
                if(isFromThirdLogin){
                    val phone = etPhone?.text.toString()
                    if(TextUtils.equals(phone,"")){
                        KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))
                        return
                    }
                    val code = etCode?.text?.toString() ?: ""
                    if(TextUtils.equals(code,"")){
                        KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_verification_code))
                        return
                    }
                    val transferThirdSource = transferThirdSource
                    if (transferThirdSource == "qq"){
                        mPresenter?.qqLoginWithPhone(transferAccessToken,transferOpenid,phone,code)
                    }else if (transferThirdSource == "wx"){
                        mPresenter?.wxLoginWithPhone(transferAccessToken,transferOpenid,phone,code)
                    }
                }else{
                    // The binding path runs only when the stored account is exactly "". A null
                    // user or a null account (TextUtils.equals(null, "") is false), or an account
                    // that already exists, makes submit do nothing.
                    val account = KQMyUserInstance.getInstance()?.userinfo?.account
                    if(TextUtils.equals(account,"")){
                        val phone = etPhone?.text?.toString()
                        if(TextUtils.equals(phone,"")){
                            KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))
                            return
                        }
                        val code = etCode?.text?.toString()
                        if(TextUtils.equals(code,"")){
                            KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_verification_code))
                            return
                        }
                        // The phone and the code are read again from the fields, and the middle
                        // argument is always an empty string.
                        mPresenter?.bindPhone(etPhone?.text?.toString(),"",etCode?.text?.toString())
                    }
                }
            }
            // Skip closes the screen without binding or logging in.
            R.id.tv_skip->{
                finish()
            }
            // Only the phone is checked before the request is sent. The two empty strings fill the
            // presenter's other parameters.
            R.id.tv_getcode->{
                val phone = etPhone?.text?.toString()
                if(TextUtils.equals(phone,"")){
                    KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Enter_phone_number))
                    return
                }
                mPresenter?.getCode(etPhone?.text?.toString(),"","")
            }
        }
    }

    override fun initData() {

    }

    override fun initView() {
        setTitle(KQWordUtil.getString(R.string.security_verify))
        mPresenter = KQLoginPresenter()
        mPresenter?.attachView(this)
        // 60000 ms at 1000 ms steps gives a 60-second countdown shown on tvGetcode.
        countDownUtil = KQCountDownUtil(60000, 1000,tvGetcode)
        tvGetcode?.setOnClickListener(this)
        tvSubmit?.setOnClickListener(this)
        tvSkip?.setOnClickListener(this)
    }

    override fun dealDataError(throwable: Throwable) {
        // Only an error whose message is exactly "绑定失败" is shown. Every other error is ignored
        // without notice.
        when(throwable.message){
            "绑定失败"->{
                KQToastUtils.showKqTmsg(throwable.message)
            }
        }
    }

    override fun popKqLoading() {
        // Dismisses any dialog still open before the reference is replaced, so a second call does
        // not leave the earlier dialog showing.
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(this)
        dialog?.show()
    }

    override fun finishKqLoading() {
        dialog?.dismiss()
    }

    /**
     * A null response is ignored. Success starts the countdown, and failure shows the server's
     * msg.
     */
    override fun getCode(bean: KQBaseResponse<KQCodeMsg>?) {
        if (bean != null) {
            if(bean.isSuccess){
                countDownUtil?.start()
            }else{
                KQToastUtils.showKqTmsg(bean.msg)
            }
        }
    }

    override fun bindPhone(response: KQBaseResponse<*>) {
        if (response.isSuccess) {
            // Saves the bound phone as the in-memory account, so later submits no longer match the
            // empty-account check.
            KQMyUserInstance.getInstance()?.userinfo?.account = etPhone?.text?.toString()
            KQToastUtils.showKqTmsg(KQWordUtil.getString(R.string.Bind_Success))
            finish()
        }
    }

    /**
     * On success, both branches save the user in the singleton, store its fastjson text in Hawk
     * under USER_REGIST, and post KQLoginChangeBus "0". When loginMode() is true, it also returns
     * result code 1111 with login_sucess "1" and calls finishActivity(); otherwise
     * finishAllActivity() runs. A failed response does nothing.
     */
    override fun userLogin(bean: KQBaseResponse<KQUserRegist>) {
        if(bean.isSuccess){
            if(KQMyUserInstance.getInstance()?.loginMode() == true){
                KQMyUserInstance.getInstance()?.setUserInfo(bean.data)
                val jsonString = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", jsonString)
                val intent=Intent()
                intent.putExtra("login_sucess","1")
                this.setResult(1111,intent)
                EventBus.getDefault().post(KQLoginChangeBus.getInstance("0"))
                AppManager.getAppManager().finishActivity()
            }else{
                KQMyUserInstance.getInstance()?.setUserInfo(bean.data)
                EventBus.getDefault().post(KQLoginChangeBus.getInstance("0"))
                val jsonString = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", jsonString)
                AppManager.getAppManager().finishAllActivity()
            }
        }
    }

    /**
     * Read from SPUtils on every access and false by default. This class never writes these keys.
     */
    private val isFromThirdLogin: Boolean
        private get() {
            return SPUtils.getInstance().getBoolean("isFromThirdLogin", false)
        }

    /**
     * The default "" matches neither "qq" nor "wx", so submit sends nothing.
     */
    private val transferThirdSource: String
        private get() {
            return SPUtils.getInstance().getString("thirdSource", "")
        }

    private val transferAccessToken: String
        private get() {
            return SPUtils.getInstance().getString("access_token", "")
        }

    private val transferOpenid: String
        private get() {
            return SPUtils.getInstance().getString("openid", "")
        }
}

/*
 * Runs a screen that serves two cases: binding a phone number to the current account, or finishing
 * a QQ/WeChat login that the launching intent passes in. An intent flag switches the visible
 * fields and the submit behaviour. SMS codes need a picture captcha tied to a random UUID. The
 * UUID is sent with the phone number to `LoginPresenter.getCode`. Presenter callbacks (`getCode`,
 * `bindPhone`, `userLogin`, `onError`) update the UI. On login they store the user, post
 * `LoginChangeBus` events, sign in to Tencent IM and close the login screens.
 */
package com.welvarix.live.ui.act

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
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
import com.welvarix.live.util.UrlManager
import com.welvarix.live.util.WordUtil
import com.welvarix.live.widget.Dialogs
import com.nasinet.nasinet.utils.AppManager
import com.orhanobut.hawk.Hawk
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

import java.util.UUID

import org.greenrobot.eventbus.EventBus

class BindPhoneActivity : BaseMvpActivity<LoginPresenter>(), LoginContract.View, View.OnClickListener {
    @BindView(R.id.tv_getcode) lateinit var tvGetcode: TextView
    @BindView(R.id.tv_skip) lateinit var tvSkip: TextView
    @BindView(R.id.tv_submit) lateinit var tvSubmit: TextView
    @BindView(R.id.tv_bind_phone_tip) lateinit var tvBindPhoneTip: TextView
    @BindView(R.id.et_phone) lateinit var etPhone: EditText
    @BindView(R.id.et_code) lateinit var etCode: EditText
    @BindView(R.id.et_password) lateinit var etPassword: EditText
    @BindView(R.id.rl_login_pwd) lateinit var rlLoginPwd: RelativeLayout

    @BindView(R.id.verification_code_pic_iv)
    lateinit var verificationCodePicIv: ImageView
    @BindView(R.id.verification_pic_code_et)
    lateinit var verificationPicCodeEt: EditText

    private var countDownUtil: CountDownUtil? = null
    /**
     * Names the captcha image that was last loaded. The same value goes with the typed picture
     * code to `getCode`, so the two can be matched.
     */
    private var uuid: UUID? = null

    override fun getLayoutId(): Int {
        return R.layout.bind_phone_activity
    }

    override fun initData() {
        generatePicCode()
    }

    /**
     * Each helper reads the launching intent again on every call.
     */
    private fun isFromThirdLogin(): Boolean {
        val intent = intent
        return intent.getBooleanExtra("isFromThirdLogin", false)
    }

    private fun getTransferThirdSource(): String {
        val intent = intent
        // A missing extra becomes "", which matches neither "qq" nor "wx", so the `when` blocks
        // below do nothing.
        return intent.getStringExtra("thirdSource") ?: ""
    }

    private fun getTransferAccessToken(): String {
        val intent = intent
        return intent.getStringExtra("accessToken") ?: ""
    }

    private fun getTransferOpenid(): String {
        val intent = intent
        return intent.getStringExtra("openid") ?: ""
    }

    override fun initView() {
        //设置标题
        setTitle(WordUtil.getString(if (isFromThirdLogin()) R.string.security_verify else R.string.Bind_Phone))
        //实例化Presenter
        mPresenter = LoginPresenter()
        //绑定视图
        mPresenter?.attachView(this)

        // Counts down 60 s in 1 s steps on the get-code button.
        countDownUtil = CountDownUtil(60000, 1000, tvGetcode)

        // Third-party mode shows the tip and the skip button, hides the password row and labels
        // submit "Bind". Normal mode does the reverse.
        tvBindPhoneTip.visibility = if (isFromThirdLogin()) View.VISIBLE else View.INVISIBLE
        rlLoginPwd.visibility = if (isFromThirdLogin()) View.GONE else View.VISIBLE
        tvSubmit.text = WordUtil.getString(if (isFromThirdLogin()) R.string.Bind else R.string.Submit)
        tvSkip.visibility = if (isFromThirdLogin()) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.tv_getcode, R.id.verification_code_pic_iv, R.id.tv_submit, R.id.tv_skip)
    override fun onClick(view: View) {
        // Drops taps that come too close together, so a double tap does not send two requests.
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.tv_getcode -> {

                // The phone number must be filled first, then the picture code. Only then is an
                // SMS code requested.
                if (TextUtils.equals(etPhone.text.toString(), "")) {
                    ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                } else {
                    val picCode = verificationPicCodeEt.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(picCode)) {
                        ToastUtils.showT("请输入图形验证码")
                        return
                    }
                    mPresenter?.getCode(etPhone.text.toString(), uuid.toString(), picCode)
                }
            }

            R.id.tv_skip -> {
                // Skip logs in with the third-party token and openid, without binding a phone.
                when (getTransferThirdSource()) {
                    "qq" -> {
                        mPresenter?.qqLogin(getTransferAccessToken(), getTransferOpenid())
                    }
                    "wx" -> {
                        mPresenter?.wxLogin(getTransferAccessToken(), getTransferOpenid())
                    }
                }
            }
            R.id.tv_submit -> {
                // Third-party binding needs only phone and code; the password row is hidden in
                // this mode.
                if (isFromThirdLogin()) {
                    val phone = etPhone.text.toString()
                    if (TextUtils.equals(phone, "")) {
                        ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                    } else {
                        val code = etCode.text.toString()
                        if (TextUtils.equals(code, "")) {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_verification_code))
                        } else {
                            when (getTransferThirdSource()) {
                                "qq" -> {
                                    mPresenter?.qqLoginWithPhone(getTransferAccessToken(), getTransferOpenid(), phone, code)
                                }
                                "wx" -> {
                                    mPresenter?.wxLoginWithPhone(getTransferAccessToken(), getTransferOpenid(), phone, code)
                                }
                            }
                        }
                    }
                } else {
                    // Binding runs only when the stored account equals "". A null user or account
                    // fails `TextUtils.equals`, and so does an already-bound account. In those
                    // cases the tap does nothing.
                    val account = MyUserInstance.getInstance()?.getUserinfo()?.account
                    if (TextUtils.equals(account, "")) {
                        if (TextUtils.equals(etPhone.text.toString(), "")) {
                            ToastUtils.showT(WordUtil.getString(R.string.Enter_phone_number))
                        } else {
                            // Fields are checked in order: phone, new password, code. Only the
                            // first empty one is reported.
                            if (TextUtils.equals(etPassword.text.toString(), "")) {
                                ToastUtils.showT(WordUtil.getString(R.string.Enter_new_password))
                            } else {
                                if (TextUtils.equals(etCode.text.toString(), "")) {
                                    ToastUtils.showT(WordUtil.getString(R.string.Enter_verification_code))
                                } else {
                                    mPresenter?.bindPhone(etPhone.text.toString(), etPassword.text.toString(), etCode.text.toString())
                                }
                            }
                        }
                    }
                }

            }
            R.id.verification_code_pic_iv -> {
                generatePicCode()
            }
        }
    }

    /**
     * Each call makes a new UUID and loads a fresh image for it, so an answer typed for an earlier
     * image no longer matches.
     */
    private fun generatePicCode(){
        uuid = UUID.randomUUID()
        Glide.with(this).load(UrlManager.getBaseUrl()+"api/user/smsCaptcha?code="+uuid.toString()).into(verificationCodePicIv)
    }

    /**
     * On success the button is locked until the countdown ends. On failure a new captcha is
     * loaded, so the user answers a fresh image.
     */
    override fun getCode(codeResponse: BaseResponse<CodeMsg>) {
        if (codeResponse.isSuccess()) {
            tvGetcode.isEnabled = false
            countDownUtil?.start()
        }else{
            generatePicCode()
        }
    }

    private var dialog: Dialog? = null

    /**
     * Dismisses any earlier dialog first, so only one loading dialog is open at a time.
     */
    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(this)
        dialog?.show()
    }

    override fun hideLoading() {
        dialog?.dismiss()
    }

    /**
     * Writes the phone into the in-memory user as its account. A later submit then sees a
     * non-empty account and skips binding. A failed response shows nothing here.
     */
    override fun bindPhone(response: BaseResponse<*>) {
        if (response.isSuccess()) {
            val userinfo = MyUserInstance.getInstance()?.getUserinfo()
            userinfo?.account = etPhone.text.toString()
            ToastUtils.showT(WordUtil.getString(R.string.Bind_Success))
            finish()
        }
    }

    /**
     * Every presenter error shows the bind-failure text, including errors from code requests and
     * logins.
     */
    override fun onError(throwable: Throwable) {
        ToastUtils.showT(WordUtil.getString(R.string.Bind_Fail))
    }

    /**
     * After a successful login the third-party flag, source, openid and token are saved to
     * `SPUtils`. The user is stored in memory and as JSON in Hawk on both branches.
     */
    override fun userLogin(bean: BaseResponse<UserRegist>) {
        if (bean.isSuccess()) {
            SPUtils.getInstance().put("isFromThirdLogin", isFromThirdLogin())
            SPUtils.getInstance().put("thirdSource", getTransferThirdSource())
            SPUtils.getInstance().put("openid", getTransferOpenid())
            SPUtils.getInstance().put("access_token", getTransferAccessToken())
            if (MyUserInstance.getInstance()?.loginMode() == true) {
                MyUserInstance.getInstance()?.setUserInfo(bean.data)
                val toJSONString = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", toJSONString)
                val intent = Intent()
                intent.putExtra("login_sucess", "1")
                // Returns result code 1111 with a `login_sucess` extra to the caller.
                setResult(1111, intent)
                // Posts "0" here. `imLogin` posts "1" later, once IM sign-in succeeds.
                EventBus.getDefault().post(LoginChangeBus.getInstance("0"))
                //腾讯IM登录
                imLogin()
                // Called with no argument; the named login screens are closed below.
                AppManager.getAppManager().finishActivity()

                // `activity_state` picks which login screen is also closed before `HomeActivity`
                // starts. Any other value, or none, closes neither and starts nothing.
                when (getIntent().getStringExtra("activity_state")) {
                    "PhoneLoginActivity_STATE" -> {
                        AppManager.getAppManager()
                            .finishActivity(PhoneLoginActivity::class.java)
                        AppManager.getAppManager().startActivity(HomeActivity::class.java)

                    }
                    "LoginActivity2_STATE" -> {
                        AppManager.getAppManager()
                            .finishActivity(LoginActivity::class.java)
                        AppManager.getAppManager().startActivity(HomeActivity::class.java)
                    }
                }

            } else {
                // The other mode starts `HomeActivity`, then calls `finishAllActivity`.
                MyUserInstance.getInstance()?.setUserInfo(bean.data)
                EventBus.getDefault().post(LoginChangeBus.getInstance("0"))
                val toJSONString = JSON.toJSONString(bean.data)
                Hawk.put("USER_REGIST", toJSONString)
                AppManager.getAppManager().startActivity(HomeActivity::class.java)
                AppManager.getAppManager().finishAllActivity()
            }
        }

    }

    private fun imLogin() {
        // Logs out any earlier IM session first. It then signs in with the id and `txim_sign` of
        // the user just stored.
        V2TIMManager.getInstance().logout(null)
        V2TIMManager.getInstance().login(MyUserInstance.getInstance()?.getUserinfo()?.id,
            MyUserInstance.getInstance()?.getUserinfo()?.txim_sign,
            object : V2TIMCallback {
                override fun onSuccess() {
                    Log.e("applyJoinGroup", "applyJoinGroup success")
                    EventBus.getDefault().post(LoginChangeBus.getInstance("1"))

                }

                // A failure is only logged; no event is posted and the app login stays in place.
                override fun onError(code: Int, desc: String?) {
                    Log.e("applyJoinGroup", "applyJoinGroup err code = $code, desc = $desc")
                }
            })
    }
}

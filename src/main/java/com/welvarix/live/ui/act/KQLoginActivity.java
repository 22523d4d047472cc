/*
 * Login screen with two ways in: a phone login screen or a third-party login through
 * KQUmengClient. The check box carries a clickable agreement text and must be ticked before the
 * WECHAT button does anything. A third-party success first asks the presenter whether the account
 * already has a bound phone. thirdBindPhone then either finishes the login through the presenter
 * or opens KQBindPhoneActivity. userLogin stores the returned user, announces the change over
 * EventBus and opens the home screen. When loginMode() is true it also restarts the IM session.
 */
package com.welvarix.live.ui.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.common.ekq.utils.AppManager;
import com.welvarix.live.R;
import com.welvarix.live.base.KQApp;
import com.welvarix.live.base.KQBaseMvpActivity;
import com.welvarix.live.contract.KQLoginContract;
import com.welvarix.live.eventbus.KQLoginChangeBus;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.net.KQAPIService;
import com.welvarix.live.presenter.KQLoginPresenter;
import com.welvarix.live.umeng.KQPlatform;
import com.welvarix.live.umeng.KQUmengClient;
import com.welvarix.live.umeng.KQUmengLogin;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQToastUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view for KQLoginPresenter and as the listener for third-party login results.
 */
public class KQLoginActivity extends KQBaseMvpActivity<KQLoginPresenter> implements KQLoginContract.View ,KQUmengLogin.OnLoginListener {
    @BindView(R.id.user_strategy_cb)
    CheckBox userStrategyCb;

    /**
     * Starts as -1, which never equals PERMISSION_GRANTED, so the first tick of the box always
     * asks for READ_PHONE_STATE.
     */
    private int permissionCheck=-1;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the phone-state request.
     */
    public final int REQUEST_READ_PHONE_STATE = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_login;
    }

    @Override
    protected void initView() {
        // The presenter is created and attached here, before any click can reach mPresenter.
        mPresenter = new KQLoginPresenter();
        mPresenter.attachView(this);

        hideTitle(true);

        // LinkMovementMethod is what makes the ClickableSpans below respond to taps inside the
        // check box text.
        userStrategyCb.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds one text with two clickable spans: the first opens KQWebShopActivity with
        // Privacy_1, the second with Privacy_2, both passed as "jump_url".
        userStrategyCb.setText(new SpanUtils()
                .append("我已阅读并同意《")
                .append("用户协议")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent1=new Intent(context,KQWebShopActivity.class);
                        intent1.putExtra("jump_url", KQAPIService.Privacy_1);
                        startActivity(intent1);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Link text is recoloured and drawn without an underline.
                        ds.setColor(Color.parseColor("#E9E46E"));
                        ds.setUnderlineText(false);
                    }
                })
                .append("》和《")
                .append("隐私策略")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent1=new Intent(context,KQWebShopActivity.class);
                        intent1.putExtra("jump_url",KQAPIService.Privacy_2);
                        startActivity(intent1);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#E9E46E"));
                        ds.setUnderlineText(false);
                    }
                })
                .append("》")
                .create());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.phone_login,R.id.user_strategy_cb,R.id.wechat_login})
    public void onClick(View view) {
        // Taps that isFastClick() rejects are ignored before any branch runs.
        if (isFastClick())return;
        switch (view.getId()) {
            case R.id.phone_login:
                Intent intent=new Intent(this,KQPhoneLoginActivity.class);
                startActivity(intent);
                // The login screen finishes, so going back from phone login does not return here.
                finish();
                break;
            case R.id.user_strategy_cb:
                // Only the change to checked triggers the SDK setup path; unticking does nothing
                // more.
                if (userStrategyCb.isChecked()){
                    // Without the permission, setup waits for the grant in
                    // onRequestPermissionsResult; otherwise initPrivacyThirdSDK2 runs at once.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(KQLoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                    } else {
                        KQApp.initPrivacyThirdSDK2();
                    }
                }
                break;
            case R.id.wechat_login:
                // Third-party login is blocked until the agreement box is ticked; a toast explains
                // why.
                if (!userStrategyCb.isChecked()) {
                    KQToastUtils.showKqTmsg("请勾选同意《隐私策略》和《用户协议》");
                    return;
                }
                KQUmengClient.login(this, KQPlatform.WECHAT, this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // An empty grantResults (request cancelled) or a denial skips SDK setup.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {//同意授予权限
                KQApp.initPrivacyThirdSDK2();
            }
        }
    }

    @Override
    public void dealDataError(Throwable e) {

    }

    @Override
    public void userLogin(KQBaseResponse<KQUserRegist> baseResponse) {
        // On failure only the server message is shown and no state is changed.
        if (baseResponse.isSuccess()){
            // loginMode() selects the switch-user path, which adds a result for the caller and an
            // IM re-login.
            if(KQMyUserInstance.getInstance().loginMode()){
                //切换用户登录
                KQMyUserInstance.getInstance().setUserInfo(baseResponse.getData());
                // The user data is also saved through Hawk as JSON under "USER_REGIST".
                Hawk.put("USER_REGIST",JSON.toJSONString(baseResponse.getData()));
                Intent intent = new Intent();
                intent.putExtra("login_sucess", "1");
                // Result code 1111 with "login_sucess" = "1" is returned to whichever activity
                // started this one for a result.
                setResult(1111, intent);
                // The "0" event tells subscribers that the user changed, before the IM session is
                // back.
                EventBus.getDefault().post(KQLoginChangeBus.getInstance("0"));

                // Both callbacks call login(), so the IM re-login happens whether or not logout
                // succeeded.
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        login();
                    }

                    @Override
                    public void onSuccess() {
                        login();
                    }
                });
                // The activity finishes while the IM callbacks are still pending; login() reads
                // only the user singleton, not this activity.
                AppManager.getAppManager().finishActivity();
                AppManager.getAppManager().startActivity(KQHomeActivity.class);
            }else{
                // Normal path: same storage and event as above, but no activity result and no IM
                // restart.
                KQMyUserInstance.getInstance().setUserInfo(baseResponse.getData());
                EventBus.getDefault().post(KQLoginChangeBus.getInstance("0"));
                Hawk.put("USER_REGIST",JSON.toJSONString(baseResponse.getData()));
                AppManager
                        .getAppManager().finishActivity();
                AppManager.getAppManager().startActivity(KQHomeActivity.class);
            }
        }else{
          KQToastUtils.showKqTmsg(baseResponse.getMsg());
        }
    }


    /**
     * Logs into the IM SDK with the stored user's id and signature; success posts the "1" event,
     * failure is only logged.
     */
    private void login(){
        V2TIMManager.getInstance().login(KQMyUserInstance.getInstance().getUserinfo().getId(), KQMyUserInstance.getInstance().getUserinfo().getTxim_sign(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.e("applyJoinGroup", "applyJoinGroup err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("applyJoinGroup", "applyJoinGroup success");
                EventBus.getDefault().post(KQLoginChangeBus.getInstance("1"));
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the third-party login flow can finish and call onSucceed, onError or
        // onCancel.
        KQUmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    //第三方登录回调   KQPlatform.QQ KQPlatform.WECHAT

    @Override
    public void onSucceed(KQPlatform platform, KQUmengLogin.LoginData data) {
        // Results that arrive after the screen is closing are dropped, as are null data.
        if (!isFinishing() && !isDestroyed()) {
            if (data == null) {
                return;
            }

            // "qq" and "wx" are the tags that thirdBindPhone switches on; any other platform sends
            // nothing to the presenter.
            switch (platform) {
                case QQ:
                    mPresenter.checkThirdBindPhone(data.getToken(), data.getOpenId(), "qq");
                    break;
                case WECHAT:
                    mPresenter.checkThirdBindPhone(data.getToken(), data.getOpenId(), "wx");
                    break;
            }

            Log.d("KQPhoneLoginActivity", data.toString());
        }
    }

    @Override
    public void onError(KQPlatform platform, Throwable throwable) {
        // Exact text match: only "Is not installed" gets the install hint; every other error shows
        // its message.
        if (TextUtils.equals(throwable.getMessage(), "Is not installed")) {
            // A not-installed error from a platform other than QQ or WEIXIN shows no toast.
            switch (platform.getThirdParty()) {
                case QQ:
                    KQToastUtils.showKqTmsg("请下载安装QQ客户端");
                    break;
                case WEIXIN:
                    KQToastUtils.showKqTmsg("请下载安装微信客户端");
                    break;
            }
        } else {
            KQToastUtils.showKqTmsg("第三方登录出错：" + throwable.getMessage());
        }
    }

    @Override
    public void onCancel(KQPlatform platform) {
        KQToastUtils.showKqTmsg("取消第三方登录");
    }

    /**
     * 其他登录成功了
     * @param source
     * @param accessToken
     * @param openId
     * @param isBindPhone
     */
    @Override
    public void thirdBindPhone(String source, String accessToken, String openId, boolean isBindPhone) {
        // An unknown source tag leaves this method without any action.
        switch (source) {
            case "qq":
                if (isBindPhone) {
                    mPresenter.qqLogin(accessToken, openId);
                } else {
                    skip2BindPhoneFirst(source, accessToken, openId);
                }

                break;
            case "wx":
                if (isBindPhone) {
                    mPresenter.wxLogin(accessToken, openId);
                } else {
                    skip2BindPhoneFirst(source, accessToken, openId);
                }
                break;
        }
    }

    /**
     * 先绑定手机号码
     * @param source
     * @param accessToken
     * @param openId
     */
    private void skip2BindPhoneFirst(String source, String accessToken, String openId) {
        // Carries the third-party token and openid, so KQBindPhoneActivity can finish the login
        // after binding.
        Intent intent = new Intent(this, KQBindPhoneActivity.class);
        intent.putExtra("isFromThirdLogin", true);
        intent.putExtra("thirdSource", source);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("openid", openId);
        // Tells KQBindPhoneActivity which screen opened it.
        intent.putExtra("activity_state", "LoginActivity2_STATE");
        startActivity(intent);
    }
}

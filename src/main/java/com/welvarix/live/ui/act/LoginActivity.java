/*
 * Shows the login screen, with a consent checkbox that holds two clickable agreement links, a
 * phone-login button and a WeChat-login button. Ticking the checkbox either asks for
 * READ_PHONE_STATE or starts the privacy-gated SDKs through MyApp, whose callback leads to
 * initOaid and two channel reports. WeChat login goes through UmengClient, and onSucceed passes
 * the token and openId to the presenter's bind check. thirdBindPhone then either logs in through
 * the presenter or opens BindPhoneActivity. The presenter's reply arrives in userLogin, which
 * stores the user, posts LoginChangeBus and opens HomeActivity; in switch-user mode it also logs
 * into Tencent IM again.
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.welvarix.live.R;
import com.welvarix.live.base.BaseMvpActivity;
import com.welvarix.live.base.MyApp;
import com.welvarix.live.contract.LoginContract;
import com.welvarix.live.eventbus.LoginChangeBus;
import com.welvarix.live.interfaces.OaidCallback;
import com.welvarix.live.model.entity.BaseResponse;
import com.welvarix.live.model.entity.UserRegist;
import com.welvarix.live.net.APIService;
import com.welvarix.live.presenter.LoginPresenter;
import com.welvarix.live.umeng.Platform;
import com.welvarix.live.umeng.UmengClient;
import com.welvarix.live.umeng.UmengLogin;
import com.welvarix.live.util.HttpUtils;
import com.welvarix.live.util.MyUserInstance;
import com.welvarix.live.util.OaidHelper;
import com.welvarix.live.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nasinet.nasinet.utils.AppManager;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;

/**
 * mvp-LOGIN-登录页
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, UmengLogin.OnLoginListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so both
     * places must use the same value.
     */
    public final int REQUEST_READ_PHONE_STATE = 100;

    @BindView(R.id.user_strategy_cb)
    CheckBox userStrategyCb;

    /**
     * Compared with PERMISSION_GRANTED before asking for READ_PHONE_STATE; it starts at -1, which
     * differs from PERMISSION_GRANTED (0), so the permission request is made while it holds that
     * value.
     */
    private int permissionCheck = -1;

    @OnClick({R.id.phone_login, R.id.wechat_login, R.id.user_strategy_cb})
    public void onClick(View v) {
        // Drops the click when isFastClick returns true; the bound listeners already debounce, so
        // this is a second filter.
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.phone_login:
                Intent it = new Intent(this, PhoneLoginActivity.class);
                startActivity(it);
                // Finishes this screen so that going back from phone login does not return here.
                finish();
                break;
            case R.id.user_strategy_cb:
                // Only ticking the box acts; unticking it does nothing here.
                if (userStrategyCb.isChecked()) {
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                    }else{
                        MyApp.getsInstance().initPrivacyThirdSDK2(new OaidCallback() {
                            @Override
                            public void callback(boolean b, String s) {
                                initOaid(b,s);
                            }
                        });
                    }
                }
                break;
            case R.id.wechat_login:
                // WeChat login is refused until the agreement box is ticked; phone login has no
                // such check.
                if (!userStrategyCb.isChecked()) {
                    ToastUtils.showT("请勾选同意《隐私策略》和《用户协议》");
                    return;
                }
                // The outcome comes back through this listener's onSucceed, onError or onCancel.
                UmengClient.login(this, Platform.WECHAT, this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only grantResults[0] is read; an empty array, as in
        // a cancelled request, is skipped by the length check.
        if (requestCode == REQUEST_READ_PHONE_STATE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MyApp.getsInstance().initPrivacyThirdSDK2(new OaidCallback() {
                @Override
                public void callback(boolean b,String s) {
                    initOaid(b,s);
                }
            });
        }
    }

    /**
     * Fetches the OAID through OaidHelper and stores it in MyApp.oaid. Only when isok is true does
     * it send the activation and day-retention reports tagged with showChannel. runOnUiThread
     * starts both requests on the main thread whatever thread the OaidHelper callback runs on, and
     * their replies are ignored.
     */
    private void initOaid(Boolean isok,String showChannel) {
        OaidHelper.Init(this, oaid -> {
            MyApp.oaid = oaid;
            if(isok){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpUtils.getInstance().CheckActivation(showChannel,new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                            }
                        });

                        HttpUtils.getInstance().checkDayRetention(showChannel,new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                            }
                        });
                    }
                });
            }
        });

    }

    @Override
    protected void initView() {
        // The presenter is created and attached here, so onSucceed and thirdBindPhone depend on
        // initView having run first.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        hideTitle(true);
        // LinkMovementMethod is what makes the ClickableSpan parts of the checkbox text respond to
        // taps.
        userStrategyCb.setMovementMethod(LinkMovementMethod.getInstance());
        userStrategyCb.setText(new SpanUtils()
                .append("我已阅读并同意《")
                .append("用户协议")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context, WebShopActivity.class);
                        // Privacy_1 is the page opened for the user agreement link.
                        intent.putExtra("jump_url", APIService.Privacy_1);
                        startActivity(intent);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link in a fixed colour with no underline in place of the
                        // default link style.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#E9E46E"));
                        ds.setUnderlineText(false);
                    }
                })
                .append("》和《")
                .append("隐私策略")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context, WebShopActivity.class);
                        // Privacy_2 is the page opened for the privacy policy link.
                        intent.putExtra("jump_url", APIService.Privacy_2);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#E9E46E"));
                        ds.setUnderlineText(false);
                    }
                }).append("》").create());

    }

    /**
     * Logs into Tencent IM with the id and IM signature of the user held in MyUserInstance, so
     * that user must be set first. On success it posts LoginChangeBus "1"; on failure it only
     * logs.
     */
    private void login(){
        V2TIMManager.getInstance().login(MyUserInstance.getInstance().getUserinfo().getId(), MyUserInstance.getInstance().getUserinfo().getTxim_sign(), new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.e("applyJoinGroup","applyJoinGroup err code = " + i + ", desc = " + s);
            }

            @Override
            public void onSuccess() {
                Log.e("applyJoinGroup","applyJoinGroup success");
                EventBus.getDefault().post(LoginChangeBus.getInstance("1"));
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Receives the presenter's login reply. On failure it shows the server message; on success it
     * branches on MyUserInstance.loginMode().
     */
    @Override
    public void userLogin(BaseResponse<UserRegist> listBaseResponse) {
        if (listBaseResponse.isSuccess()) {

            // Switch-user branch. Besides storing the user as the normal branch does, it returns
            // result code 1111 with login_sucess "1" to the caller and logs into IM again.
            if (MyUserInstance.getInstance().loginMode()) {
                //切换用户
                MyUserInstance.getInstance().setUserInfo(listBaseResponse.getData());
                // Persists the user as JSON under USER_REGIST through Hawk.
                Hawk.put("USER_REGIST", JSON.toJSONString(listBaseResponse.getData()));
                Intent intent = new Intent();
                intent.putExtra("login_sucess", "1");
                setResult(1111, intent);
                EventBus.getDefault().post(LoginChangeBus.getInstance("0"));

                // login() follows the IM logout whether the logout succeeds or fails, so the new
                // user's IM session is opened either way. Both calls are asynchronous, so the
                // activity is finished before they complete.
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
                AppManager.getAppManager().finishActivity();
                AppManager.getAppManager().startActivity(HomeActivity.class);
            } else {
                //普通登录
                MyUserInstance.getInstance().setUserInfo(listBaseResponse.getData());
                // The normal branch posts the same "0" event but makes no IM login here.
                EventBus.getDefault().post(LoginChangeBus.getInstance("0"));
                Hawk.put("USER_REGIST", JSON.toJSONString(listBaseResponse.getData()));
                AppManager.getAppManager().finishActivity();
                AppManager.getAppManager().startActivity(HomeActivity.class);
            }
        } else {
            ToastUtils.showT(listBaseResponse.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UmengClient for its third-party login flow.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        // Ignores a late callback once the screen is closing, and ignores a null result.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (data == null) {
            return;
        }
        // QQ maps to "qq" and WECHAT to "wx"; thirdBindPhone switches on these same strings. Other
        // platforms make no call.
        switch (platform) {
            case QQ:
                mPresenter.checkThirdBindPhone(data.getToken(), data.getOpenId(), "qq");
                break;
            case WECHAT:
                mPresenter.checkThirdBindPhone(data.getToken(), data.getOpenId(), "wx");
                break;
        }
        Log.d("PhoneLoginActivity", data.toString());
    }

    @Override
    public void onError(Platform platform, Throwable throwable) {
        // TextUtils.equals tolerates a null message, which falls through to the generic toast. The
        // not-installed case switches on getThirdParty(), where WeChat is named WEIXIN.
        if (TextUtils.equals(throwable.getMessage(), "Is not installed")) {
            switch (platform.getThirdParty()) {
                case QQ:
                    ToastUtils.showT("请下载安装QQ客户端");
                    break;
                case WEIXIN:
                    ToastUtils.showT("请下载安装微信客户端");
                    break;
            }
        } else {
            ToastUtils.showT("第三方登录出错：" + throwable.getMessage());
        }
    }

    @Override
    public void onCancel(Platform platform) {
        ToastUtils.showT("取消第三方登录");
    }

    @Override
    public void thirdBindPhone(String thirdSource, String accessToken, String openId, boolean isBound) {
        switch (thirdSource) {
            case "qq":
                if (isBound) {
                    mPresenter.qqLogin(accessToken, openId);
                } else {
                    skip2BindPhoneFirst(thirdSource, accessToken, openId);
                }
                break;
            case "wx":
                if (isBound) {
                    mPresenter.wxLogin(accessToken, openId);
                } else {
                    skip2BindPhoneFirst(thirdSource, accessToken, openId);
                }
                break;
        }
    }

    /**
     * 去绑定手机号
     *
     * @param thirdSource 第三方来源：qq 或 wx
     * @param accessToken token
     * @param openId      openId
     */
    private void skip2BindPhoneFirst(String thirdSource, String accessToken, String openId) {
        // The extras carry the third-party credentials to BindPhoneActivity, and keys such as
        // openid and activity_state must match what that screen reads.
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("isFromThirdLogin", true);
        intent.putExtra("thirdSource", thirdSource);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("openid", openId);
        intent.putExtra("activity_state", "LoginActivity2_STATE");
        startActivity(intent);
    }
}

/*
 * Presenter for login and account screens. Each public method first checks that a view is
 * attached, builds a URL-encoded form body and calls the matching LoginModel request. The
 * request's stream goes through RxScheduler.Flo_io_main, and the result or error is handed back to
 * a LoginContract.View callback. Most flows show the loading indicator before the request and hide
 * it in both the success and error handlers. The password, registration and third-party login
 * flows also send device identifiers and the push registration id. The config request additionally
 * reports how long it took as an analytics event.
 */
package com.welvarix.live.presenter;

import android.text.TextUtils;

import cn.jpush.android.helper.JCoreHelper;

import com.blankj.utilcode.util.SPUtils;
import com.fm.openinstall.OpenInstall;
import com.welvarix.live.base.MyApp;
import com.welvarix.live.contract.LoginContract;
import com.welvarix.live.model.LoginModel;
import com.welvarix.live.model.entity.BaseResponse;
import com.welvarix.live.model.entity.CheckThirdBindPhoneRes;
import com.welvarix.live.model.entity.CodeMsg;
import com.welvarix.live.model.entity.UserConfig;
import com.welvarix.live.model.entity.UserRegist;
import com.welvarix.live.net.RxScheduler;
import com.welvarix.live.util.DeviceUtils;
import com.welvarix.live.util.MyUserInstance;
import com.welvarix.live.util.StringUtil;
import com.welvarix.live.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * The request source for every method. It is set once in the constructor, so it is never null
     * when a method runs.
     */
    private LoginContract.Model model;

    /**
     * Always uses LoginModel; there is no way to supply another model.
     */
    public LoginPresenter() {
        model = new LoginModel();
    }

    @Override
    public void getCommonConfig() {
        // Returns silently when no view is attached, so mView is never touched after the screen is
        // gone and no timing event is recorded.
        if (!isViewAttached()) {
            return;
        }


        // Taken before the request is built, so the reported cost covers building, scheduling and
        // the network round trip. For example, a start at 1000 ms and a callback at 1350 ms give
        // "350".
        final long startTime = System.currentTimeMillis();

        // The config request carries only the platform field, with no account or device data.
        RequestBody requestBody = new FormBody.Builder()
                .add("platform", "2").build();

        model.getCommonConfig(requestBody)
                .compose(RxScheduler.<BaseResponse<UserConfig>>Flo_io_main())
                .as(mView.<BaseResponse<UserConfig>>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse<UserConfig>>() {
                    @Override
                    public void accept(BaseResponse<UserConfig> data) throws Exception {
                        // The whole response is forwarded without an isSuccess check, so the view
                        // must handle server-side failures itself.
                        mView.getCommonConfig(data);
                        mView.hideLoading();

                        // The elapsed milliseconds are sent as a string in a "configRequestCost"
                        // event with isSuccess "1". Failures use the same event name with "0", so
                        // both outcomes can be compared in one report.
                        Map<String, String> timeCost = new HashMap<>();
                        timeCost.put("timeCost", (System.currentTimeMillis() - startTime) + "");
                        timeCost.put("isSuccess", "1");
                        MobclickAgent.onEventObject(MyApp.getInstance(), "configRequestCost", timeCost);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Wraps the original error as the cause of a new Throwable with a fixed
                        // message. The view sees that message while the cause chain keeps the
                        // network error.
                        Throwable thr = new Throwable("配置失败", throwable);
                        mView.onError(thr);
                        mView.hideLoading();

                        Map<String, String> timeCost = new HashMap<>();
                        timeCost.put("timeCost", (System.currentTimeMillis() - startTime) + "");
                        timeCost.put("isSuccess", "0");
                        MobclickAgent.onEventObject(MyApp.getInstance(), "configRequestCost", timeCost);
                    }
                });
    }

    @Override
    public void userLogin(String username, String password) {
        if (!isViewAttached()) {
            // Unlike the other methods, this one tells the user to retry via a toast instead of
            // returning silently.
            ToastUtils.showT("请稍后重试");
            return;
        }
        // The loading indicator is shown before the body is built; both subscribers below hide it.
        mView.showLoading();
        // Both identifiers default to empty strings and stay empty if reading or hashing them
        // throws. The form then still gets a value for these fields.
        String oamd5 = "";
        String imeiMd5 = "";
        try {
            imeiMd5 = MyApp.imeiMd5;
        }catch (Exception e){

        }

        try {
            // The oaid is sent twice, raw and hashed; only the hash is protected by this try
            // block.
            oamd5 = StringUtil.md5(MyApp.oaid);
        }catch (Exception e){

        }
        // Besides the credentials, the body carries the push registration id from JCoreHelper, the
        // device user agent, and the imei and oaid identifiers computed above.
        RequestBody requestBody = new FormBody.Builder()
                .add("account", username)
                .add("platform", "2")
                .add("login_platform", "2")
                .add("app_reg_id",  JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("pwd", password)
                .add("imei_md5", imeiMd5)
                .add("oaid_md5", oamd5)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build();
        model.userLogin(requestBody)
                .compose(RxScheduler.<BaseResponse<UserRegist>>Flo_io_main())
                .as(mView.<BaseResponse<UserRegist>>bindAutoDispose())
                .subscribe(data -> {
                    // The full response goes to the view's userLogin callback; deciding on success
                    // and storing the user are left to the view.
                    mView.userLogin(data);
                    mView.hideLoading();
                }, throwable -> {
                    mView.onError(throwable);
                    mView.hideLoading();
                });
    }


    @Override
    public void getCode(String mobile, String code, String captcha) {
        if (!isViewAttached()) {
            return;
        }
        // The platform and mobile fields are always sent; code and captcha are added only when
        // present.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("platform", "2")
                .add("mobile", mobile);
        // TextUtils.isEmpty treats null and "" alike, so either one omits the field. For example,
        // code "" with captcha "ab12" yields a form with platform, mobile and captcha only.
        if (!TextUtils.isEmpty(code)) {
            builder.add("code", code);
        }
        if (!TextUtils.isEmpty(captcha)) {
            builder.add("captcha", captcha);
        }
        model.getCode(builder.build())
                .compose(RxScheduler.<BaseResponse<CodeMsg>>Flo_io_main())
                .as(mView.<BaseResponse<CodeMsg>>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse<CodeMsg>>() {
                    @Override
                    public void accept(BaseResponse<CodeMsg> data) throws Exception {
                        // The response is passed on unchecked, and hideLoading runs on both paths.
                        mView.getCode(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void userRegist(String mobile, String password, String code, String channel, String inviteCode) {
        if (!isViewAttached()) {
            return;
        }
        // The same fallback pattern as userLogin: the identifiers stay empty if reading or hashing
        // them throws.
        String imeiMd5 = "";
        String oamd5 = "";
        try {
            imeiMd5 = MyApp.imeiMd5;
        }catch (Exception e){

        }

        try {
            oamd5 = StringUtil.md5(MyApp.oaid);
        }catch (Exception e){

        }
        // Loading is shown only after the identifiers are read.
        mView.showLoading();
        // Here channel comes from the caller, while brand is read from the saved "channel"
        // preference through SPUtils. The app_ver field comes from StringUtil.getVersionCode.
        RequestBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .add("login_platform", "2")
                .add("account", mobile)
                .add("pwd", password)
                .add("smscode", code)
                .add("channel", channel)
                .add("app_reg_id",  JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("invite_code", inviteCode)
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oamd5)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build();

        model.userRegist(requestBody)
                .compose(RxScheduler.<BaseResponse<UserRegist>>Flo_io_main())
                .as(mView.<BaseResponse<UserRegist>>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse<UserRegist>>() {
                    @Override
                    public void accept(BaseResponse<UserRegist> data) throws Exception {
                        // Success and failure bodies both reach the view's userRegist callback.
                        mView.userRegist(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void changePwd(String mobile, String pwd, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The password reset body has only platform, mobile, new password and SMS code, with no
        // device identifiers.
        RequestBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .add("mobile", mobile)
                .add("pwd", pwd)
                .add("smscode", smsCode)
                .build();

        model.changePwd(requestBody)
                .compose(RxScheduler.<BaseResponse<UserRegist>>Flo_io_main())
                .as(mView.<BaseResponse<UserRegist>>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse<UserRegist>>() {
                    @Override
                    public void accept(BaseResponse<UserRegist> data) throws Exception {
                        // The result is delivered through the view's userRegist callback, so one
                        // view handler serves both registration and password change.
                        mView.userRegist(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void bindPhone(String mobile, String pwd, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        // The uid and token are read from the user currently held by MyUserInstance, so a user
        // must already be logged in before this is called.
        RequestBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .add("mobile", mobile)
                .add("pwd", pwd)
                .add("uid", MyUserInstance.getInstance().getUserinfo().getId())
                .add("token", MyUserInstance.getInstance().getUserinfo().getToken())
                .add("app_reg_id",  JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("smscode", smsCode)
                .build();

        model.bindPhone(requestBody)
                .compose(RxScheduler.<BaseResponse>Flo_io_main())
                .as(mView.<BaseResponse>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse data) throws Exception {
                        // The raw, untyped BaseResponse is passed on; loading state is not changed
                        // on either path.
                        mView.bindPhone(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in getCommonConfig, the error is wrapped under a fixed message with
                        // the original kept as its cause.
                        mView.onError(new Throwable("绑定失败", throwable));
                    }
                });
    }

    @Override
    public void qqLogin(String accessToken, String openId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        String imeiMd5 = "";
        String oamd5 = "";
        try {
            imeiMd5 = MyApp.imeiMd5;
        }catch (Exception e){

        }

        try {
            oamd5 = StringUtil.md5(MyApp.oaid);
        }catch (Exception e){

        }
        // The QQ login body carries the third-party token and openid, plus the channel and invite
        // code saved in SPUtils. The brand field reads the same "channel" key as channel.
        RequestBody requestBody = new FormBody.Builder()
                .add("login_platform", "2")
                .add("platform", "2")
                .add("access_token", accessToken)
                .add("openid", openId)
                .add("app_reg_id",  JCoreHelper.getRegistrationID(MyApp.getInstance()))

                .add("channel", SPUtils.getInstance().getString("channel"))
                .add("invite_code",  SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oamd5)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build();

        // The response is handled the same way as in the WeChat flows below, differing only in the
        // model call.
        model.qqlogin(requestBody)
                .compose(RxScheduler.<BaseResponse<UserRegist>>Flo_io_main())
                .subscribe(data -> {
                    //渠道首次登录上报openinstall
                    if (data.isSuccess() && TextUtils.equals(data.getData().getLogin_action(), "regist")) {
                        // The && short-circuits, so getData() is read only on a successful
                        // response. TextUtils.equals returns false when login_action is null, so
                        // only a "regist" action triggers the report. For example, a successful
                        // "login" action is not reported.
                        OpenInstall.reportRegister();
                    }
                    // Third-party logins share the password login's view callback, so the view
                    // handles all login results the same way.
                    mView.userLogin(data);
                    mView.hideLoading();
                }, throwable -> {
                    mView.onError(throwable);
                    mView.hideLoading();
                });
    }

    @Override
    public void qqLoginWithPhone(String accessToken, String openId, String account, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        String imeiMd5 = "";
        String oamd5 = "";
        try {
            imeiMd5 = MyApp.imeiMd5;
        }catch (Exception e){

        }

        try {
            oamd5 = StringUtil.md5(MyApp.oaid);
        }catch (Exception e){

        }
        // This body adds account and smscode to the fields qqLogin sends and posts to the same
        // model.qqlogin request. Binding a phone during QQ login therefore differs only by these
        // two fields.
        RequestBody requestBody = new FormBody.Builder()
                .add("login_platform", "2")
                .add("platform", "2")
                .add("access_token", accessToken)
                .add("openid", openId)
                .add("account", account)
                .add("smscode", smsCode)
                .add("app_reg_id",  JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("channel"))
                .add("invite_code",  SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oamd5)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build();

        model.qqlogin(requestBody)
                .compose(RxScheduler.<BaseResponse<UserRegist>>Flo_io_main())
                .subscribe(data -> {
                    //渠道首次登录上报openinstall
                    if (data.isSuccess() && TextUtils.equals(data.getData().getLogin_action(), "regist")) {
                        // The same first-registration report as qqLogin.
                        OpenInstall.reportRegister();
                    }
                    mView.userLogin(data);
                    mView.hideLoading();
                }, throwable -> {
                    mView.onError(throwable);
                    mView.hideLoading();
                });
    }


    @Override
    public void wxLogin(String accessToken, String openId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        String imeiMd5 = "";
        String oamd5 = "";
        try {
            imeiMd5 = MyApp.imeiMd5;
        }catch (Exception e){

        }

        try {
            oamd5 = StringUtil.md5(MyApp.oaid);
        }catch (Exception e){

        }
        // The field set matches qqLogin exactly; only the model call, wxLogin, differs.
        RequestBody requestBody = new FormBody.Builder()
                .add("login_platform", "2")
                .add("platform", "2")
                .add("access_token", accessToken)
                .add("openid", openId)
                .add("app_reg_id",  JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("channel"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oamd5)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build();

        model.wxLogin(requestBody)
                .compose(RxScheduler.<BaseResponse<UserRegist>>Flo_io_main())
                .subscribe(data -> {
                    //渠道首次登录上报openinstall
                    if (data.isSuccess() && TextUtils.equals(data.getData().getLogin_action(), "regist")) {
                        OpenInstall.reportRegister();
                    }
                    mView.userLogin(data);
                    mView.hideLoading();
                }, throwable -> {
                    mView.onError(throwable);
                    mView.hideLoading();
                });
    }

    @Override
    public void wxLoginWithPhone(String accessToken, String openId, String account, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        String imeiMd5 = "";
        String oamd5 = "";
        try {
            imeiMd5 = MyApp.imeiMd5;
        }catch (Exception e){

        }

        try {
            oamd5 = StringUtil.md5(MyApp.oaid);
        }catch (Exception e){

        }
        // The WeChat variant adds account and smscode to wxLogin's fields and posts to the same
        // model.wxLogin request.
        RequestBody requestBody = new FormBody.Builder()
                .add("login_platform", "2")
                .add("platform", "2")
                .add("access_token", accessToken)
                .add("openid", openId)
                .add("account", account)
                .add("smscode", smsCode)
                .add("app_reg_id",  JCoreHelper.getRegistrationID(MyApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("channel"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", oamd5)
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build();

        model.wxLogin(requestBody)
                .compose(RxScheduler.<BaseResponse<UserRegist>>Flo_io_main())
                .subscribe(data -> {
                    //渠道首次登录上报openinstall
                    if (data.isSuccess() && TextUtils.equals(data.getData().getLogin_action(), "regist")) {
                        // Reported only for a successful response whose login action is "regist".
                        OpenInstall.reportRegister();
                    }
                    mView.userLogin(data);
                    mView.hideLoading();
                }, throwable -> {
                    mView.onError(throwable);
                    mView.hideLoading();
                });
    }

    @Override
    public void checkThirdBindPhone(String accessToken, String openId, String thirdSource) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Null or empty arguments are normalized to "", so every form field always has a non-null
        // value.
        RequestBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .add("access_token", TextUtils.isEmpty(accessToken) ? "" : accessToken)
                .add("openid", TextUtils.isEmpty(openId) ? "" : openId)
                .add("third_source", !TextUtils.isEmpty(thirdSource) ? thirdSource : "")
                .build();
        model.thirdCheckPhone(requestBody)
                .compose(RxScheduler.<BaseResponse<CheckThirdBindPhoneRes>>Flo_io_main())
                .as(mView.<BaseResponse<CheckThirdBindPhoneRes>>bindAutoDispose())
                .subscribe(data -> {
                    // On success the view gets the same normalized strings along with a boolean,
                    // true only when bind_phone is exactly "1"; "0" or null give false. On failure
                    // the server message is shown as a toast and the view callback is skipped.
                    if (data.isSuccess())
                        mView.thirdBindPhone(TextUtils.isEmpty(thirdSource) ? "" : thirdSource, TextUtils.isEmpty(accessToken) ? "" : accessToken, TextUtils.isEmpty(openId) ? "" : openId, TextUtils.equals("1", data.getData().getBind_phone()));
                    else ToastUtils.showT(data.getMsg());
                    // Runs after either branch, so loading is cleared whether or not the server
                    // reported success.
                    mView.hideLoading();
                }, e -> {
                    mView.onError(e);
                    mView.hideLoading();
                });
    }


    @Override
    public void checkActivation() {

        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        // The activation body holds only platform, brand and device fields, with no account data.
        RequestBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .add("login_platform", "2")
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", MyApp.imeiMd5)
                .add("app_ver", StringUtil.getVersionCode(MyApp.getInstance()))
                .add("oaid_md5", StringUtil.md5(MyApp.oaid))
                .add("oaid", MyApp.oaid)
                .add("ua", DeviceUtils.getUA(MyApp.getInstance()))
                .build();

        model.checkActivation(requestBody)
                .compose(RxScheduler.<BaseResponse<String>>Flo_io_main())
                .as(mView.<BaseResponse<String> >bindAutoDispose())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> data) throws Exception {
                        // The response is forwarded unchecked, and hideLoading runs on both paths.
                        mView.checkActivation(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}

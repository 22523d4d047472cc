/*
 * Drives the login screen's network requests. Each public method checks that a view is attached,
 * builds a URL-encoded form body, asks the model for an Rx source, and moves it onto background
 * and main threads through KQRxScheduler.Flo_io_main before handing the outcome to the view. Most
 * flows call popKqLoading before the request and finishKqLoading in both consumers. Errors go to
 * dealDataError, sometimes wrapped in a labelled outer Throwable. The only state kept between
 * calls is the last config fetched with a business success, and it decides whether a later config
 * failure is shown at all.
 */
package com.welvarix.live.presenter;

import android.text.TextUtils;

import cn.jpush.android.helper.JCoreHelper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fm.openinstall.OpenInstall;
import com.welvarix.live.base.KQApp;
import com.welvarix.live.contract.KQLoginContract;
import com.welvarix.live.model.KQLoginModel;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQCheckThirdBindPhoneRes;
import com.welvarix.live.model.entity.KQCodeMsg;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.net.KQRxScheduler;
import com.welvarix.live.util.KQDeviceUtils;
import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQStringUtil;
import com.welvarix.live.util.KQToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.FormBody;

/**
 * Binds to a KQLoginContract.View through KQBasePresenter, which supplies mView, isViewAttached
 * and the view's bindAutoDispose. Every request built here carries platform "2".
 */
public class KQLoginPresenter extends KQBasePresenter<KQLoginContract.View> implements KQLoginContract.Presenter {

    /**
     * One KQLoginModel per presenter. Every request method goes through it and subscribes to the
     * returned source immediately.
     */
    private KQLoginContract.Model model = new KQLoginModel();
    //缓存配置信息
    private KQUserConfig userConfig;

    /**
     * Fetches the common config with only platform set and caches the data on business success.
     * Every path reports timing to MobclickAgent under the event configRequestCost, except a
     * network failure that arrives after a config is already cached. Without an attached view it
     * does nothing, and it never calls popKqLoading itself.
     */
    @Override
    public void getCommonConfig() {
        if (!isViewAttached()) {
            return;
        }
        // Captured before the body is built, so timeCost covers building, network and thread hops.
        // For example, a start at 1000 ms and a callback at 1350 ms give timeCost "350".
        long startTime = System.currentTimeMillis();
        FormBody requestBody = new FormBody.Builder()
                .add("platform", "2")
                .build();
        model.getCommonConfig(requestBody)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQUserConfig>>() {
                    @Override
                    public void accept(KQBaseResponse<KQUserConfig> kqUserReponse) throws Exception {
                        // A null response or isSuccess false counts as a business failure even
                        // though HTTP succeeded. The message keeps its fixed English fallback when
                        // the server sends no msg, so errorMsg is never null below.
                        if (kqUserReponse == null || !kqUserReponse.isSuccess()) {
                            String errorMsg = "http success but err biz";
                            if (kqUserReponse != null && !TextUtils.isEmpty(kqUserReponse.getMsg())) {
                                errorMsg = kqUserReponse.getMsg();
                            }
                            // Wrapped in a labelled outer Throwable with the server message as the
                            // cause, so dealDataError gets the same shape as on the network error
                            // path.
                            Throwable throwable = new Throwable("配置失败", new Throwable(errorMsg));
                            mView.dealDataError(throwable);
                            mView.finishKqLoading();
                            //上报
                            Map<String, String> extraData = new HashMap<>();
                            //当前时间
                            String timeInfo = TimeUtils.date2String(new Date(), "yyyy/MM/dd HH:mm") + "-" + "时区" + "-" + TimeZone.getDefault().getDisplayName();
                            extraData.put("timeCost", (System.currentTimeMillis() - startTime) + "");
                            extraData.put("isSuccess", "0");
                            // The message is attached only when it is under 200 characters. A
                            // 250-character server message yields an event with timeCost and
                            // isSuccess but no msg key.
                            if (errorMsg.length() < 200) {
                                extraData.put("msg", errorMsg + "-" + timeInfo);
                            }
                            MobclickAgent.onEventObject(KQApp.getInstance(), "configRequestCost", extraData);
                            // Returning here leaves userConfig untouched, so a config cached by an
                            // earlier success survives a failed refresh.
                            return;
                        }
                        // Cached before the view callback runs. The error consumer reads this
                        // field to decide whether to stay silent.
                        userConfig = kqUserReponse.getData();
                        ((KQLoginContract.View) mView).getCommonConfig(kqUserReponse);
                        mView.finishKqLoading();
                        //上报
                        Map<String, String> extraData = new HashMap<>();
                        //当前时间
                        String timeInfo = TimeUtils.date2String(new Date(), "yyyy/MM/dd HH:mm") + "-" + "时区" + "-" + TimeZone.getDefault().getDisplayName();
                        extraData.put("timeCost", (System.currentTimeMillis() - startTime) + "");
                        // On success the formatted time and zone ride inside isSuccess, giving
                        // "1-" followed by the time text. The failure paths put "0" there and
                        // carry the time in msg instead.
                        extraData.put("isSuccess", "1" + "-" + timeInfo);
                        MobclickAgent.onEventObject(KQApp.getInstance(), "configRequestCost", extraData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Once any earlier request has cached a config, a network failure is
                        // swallowed entirely: no dealDataError, no finishKqLoading and no
                        // analytics event. The view keeps working with the cached config.
                        if (KQLoginPresenter.this.userConfig != null) {
                            //已经存在配置信息
                            return;
                        }
                        //自己将throwable封装成可读异常抛给view做 统一处理
                        Throwable throwableFormat = new Throwable("配置失败", throwable);

                        mView.dealDataError(throwableFormat);
                        mView.finishKqLoading();
                        //上报
                        Map<String, String> extraData = new HashMap<>();
                        //当前时间
                        String timeInfo = TimeUtils.date2String(new Date(), "yyyy/MM/dd HH:mm") + "-" + "时区" + "-" + TimeZone.getDefault().getDisplayName();
                        extraData.put("timeCost", (System.currentTimeMillis() - startTime) + "");
                        extraData.put("isSuccess", "0");
                        // msg is added only for a non-empty message under 200 characters. A
                        // throwable without a message produces an event with just timeCost and
                        // isSuccess "0".
                        if (throwable != null && throwable.getMessage() != null && !TextUtils.isEmpty(throwable.getMessage())) {
                            if (throwable.getMessage().length() < 200) {
                                extraData.put("msg", throwable.getMessage() + "-" + timeInfo);
                            }
                        }
                        MobclickAgent.onEventObject(KQApp.getInstance(), "configRequestCost", extraData);

                    }
                });
    }

    /**
     * Logs in with account and password. When no view is attached, this is the only method that
     * shows a toast instead of returning silently. The response goes straight to the view's
     * userLogin whatever its isSuccess flag, so that view method must check the business result.
     */
    @Override
    public void userLogin(String phone, String pwd) {

        if (!isViewAttached()) {
            KQToastUtils.showKqTmsg("请稍后重试");
            return;
        }
        String imeiMd5 = "";
        String md5OAID = "";
        mView.popKqLoading();
        try {
            imeiMd5 = KQApp.imeiMd5;
        } catch (Exception e) {
        }
        // If hashing the cached oaid throws, md5OAID keeps its empty default and the request still
        // goes out with oaid_md5 empty. The same guard recurs in every method that sends device
        // fields.
        try {
            md5OAID = KQStringUtil.md5(KQApp.oaid);
        } catch (Exception e) {
        }
        // app_reg_id is the push registration id read from JCoreHelper at request time. The raw
        // oaid is sent next to its hash, and ua comes from KQDeviceUtils.
        FormBody requestBody = new FormBody.Builder()
                .add("account", phone)
                .add("platform", "2")
                .add("login_platform", "2")
                .add("app_reg_id", JCoreHelper.getRegistrationID(KQApp.getInstance()))
                .add("pwd", pwd)
                .add("imei_md5", imeiMd5)
                .add("oaid_md5", md5OAID)
                .add("oaid", KQApp.oaid)
                .add("ua", KQDeviceUtils.getUA(KQApp.getInstance()))
                .build();
        // Both consumers dismiss loading after notifying the view. Network errors reach
        // dealDataError unwrapped, unlike the config and bind flows.
        model.userLogin(requestBody)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(kqUserReponse -> {
                    ((KQLoginContract.View) mView).userLogin(kqUserReponse);
                    ((KQLoginContract.View) mView).finishKqLoading();
                }, throwable -> {
                    ((KQLoginContract.View) mView).dealDataError(throwable);
                    ((KQLoginContract.View) mView).finishKqLoading();
                });
    }


    /**
     * Requests an SMS code for the phone. sid is sent as code and sign as captcha, each only when
     * non-empty, so with both empty the body carries just platform and mobile.
     */
    @Override
    public void getCode(String phone, String sid, String sign) {
        if (!isViewAttached()) {
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("platform", "2")
                .add("mobile", phone);
        if (!TextUtils.isEmpty(sid)) {
            builder.add("code", sid);
        }
        if (!TextUtils.isEmpty(sign)) {
            builder.add("captcha", sign);
        }
        FormBody requestBody = builder.build();

        // The whole response goes to the view's getCode without checking isSuccess.
        // finishKqLoading runs on both outcomes, although this method does not call popKqLoading.
        model.getCode(requestBody)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQCodeMsg>>() {
                    @Override
                    public void accept(KQBaseResponse<KQCodeMsg> kqCodeMsgKQBaseResponse) throws Exception {
                        ((KQLoginContract.View) mView).getCode(kqCodeMsgKQBaseResponse);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });
    }

    /**
     * Registers with phone, password and SMS code. The caller's channel fills channel, while brand
     * comes from the channel value stored in SPUtils, so the two can differ. app_ver comes from
     * KQStringUtil.getVersionCode, and invite_code is taken from the caller rather than SPUtils.
     */
    @Override
    public void userRegist(String phone, String pwd, String sms, String channel, String inviteCode) {


        if (!isViewAttached()) {
            return;
        }

        String imeiMd5 = "";
        String md5OAID = "";
        try {
            imeiMd5 = KQApp.imeiMd5;
        } catch (Exception e) {
        }
        try {
            md5OAID = KQStringUtil.md5(KQApp.oaid);
        } catch (Exception e) {
        }
        mView.popKqLoading();
        FormBody formBody = new FormBody.Builder()
                .add("platform", "2")
                .add("login_platform", "2")
                .add("account", phone)
                .add("pwd", pwd)
                .add("smscode", sms)
                .add("channel", channel)
                .add("app_reg_id", JCoreHelper.getRegistrationID(KQApp.getInstance()))
                .add("invite_code", inviteCode)
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", KQStringUtil.getVersionCode(KQApp.getInstance()))
                .add("oaid_md5", md5OAID)
                .add("oaid", KQApp.oaid)
                .add("ua", KQDeviceUtils.getUA(KQApp.getInstance()))
                .build();

        // The raw response reaches the view's userRegist callback. Acting on isSuccess is left to
        // the view.
        model.userRegist(formBody)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQUserRegist>>() {
                    @Override
                    public void accept(KQBaseResponse<KQUserRegist> retReponseKQBaseResponse) throws Exception {
                        ((KQLoginContract.View) mView).userRegist(retReponseKQBaseResponse);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });

    }


    /**
     * Resets the password for a phone using an SMS code. It reports through the view's userRegist
     * callback, the same one registration uses, so that view method handles both flows.
     */
    @Override
    public void changePwd(String phone, String pwd, String sms) {
        if (!isViewAttached()) {
            return;
        }

        mView.popKqLoading();
        FormBody formBody = new FormBody.Builder()
                .add("platform", "2")
                .add("mobile", phone)
                .add("pwd", pwd)
                .add("smscode", sms)
                .build();
        model.changePwd(formBody)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse<KQUserRegist>>() {
                    @Override
                    public void accept(KQBaseResponse<KQUserRegist> retReponseKQBaseResponse) throws Exception {
                        ((KQLoginContract.View) mView).userRegist(retReponseKQBaseResponse);
                        mView.finishKqLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(throwable);
                        mView.finishKqLoading();
                    }
                });

    }

    /**
     * Binds a phone to the signed-in account, reading uid and token from KQMyUserInstance. User
     * info must be set before calling: if getUserinfo returns null, the dereference throws
     * NullPointerException before any request is made.
     */
    @Override
    public void bindPhone(String phone, String pwd, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("platform", "2")
                .add("mobile", phone)
                .add("pwd", pwd)
                .add("uid", KQMyUserInstance.getInstance().getUserinfo().getId())
                .add("token", KQMyUserInstance.getInstance().getUserinfo().getToken())
                .add("app_reg_id", JCoreHelper.getRegistrationID(KQApp.getInstance()))
                .add("smscode", smsCode)
                .build();
        // The success response goes to the view's bindPhone unchecked. Failures are wrapped under
        // a fixed bind-failure label as the outer message. Neither consumer calls finishKqLoading.
        model.bindPhone(formBody)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KQBaseResponse>() {
                    @Override
                    public void accept(KQBaseResponse kqBaseResponse) throws Exception {
                        mView.bindPhone(kqBaseResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dealDataError(new Throwable("绑定失败", throwable));
                    }
                });
    }

    /**
     * Signs in with a third-party access token and openid. channel and invite_code come from
     * SPUtils, and the stored channel is sent a second time as brand.
     */
    @Override
    public void qqLogin(String token, String openId) {
        if (!isViewAttached()) {
            return;
        }
        mView.popKqLoading();
        String imeiMd5 = "";
        String md5OAID = "";
        try {
            imeiMd5 = KQApp.imeiMd5;
        } catch (Exception e) {
        }
        try {
            md5OAID = KQStringUtil.md5(KQApp.oaid);
        } catch (Exception e) {
        }
        FormBody formBody = new FormBody.Builder()
                .add("login_platform", "2")
                .add("platform", "2")
                .add("access_token", token)
                .add("openid", openId)
                .add("app_reg_id", JCoreHelper.getRegistrationID(KQApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("channel"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", KQStringUtil.getVersionCode(KQApp.getInstance()))
                .add("oaid_md5", md5OAID)
                .add("oaid", KQApp.oaid)
                .add("ua", KQDeviceUtils.getUA(KQApp.getInstance()))
                .build();
        // When the response is a success and its data, cast to KQUserRegist, has login_action
        // "regist", OpenInstall.reportRegister records a new registration before the view is told.
        // Any other success, or a business failure, goes straight to the view's userLogin. The
        // cast means a successful response must carry KQUserRegist data.
        model.qqlogin(formBody)
                .compose(KQRxScheduler.Flo_io_main())
                .subscribe(kqBaseResponse -> {
                    //check regist set flag
                    if (kqBaseResponse.isSuccess() && TextUtils.equals("regist", ((KQUserRegist) kqBaseResponse.getData()).getLogin_action())) {
                        //report
                        OpenInstall.reportRegister();
                    }
                    ((KQLoginContract.View) mView).userLogin(kqBaseResponse);
                    mView.finishKqLoading();
                }, throwable -> {
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Builds the same body as qqLogin plus account and smscode, and posts it through the same
     * model.qqlogin call. Response handling is identical, so the view cannot tell the two flows
     * apart from the callback.
     */
    @Override
    public void qqLoginWithPhone(String token, String openId, String phone, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        mView.popKqLoading();
        String imeiMd5 = "";
        String md5OAID = "";
        try {
            imeiMd5 = KQApp.imeiMd5;
        } catch (Exception e) {
        }
        try {
            md5OAID = KQStringUtil.md5(KQApp.oaid);
        } catch (Exception e) {
        }
        FormBody formBody = new FormBody.Builder()
                .add("login_platform", "2")
                .add("platform", "2")
                .add("access_token", token)
                .add("openid", openId)
                .add("account", phone)
                .add("smscode", smsCode)
                .add("app_reg_id", JCoreHelper.getRegistrationID(KQApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("channel"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", KQStringUtil.getVersionCode(KQApp.getInstance()))
                .add("oaid_md5", md5OAID)
                .add("oaid", KQApp.oaid)
                .add("ua", KQDeviceUtils.getUA(KQApp.getInstance()))
                .build();
        // As in qqLogin, TextUtils.equals accepts a null login_action and then returns false, so
        // such a response is treated as a plain login.
        model.qqlogin(formBody)
                .compose(KQRxScheduler.Flo_io_main())
                .subscribe(kqBaseResponse -> {
                    //check regist set flag
                    if (kqBaseResponse.isSuccess() && TextUtils.equals("regist", ((KQUserRegist) kqBaseResponse.getData()).getLogin_action())) {
                        //report
                        OpenInstall.reportRegister();
                    }
                    ((KQLoginContract.View) mView).userLogin(kqBaseResponse);
                    mView.finishKqLoading();
                }, throwable -> {
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Mirrors qqLogin field for field but sends through model.wxLogin. Registration reporting and
     * view callbacks are the same.
     */
    @Override
    public void wxLogin(String token, String openId) {
        if (!isViewAttached()) {
            return;
        }
        mView.popKqLoading();
        String imeiMd5 = "";
        String md5OAID = "";
        try {
            imeiMd5 = KQApp.imeiMd5;
        } catch (Exception e) {
        }
        try {
            md5OAID = KQStringUtil.md5(KQApp.oaid);
        } catch (Exception e) {
        }
        FormBody formBody = new FormBody.Builder()
                .add("login_platform", "2")
                .add("platform", "2")
                .add("access_token", token)
                .add("openid", openId)
                .add("app_reg_id", JCoreHelper.getRegistrationID(KQApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("channel"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", KQStringUtil.getVersionCode(KQApp.getInstance()))
                .add("oaid_md5", md5OAID)
                .add("oaid", KQApp.oaid)
                .add("ua", KQDeviceUtils.getUA(KQApp.getInstance()))
                .build();
        // reportRegister fires only when isSuccess is true and login_action is exactly "regist".
        // Every other response, including business failures, is handed to userLogin unchanged.
        model.wxLogin(formBody)
                .compose(KQRxScheduler.Flo_io_main())
                .subscribe(kqBaseResponse -> {
                    //check regist set flag
                    if (kqBaseResponse.isSuccess() && TextUtils.equals("regist", ((KQUserRegist) kqBaseResponse.getData()).getLogin_action())) {
                        //report
                        OpenInstall.reportRegister();
                    }
                    ((KQLoginContract.View) mView).userLogin(kqBaseResponse);
                    mView.finishKqLoading();
                }, throwable -> {
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Adds account and smscode to the wxLogin body and reuses model.wxLogin, matching how
     * qqLoginWithPhone extends qqLogin.
     */
    @Override
    public void wxLoginWithPhone(String token, String openId, String phone, String smsCode) {
        if (!isViewAttached()) {
            return;
        }
        mView.popKqLoading();
        String imeiMd5 = "";
        String md5OAID = "";
        try {
            imeiMd5 = KQApp.imeiMd5;
        } catch (Exception e) {
        }
        try {
            md5OAID = KQStringUtil.md5(KQApp.oaid);
        } catch (Exception e) {
        }
        FormBody formBody = new FormBody.Builder()
                .add("login_platform", "2")
                .add("platform", "2")
                .add("access_token", token)
                .add("openid", openId)
                .add("account", phone)
                .add("smscode", smsCode)
                .add("app_reg_id", JCoreHelper.getRegistrationID(KQApp.getInstance()))
                .add("channel", SPUtils.getInstance().getString("channel"))
                .add("invite_code", SPUtils.getInstance().getString("invite_code"))
                .add("brand", SPUtils.getInstance().getString("channel"))
                .add("imei_md5", imeiMd5)
                .add("app_ver", KQStringUtil.getVersionCode(KQApp.getInstance()))
                .add("oaid_md5", md5OAID)
                .add("oaid", KQApp.oaid)
                .add("ua", KQDeviceUtils.getUA(KQApp.getInstance()))
                .build();
        model.wxLogin(formBody)
                .compose(KQRxScheduler.Flo_io_main())
                .subscribe(kqBaseResponse -> {
                    //check regist set flag
                    if (kqBaseResponse.isSuccess() && TextUtils.equals("regist", ((KQUserRegist) kqBaseResponse.getData()).getLogin_action())) {
                        //report
                        OpenInstall.reportRegister();
                    }
                    ((KQLoginContract.View) mView).userLogin(kqBaseResponse);
                    mView.finishKqLoading();
                }, throwable -> {
                    mView.dealDataError(throwable);
                    mView.finishKqLoading();
                });
    }

    /**
     * Asks whether the third-party account named by source already has a phone bound. Null or
     * empty token, openId and source are normalised to "" both in the request and in the view
     * callback.
     */
    @Override
    public void checkThirdBindPhone(String token, String openId, String source) {
        if (!isViewAttached()) {
            return;
        }
        mView.popKqLoading();
        FormBody formBody = new FormBody.Builder()
                .add("platform", "2")
                .add("access_token", TextUtils.isEmpty(token) ? "" : token)
                .add("openid", TextUtils.isEmpty(openId) ? "" : openId)
                .add("third_source", TextUtils.isEmpty(source) ? "" : source)
                .build();
        // For example, source null, token "t", openId "o" and bind_phone "1" give
        // thirdBindPhone("", "t", "o", true). Any other bind_phone value, including null, gives
        // false.
        model.thirdCheckPhone(formBody)
                .compose(KQRxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(response -> {
                    // A business failure shows the server msg as a toast instead of calling
                    // dealDataError. Loading is dismissed either way once the branch finishes.
                    if (response.isSuccess()) {
                        mView.thirdBindPhone(TextUtils.isEmpty(source) ? "" : source, TextUtils.isEmpty(token) ? "" : token, TextUtils.isEmpty(openId) ? "" : openId, TextUtils.equals("1", ((KQCheckThirdBindPhoneRes) response.getData()).getBind_phone()));
                    } else {
                        KQToastUtils.showKqTmsg(response.getMsg());
                    }
                    mView.finishKqLoading();
                }, e -> {
                    // Network errors take the usual path: passed to dealDataError unwrapped, then
                    // loading is dismissed.
                    mView.dealDataError(e);
                    mView.finishKqLoading();
                });

    }
}

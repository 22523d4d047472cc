/*
 * Model-view-presenter contract for verification codes, password login, registration, password
 * change, third-party login and phone binding. Presenter methods take plain Strings, Model methods
 * turn a request body into a Flowable of KQBaseResponse, and View callbacks default to empty
 * bodies except the three loading and error hooks.
 */
package com.welvarix.live.contract;

import com.welvarix.live.base.KQBaseView;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQCheckThirdBindPhoneRes;
import com.welvarix.live.model.entity.KQCodeMsg;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.model.entity.KQUserRegist;

import io.reactivex.Flowable;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public interface KQLoginContract {

    interface View extends KQBaseView {
        // 发送 验证码
        default void getCode(KQBaseResponse<KQCodeMsg> message){};

        default void bindPhone(KQBaseResponse message){};

        /**
         * Receives unpacked values and a boolean rather than a response, while
         * Model.thirdCheckPhone returns KQBaseResponse<KQCheckThirdBindPhoneRes>;
         * Presenter.checkThirdBindPhone takes token, openId and source.
         */
        default void thirdBindPhone(String openId, String sn, String loginType, boolean kqExist){};

        // 设置用户信息
        default void userLogin(KQBaseResponse<KQUserRegist> message){};
        
        // 设置用户注册
        default void userRegist(KQBaseResponse<KQUserRegist> message){};

        // 获取公共配置项
        default void getCommonConfig(KQBaseResponse<KQUserConfig> message){};

        @Override
        void dealDataError(Throwable throwable);

        @Override
        void finishKqLoading();

        @Override
        void popKqLoading();
    }

    /**
     * wxLoginWithPhone and qqLoginWithPhone take phone and smsCode on top of the token and openId
     * that wxLogin and qqLogin take.
     */
    interface Presenter {
        // 发送 验证码
        void getCode(String phone, String sid,String sign);
        // 普通用户登录
        void userLogin(String phone, String pwd);
        // 微信 注册 登录
        void wxLogin(String token,  String openId);
        // qq 注册 登录
        void qqLogin(String token,  String openId);
        // 微信 注册 登录并绑定手机
        void wxLoginWithPhone(String token, String openId, String phone, String smsCode);
        // qq 注册 登录并绑定手机
        void qqLoginWithPhone(String token, String openId, String phone, String smsCode);

        // 普通用户注册
        void userRegist(String phone,String pwd,String sms,String channel,String inviteCode);

        // 手机号 忘记密码
        void changePwd(String phone, String pwd, String sms);
        
        void bindPhone(String phone, String pwd, String smsCode);

        void getCommonConfig();

        void checkThirdBindPhone(String token, String openId, String source);
    }

    /**
     * getCode, userLogin, userRegist and changePwd accept any OkHttp RequestBody, of which
     * FormBody is a subclass, while the other calls require a FormBody; changePwd returns a
     * KQUserRegist payload like the login calls.
     */
    interface Model {
        Flowable<KQBaseResponse<KQCheckThirdBindPhoneRes>> thirdCheckPhone(FormBody body);
            // 获取验证码
        Flowable<KQBaseResponse<KQCodeMsg>> getCode(RequestBody body);
        // 普通用户登录
        Flowable<KQBaseResponse<KQUserRegist>> userLogin(RequestBody body);
        
        // 普通用户注册
        Flowable<KQBaseResponse<KQUserRegist>> userRegist(RequestBody body);
        // 微信登录
        Flowable<KQBaseResponse<KQUserRegist>> wxLogin(FormBody body);
        // qqlogin
        Flowable<KQBaseResponse<KQUserRegist>> qqlogin(FormBody body);

        // 手机号 忘记密码
        Flowable<KQBaseResponse<KQUserRegist>> changePwd(RequestBody body);

        /**
         * Raw KQBaseResponse, matching View.bindPhone, so any payload needs a cast.
         */
        Flowable<KQBaseResponse> bindPhone(FormBody body);

        Flowable<KQBaseResponse<KQUserConfig>> getCommonConfig(FormBody body);
    }
}

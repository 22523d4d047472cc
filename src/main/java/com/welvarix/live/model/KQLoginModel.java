/*
 * Implements the login model contract by passing each request body unchanged to the matching call
 * on the API of KQRetrofitClient's shared instance. Each call returns that Flowable as it is.
 * Nothing here subscribes, so no request starts until the caller subscribes. Threading, errors and
 * reading the KQBaseResponse are left to the caller.
 */
package com.welvarix.live.model;

import com.welvarix.live.contract.KQLoginContract;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.model.entity.KQCheckThirdBindPhoneRes;
import com.welvarix.live.model.entity.KQCodeMsg;
import com.welvarix.live.model.entity.KQUserConfig;
import com.welvarix.live.model.entity.KQUserRegist;
import com.welvarix.live.net.KQRetrofitClient;

import io.reactivex.Flowable;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Model half of the login contract: each call forwards its body to the same-named API call.
 */
public class KQLoginModel implements KQLoginContract.Model {
    @Override
    public Flowable<KQBaseResponse<KQCheckThirdBindPhoneRes>> thirdCheckPhone(FormBody body) {
        // The third-party and config calls take a FormBody, while the code, login, register and
        // password calls accept any RequestBody, matching the contract's signatures.
        return KQRetrofitClient.getInstance().getApi().thirdCheckPhone(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQCodeMsg>> getCode(RequestBody body) {
        return KQRetrofitClient.getInstance().getApi().getCode(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQUserRegist>> userLogin(RequestBody body) {
        return KQRetrofitClient.getInstance().getApi().userLogin(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQUserRegist>> userRegist(RequestBody body) {
        return KQRetrofitClient.getInstance().getApi().userRegist(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQUserRegist>> wxLogin(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().wxLogin(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQUserRegist>> qqlogin(FormBody body) {
        return KQRetrofitClient.getInstance().getApi().qqlogin(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQUserRegist>> changePwd(RequestBody body) {
        // A password change returns the user record, just as login and register do.
        return KQRetrofitClient.getInstance().getApi().changePwd(body);
    }

    @Override
    public Flowable<KQBaseResponse> bindPhone(FormBody body) {
        // This uses a raw KQBaseResponse, so only the outcome of the bind comes back, with no
        // typed data.
        return KQRetrofitClient.getInstance().getApi().bindPhone(body);
    }

    @Override
    public Flowable<KQBaseResponse<KQUserConfig>> getCommonConfig(FormBody body) {
        // getApi() is fetched again on every call rather than kept in a field.
        return KQRetrofitClient.getInstance().getApi().getCommonConfig(body);
    }
}

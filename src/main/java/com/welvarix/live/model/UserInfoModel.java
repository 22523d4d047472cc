/*
 * Fetches the user page through KQRetrofitClient's shared API, not RetrofitClient, so the reply
 * comes as a KQBaseResponse wrapping Banners.
 */
package com.welvarix.live.model;

import com.welvarix.live.contract.UserInfoContract;
import com.welvarix.live.model.entity.Banners;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.net.KQRetrofitClient;

import io.reactivex.Flowable;

import okhttp3.FormBody;

import retrofit2.http.Body;

public class UserInfoModel implements UserInfoContract.Model {


    /**
     * Passes the form body through unchanged and returns the API's Flowable.
     */
    @Override
    public Flowable<KQBaseResponse<Banners>> getUserPage(@Body FormBody body) {
        return KQRetrofitClient.getInstance().getApi().getUserPage(body);
    }
}

/*
 * Implements the address model by handing each form body straight to the matching call on
 * RetrofitClient's shared API and returning that Flowable untouched. No state is kept between
 * calls, so list, fetch, add, editAddrsss and delete requests are independent, and any order
 * between them is set by callers.
 */
package com.welvarix.live.model;

import com.welvarix.live.contract.AddressContract;
import com.welvarix.live.model.entity.Address;
import com.welvarix.live.model.entity.BaseResponse;
import com.welvarix.live.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

import retrofit2.http.Body;

public class AddressModel implements AddressContract.Model {

    @Override
    public Flowable<BaseResponse<ArrayList<Address>>> getUserAddressList(@Body FormBody body) {
        return RetrofitClient.getInstance().getApi().getUserAddressList(body);
    }

    @Override
    public Flowable<BaseResponse<Address>> getUserAddress(FormBody body) {
        return RetrofitClient.getInstance().getApi().getUserAddress(body);
    }

    @Override
    public Flowable<BaseResponse<Address>> addAddress(FormBody body) {
        return RetrofitClient.getInstance().getApi().addAddress(body);
    }

    @Override
    public Flowable<BaseResponse<Address>> editAddrsss(FormBody body) {
        return RetrofitClient.getInstance().getApi().editAddrsss(body);
    }

    /**
     * Deletion yields a String payload rather than an Address, so callers get no updated record
     * back from it.
     */
    @Override
    public Flowable<BaseResponse<String>> delAddress(FormBody body) {
        return RetrofitClient.getInstance().getApi().delAddress(body);
    }
}

/*
 * Address model that forwards each address request (list, single address, add, edit, delete) to
 * the same-named method on the shared Retrofit api and returns its Flowable unchanged. It adds no
 * threading, mapping or error handling, so callers subscribe and handle the responses themselves.
 * Delete yields a String payload, the list call an ArrayList, and the others a single KQAddress.
 */
package com.welvarix.live.model;

import com.welvarix.live.contract.KQAddressContract;
import com.welvarix.live.model.entity.KQAddress;
import com.welvarix.live.model.entity.KQBaseResponse;
import com.welvarix.live.net.KQRetrofitClient;

import io.reactivex.Flowable;

import java.util.ArrayList;

import okhttp3.FormBody;

import retrofit2.http.Body;

public class KQAddressModel implements KQAddressContract.Model{

    @Override
    public Flowable<KQBaseResponse<ArrayList<KQAddress>>> getUserAddressList(@Body FormBody formBody) {
        return KQRetrofitClient.getInstance().getApi().getUserAddressList(formBody);
    }

    @Override
    public Flowable<KQBaseResponse<KQAddress>> getUserAddress(FormBody formBody) {
        return KQRetrofitClient.getInstance().getApi().getUserAddress(formBody);
    }

    @Override
    public Flowable<KQBaseResponse<KQAddress>> addAddress(FormBody formBody) {
        return KQRetrofitClient.getInstance().getApi().addAddress(formBody);
    }

    @Override
    public Flowable<KQBaseResponse<KQAddress>> editAddrsss(FormBody formBody) {
        return KQRetrofitClient.getInstance().getApi().editAddrsss(formBody);
    }

    @Override
    public Flowable<KQBaseResponse<String>> delAddress(FormBody formBody) {
        return KQRetrofitClient.getInstance().getApi().delAddress(formBody);
    }
}

/*
 * Declares only the model request for a user page: a form body goes in, and a Flowable of the
 * wrapped Banners response comes out.
 */
package com.welvarix.live.contract;

import com.welvarix.live.model.entity.Banners;
import com.welvarix.live.model.entity.KQBaseResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

/**
 * User page: only its model is used.
 */
public interface UserInfoContract {

    interface Model {
        Flowable<KQBaseResponse<Banners>> getUserPage(FormBody body);
    }
}

/*
 * Rewrites each outgoing request by adding app_ver to its URL query, then passes the new request
 * on down the chain.
 */
package com.welvarix.live.net;

import com.blankj.utilcode.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the public parameters of the app (its version) to the query of every request.
 */
public class KQAddPublicParameterInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request withParams = request.newBuilder()
                .url(request.url().newBuilder().addQueryParameter("app_ver", AppUtils.getAppVersionName()).build())
                .build();
        return chain.proceed(withParams);
    }
}

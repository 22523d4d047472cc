/*
 * Times each call from before proceed to after the response, then logs the method, URL, status
 * code and elapsed milliseconds.
 */
package com.welvarix.live.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Writes each request and the status of its answer to logcat.
 */
public class KQLogcatInterceptor implements Interceptor {
    private static final String TAG = "KQHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // The log line comes after proceed, so a request that throws IOException is never logged.
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}

/*
 * Builds the Retrofit implementation of KQAPIService. A lazily created singleton's getApi
 * assembles an OkHttp client with fixed timeouts, a chain of interceptors and the app's TLS
 * settings. It then binds the interface to the base URL with Gson decoding and RxJava2 Flowable
 * returns. Every getApi call rebuilds the whole stack, so parameters read from KQMyUserInstance
 * reflect the login state at that call.
 */
package com.welvarix.live.net;

import android.text.TextUtils;

import com.welvarix.live.util.KQMyUserInstance;
import com.welvarix.live.util.KQSSLSocketClient;
import com.welvarix.live.util.KQUrlManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class KQRetrofitClient {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * built object.
     */
    private volatile static KQRetrofitClient instance = null;
    /**
     * Overwritten by each getApi call; nothing else reads it here.
     */
    private KQAPIService apiService;

    private KQRetrofitClient() {
    }

    public static KQRetrofitClient getInstance() {
        if (instance == null) {
            synchronized (KQRetrofitClient.class) {
                // The second null check under the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new KQRetrofitClient();
                }
            }
        }
        return instance;
    }

    private Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Passes the request on unchanged; the rebuilt copy carries no new headers.
                return chain.proceed(chain.request()
                        .newBuilder()
                        .build()
                );
            }
        };
    }

    private Interceptor getInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }


    public KQAPIService getApi() {
        KQBasicParamsInterceptor.Builder builder = new KQBasicParamsInterceptor.Builder();
        builder.addParam("platform", "2");
        builder.addParam("sp_source", "1");//sp_source

        // 已登录时附带用户凭证
        if (KQMyUserInstance.getInstance() != null && KQMyUserInstance.getInstance().visitorIsLogin2() && KQMyUserInstance.getInstance().getUserinfo() != null && !TextUtils.isEmpty(KQMyUserInstance.getInstance().getUserinfo().getToken())) {
            // Requires a non-empty token, not just a logged-in user. A service built before login
            // got no token or uid from this builder.
            builder.addParam("token", KQMyUserInstance.getInstance().getUserinfo().getToken());
            builder.addParam("uid", KQMyUserInstance.getInstance().getUserinfo().getId());
        }
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(builder.build())
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(getInterceptor())
                .addInterceptor(new KQAddPublicParameterInterceptor())
                .addInterceptor(new KQLogcatInterceptor())
                .sslSocketFactory(KQSSLSocketClient.getSSLSocketFactory(), KQSSLSocketClient.getX509TrustManager())
                .hostnameVerifier(KQSSLSocketClient.getHostnameVerifier())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(KQUrlManager.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(KQAPIService.class);
        return apiService;
    }


}

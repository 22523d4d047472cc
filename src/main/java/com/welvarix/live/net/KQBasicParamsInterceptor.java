/*
 * Is built through its nested Builder, which collects key-value pairs in insertion order;
 * intercept then copies them into every request. A form POST gets them added to its body, and
 * every other request gets them added to the URL query.
 */
package com.welvarix.live.net;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the params every request carries (platform, and the user's token and uid when logged in):
 * into the form of a POST with a form body, else into the URL's query.
 */
public class KQBasicParamsInterceptor implements Interceptor {
    /**
     * Holds the Builder's map itself, not a copy, so a pair added to the Builder after build()
     * also reaches this interceptor.
     */
    private final Map<String, String> params;

    private KQBasicParamsInterceptor(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only a FormBody counts here; a multipart or JSON body falls to the else branch, so its
        // params go into the query.
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.size(); i++) {
                // addEncoded copies the original pairs exactly as they were, so they are not
                // encoded a second time.
                body.addEncoded(form.encodedName(i), form.encodedValue(i));
            }
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Added after the originals, so a form a=1 becomes a=1 followed by the shared
                // params; a name already in the form is sent twice.
                body.add(param.getKey(), param.getValue());
            }
            request = request.newBuilder().method(request.method(), body.build()).build();
        } else {
            HttpUrl.Builder url = request.url().newBuilder();
            // Appended to any query already present; the original query values stay in place.
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            request = request.newBuilder().url(url.build()).build();
        }
        return chain.proceed(request);
    }

    public static class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder addParam(String key, String value) {
            // Null becomes an empty string, so a missing uid is still sent as uid= with no value.
            params.put(key, value == null ? "" : value);
            return this;
        }

        public KQBasicParamsInterceptor build() {
            return new KQBasicParamsInterceptor(params);
        }
    }
}

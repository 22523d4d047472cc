// Stand-in for OkGo (not served): only the members this app calls; requests are handed on to OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * Common part of a request: params (starting from OkGo's common params) and tag. execute runs the
 * call on OkHttp and reports onSuccess or onError, then onFinish, on the main thread. As in OkGo,
 * a 404 or 5xx reply is an error, and a call cancelled through OkGo.cancelAll reports nothing.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (IllegalArgumentException e) {
            deliver(callback, Response.<T>error(-1, e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A timed-out call fails at once here, while OkGo retries a timed-out call before
                // it reports an error.
                if (!call.isCanceled()) deliver(callback, Response.<T>error(-1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    if (code == 404 || code >= 500) {
                        deliver(callback, Response.<T>error(code, new IOException("HTTP " + code)));
                    } else {
                        deliver(callback, Response.success(callback.convertResponse(response), code));
                    }
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(code, t));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> result) {
        Handler h = OkGo.getInstance().getDelivery();
        h.post(() -> {
            if (result.isSuccessful()) callback.onSuccess(result);
            else callback.onError(result);
            callback.onFinish();
        });
    }
}

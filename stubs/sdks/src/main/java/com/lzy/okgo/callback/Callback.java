// Stand-in for OkGo (not served): only the members this app calls; requests are handed on to OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /** Runs on OkHttp's worker thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}

// Stand-in for OkGo (not served): only the members this app calls; requests are handed on to OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}

// Stand-in for OkGo (not served): only the members this app calls; requests are handed on to OkHttp.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            return body.string();
        } finally {
            body.close();
        }
    }
}

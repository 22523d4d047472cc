// Stand-in for OkGo (not served): only the members this app calls; requests are handed on to OkHttp.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private int code = -1;
    private Throwable exception;

    public static <T> Response<T> success(T body, int code) {
        Response<T> r = new Response<>();
        r.body = body;
        r.code = code;
        return r;
    }

    public static <T> Response<T> error(int code, Throwable exception) {
        Response<T> r = new Response<>();
        r.code = code;
        r.exception = exception;
        return r;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}

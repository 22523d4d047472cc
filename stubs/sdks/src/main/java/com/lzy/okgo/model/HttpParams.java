// Stand-in for OkGo (not served): only the members this app calls; requests are handed on to OkHttp.
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /** A null key or value is ignored; isReplace (default true) drops earlier values of the key. */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (replace) values.clear();
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(HttpParams params) {
        if (params == null) return;
        for (java.util.Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }
}

// Stand-in for the nasinet library's DipPxUtils (not served): only the members this app calls.
package com.nasinet.nasinet.utils;

import android.content.Context;

public class DipPxUtils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

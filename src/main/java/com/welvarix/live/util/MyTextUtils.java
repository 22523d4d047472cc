/*
 * Returns true only for null or ""; a string of spaces counts as non-empty.
 */
package com.welvarix.live.util;

import android.text.TextUtils;

//自定义对象为String对象，或者Object为String的处理
public class MyTextUtils {

    public static boolean isEmpty(String object) {
        if (object == null) {
            return true;
        } else {
            if (TextUtils.equals(object, ""))
                return true;
            else
                return false;
        }
    }
}

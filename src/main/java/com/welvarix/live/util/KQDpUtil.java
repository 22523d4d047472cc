/*
 * Converts dp to pixels, rounded to the nearest pixel, using screen density read once at class
 * load.
 */
package com.welvarix.live.util;

import com.welvarix.live.base.KQApp;

public class KQDpUtil {

    private static float scale = KQApp.getInstance().getResources().getDisplayMetrics().density;

    //Dp单位转换成px
    public static int dp2px(int dpValue) {
        return (int) (scale * dpValue + 0.5f);
    }

}

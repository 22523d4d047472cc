/*
 * Static wrappers over android.util.Log, one per level, each writing only when LOG_LEVEL is at
 * least that level's number; ERROR is 1 and VERBOSE is 5, so a higher LOG_LEVEL lets more levels
 * through.
 */
package com.welvarix.live.cast.util;

import android.util.Log;

/**
 * 自定义日志打印工具类
 */
public class LogUtil {

    //日志打印最小级别
    private static final int LOG_LEVEL = 6;

    //日志打印级别：打印所有日志
    private static final int VERBOSE = 5;
    private static final int DEBUG = 4;
    private static final int INFO = 3;
    private static final int WARN = 2;
    //只有出错级别才打印
    private static final int ERROR = 1;

    /**
     * VERBOSE级
     */
    public static void v(String tag, String msg) {
        // With LOG_LEVEL at 6 this test and every other one pass, so all five methods log; setting
        // it to 2 would keep only w and e.
        if (LOG_LEVEL >= VERBOSE) {
            Log.v(tag, msg);
        }
    }

    /**
     * DEBUG级
     */
    public static void d(String tag, String msg) {

        if (LOG_LEVEL >= DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * INFO级
     */
    public static void i(String tag, String msg) {
        if (LOG_LEVEL >= INFO) {
            Log.i(tag, msg);
        }
    }

    /**
     * WARN级
     */
    public static void w(String tag, String msg) {
        if (LOG_LEVEL >= WARN) {
            Log.w(tag, msg);
        }
    }

    /**
     * ERROR级
     */
    public static void e(String tag, String msg) {
        if (LOG_LEVEL >= ERROR) {
            Log.e(tag, msg);
        }
    }

}

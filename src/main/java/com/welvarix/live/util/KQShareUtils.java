package com.welvarix.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Shares text to WeChat, QQ, QQ zone or Weibo through the system share intent aimed at that app;
 * when the app is not installed the user is asked to install it. (Android 11+ needs a manifest
 * <queries> entry for each of these apps to see them.)
 */
public class KQShareUtils {
    private static final KQShareUtils instance = new KQShareUtils();
    /** Id of the short video being shared, kept for the share that follows. */
    private String short_video_id;

    public static KQShareUtils getInstance() {
        return instance;
    }

    public void setShort_video_id(String short_video_id) {
        this.short_video_id = short_video_id;
    }

    public static void shareWechat(Context context, String text) {
        share(context, text, "com.tencent.mm", "请下载安装微信客户端");
    }

    public static void shareQQ(Context context, String text) {
        share(context, text, "com.tencent.mobileqq", "请下载安装QQ客户端");
    }

    public static void shareQzone(Context context, String text) {
        share(context, text, "com.qzone", "请下载安装QQ空间客户端");
    }

    public static void shareWeibo(Context context, String text) {
        share(context, text, "com.sina.weibo", "请下载安装微博客户端");
    }

    private static void share(Context context, String text, String pkg, String notInstalled) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
                .setPackage(pkg);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            KQToastUtils.showKqTmsg(notInstalled);
            return;
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

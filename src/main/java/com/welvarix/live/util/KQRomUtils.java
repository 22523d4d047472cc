/*
 * Gives the user maker-specific instructions and a shortcut into system settings so the app may
 * keep running in the background. The text from getBackgroundAccessSetupSteps describes the route
 * starting at the page that skipHandlingBackgroundAccess opens.
 */
package com.welvarix.live.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Helps the user let the app run in the background (so pushes arrive) on the phone makers' ROMs.
 */
public class KQRomUtils {

    /** Steps, from the page skipHandlingBackgroundAccess opens, worded for the phone's maker. */
    public static String getBackgroundAccessSetupSteps() {
        // Lowercasing with Locale.ROOT keeps letters from shifting under locales such as Turkish.
        // A null manufacturer becomes empty and takes the generic steps.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String steps;
        // Checks run in order and use contains, so both "HUAWEI" and "HONOR" take this first
        // branch.
        if (maker.contains("huawei") || maker.contains("honor")) {
            steps = "耗电详情 -> 启动管理 -> 关闭自动管理，打开允许自启动、允许关联启动、允许后台活动";
        } else if (maker.contains("xiaomi")) {
            steps = "打开自启动；省电策略 -> 无限制";
        } else if (maker.contains("oppo") || maker.contains("realme")) {
            steps = "耗电保护 -> 打开允许后台运行、允许自动启动";
        } else if (maker.contains("vivo")) {
            steps = "权限 -> 打开自启动；后台耗电管理 -> 允许后台高耗电";
        } else {
            steps = "电池 -> 允许后台运行";
        }
        return "点击下方按钮进入应用信息 -> " + steps;
    }

    /** Opens this app's system settings page, where background running is allowed. */
    public static void skipHandlingBackgroundAccess(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Falls back to the top-level settings screen when no activity handles the app details
            // page.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}

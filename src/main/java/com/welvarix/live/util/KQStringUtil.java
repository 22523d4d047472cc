/*
 * Static helpers for strings: a check for signed digit strings, one-decimal number formatting, an
 * uppercase hex MD5 and the app's version name.
 */
package com.welvarix.live.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class KQStringUtil {
    /**
     * #.# with HALF_UP keeps at most one decimal; for example 2.25 gives 2.3 and 2.0 gives 2.
     */
    private static DecimalFormat sDecimalFormat = new DecimalFormat("#.#");

    static {
        sDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * #.## with DOWN truncates to at most two decimals; for example 1.239 gives 1.23.
     */
    private static DecimalFormat sDecimalFormat2 = new DecimalFormat("#.##");

    static {
        sDecimalFormat2.setRoundingMode(RoundingMode.DOWN);
    }

    /**
     * The digit part uses *, so "", "+" and "-" also match. Passing null to isInt throws from
     * matcher.
     */
    private static Pattern sIntPattern = Pattern.compile("^[-\\+]?[\\d]*$");

    public static boolean isInt(String str) {
        return sIntPattern.matcher(str).matches();
    }

    public static String format(double d) {
        return sDecimalFormat.format(d);
    }

    /**
     * MD5. (32)  转成大写
     *
     * @param string
     * @return
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so
            // non-ASCII input is hashed as those bytes.
            byte[] bytes = digest.digest(string.getBytes());
            for (byte b : bytes) {
                // Each byte is masked to the range 0–255 and padded to two hex digits, so 0x0A
                // becomes 0a. The 16 bytes give 32 characters, which are uppercased at the end.
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                md5 += str;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return md5.toUpperCase();
    }

    /**
     * Returns packageInfo.versionName, not a numeric code. A null context, package manager,
     * package name or package info, a null version name, or a failed lookup all give an empty
     * string.
     */
    public static String getVersionCode(Context context) {
        if (context == null) {
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return "";
        }
        try {
            if (context.getPackageName() == null) {
                return "";
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return "";
            }
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Static helpers shared across screens: showing and hiding the soft keyboard for an EditText,
 * copying text, opening the customer-service screen, setting up a WebView for H5 pages and turning
 * a timestamp into a relative Chinese label. The helpers that take a context, view or activity
 * return quietly when it is null.
 */
package com.welvarix.live.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.welvarix.live.ui.act.KQContactCustomerServiceActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small shared helpers: soft keyboard, clipboard, customer service, H5 web views and the news
 * "time ago" label.
 */
public class KQCommonUtils {

    public static void showInput(Context context, EditText editText) {
        if (context == null || editText == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideInput(Context context, EditText editText) {
        if (context == null || editText == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token to find the window. Flags 0 hide the keyboard however
        // it was shown.
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Puts the text on the clipboard as plain text. */
    public static void copyMsg(Context context, String msg) {
        if (context == null) return;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null message is copied as an empty string.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", msg == null ? "" : msg));
    }

    /** The live-room assistant button: opens the customer-service page. */
    public static void openMeiqia(Activity activity) {
        goCustomer(activity);
    }

    /** Opens the customer-service page (contact email from the user config). */
    public static void goCustomer(Activity activity) {
        // Nothing is started for a finishing activity.
        if (activity == null || activity.isFinishing()) return;
        activity.startActivity(new Intent(activity, KQContactCustomerServiceActivity.class));
    }

    /**
     * Sets a web view up for server-provided HTML: JavaScript and DOM storage on, content fitted to
     * the screen width, text at 100% and links opened inside the view.
     */
    public static void initH5WebView(Context context, WebView webView) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Zoom is off and text zoom is fixed at 100%, so the system font-size setting doesn't
        // rescale the page.
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Label for a time in milliseconds: under a minute (or in the future) "刚刚", then "N分钟前",
     * "N小时前", "N天前" up to a week, and the date (yyyy-MM-dd) after that.
     */
    public static String getFriendTime(long millis) {
        // Integer division truncates. For example, 119 seconds gives "1分钟前", and 47 hours (169200
        // s) gives 169200 / 86400 = 1, so "1天前".
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (seconds < 60) return "刚刚";
        if (seconds < 60 * 60) return seconds / 60 + "分钟前";
        if (seconds < 24 * 60 * 60) return seconds / 3600 + "小时前";
        if (seconds < 7 * 24 * 60 * 60) return seconds / 86400 + "天前";
        // The date is formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}

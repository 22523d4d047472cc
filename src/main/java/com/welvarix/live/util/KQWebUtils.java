/*
 * Wraps server HTML in a fixed head with a viewport and image CSS, then loads the result into the
 * given WebView as UTF-8 data.
 */
package com.welvarix.live.util;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows server-provided HTML (a whole page or a fragment) in a web view, scaled to the screen.
 */
public class KQWebUtils {
    private static final String HEAD = "<html><head><meta name=\"viewport\" content=\"width=device-width, "
            + "initial-scale=1.0, user-scalable=no\"> "
            + "<style>img{max-width: 100%; width:auto; height:auto;} "
            + "body{word-break:break-all;}</style></head>";

    /**
     * Keeps the &lt;body&gt;…&lt;/body&gt; part of a whole page, or wraps a fragment in a body,
     * and adds a viewport and CSS so images shrink to the screen width and long words wrap.
     */
    public static void showWebContent(String content, WebView webView) {
        if (webView == null || TextUtils.isEmpty(content)) return;
        // The greedy match runs from the first <body ...> to the last </body>, and group() keeps
        // both tags. The page's own head and anything outside the body are replaced by HEAD.
        Matcher matcher = Pattern.compile("<body[^>]*>([\\s\\S]*)</body>").matcher(content);
        String html = matcher.find() ? HEAD + matcher.group() + "</html>"
                : HEAD + "<body>" + content + "</body></html>";
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // With a null base URL, relative links and image paths in the content have no server
        // origin to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
    }
}

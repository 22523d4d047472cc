/*
 * Loads the "jump_url" extra into a WebView with JavaScript and DOM storage on. The page's title
 * becomes the screen title, and the loading indicator shown before the load is hidden when a page
 * finishes. Back steps through the WebView's history before leaving the screen, and the WebView is
 * destroyed with the activity.
 */
package com.welvarix.live.ui.act

import android.annotation.SuppressLint
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.presenter.KQBasePresenter

/**
 * Shows the web page of the "jump_url" extra (agreements, shop goods, activities), titled by the
 * page's own title; links open in the same view and back goes back in its history first.
 */
class KQWebShopActivity : KQBaseMvpActivity<KQBasePresenter<*>>() {
    /**
     * Stays null when initView returns early for a missing URL, which is why every later use is
     * null-safe.
     */
    private var webView: WebView? = null

    override fun getLayoutId(): Int = R.layout.webview_activity

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val url = intent.getStringExtra("jump_url")
        // A null or empty extra closes the screen at once, before any view is touched.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        webView = findViewById(R.id.forum_context)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            // Runs for every finished page, including pages reached by links later. Only the first
            // load showed the indicator, so later calls simply hide it again.
            override fun onPageFinished(view: WebView?, url: String?) {
                hideLoading()
            }
        }
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A null title becomes an empty string, so the screen title never shows the text
                // "null".
                setTitle(title ?: "")
            }
        }
        showLoading()
        // The non-null assertion cannot fail here, because isEmpty above also covers null.
        webView?.loadUrl(url!!)
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        // Returns to the previous page while there is one. Only with an empty history, or no
        // WebView, does back close the screen.
        if (webView?.canGoBack() == true) webView?.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView?.destroy()
        super.onDestroy()
    }
}

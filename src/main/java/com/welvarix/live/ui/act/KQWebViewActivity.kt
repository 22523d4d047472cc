/*
 * Shows a web page inside the app, opened through an intent that carries a title and a URL.
 * initView reads the extras and shows a loading dialog. It then sets up the WebView settings,
 * installs the clients and a JavaScript bridge, and loads the page. The dialog is dismissed when a
 * page finishes loading. The page can call jsCallNative.postMessage with a JSON string whose
 * method field either uploads the log file or closes the activity.
 */
package com.welvarix.live.ui.act

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQLoginContract
import com.welvarix.live.presenter.KQLoginPresenter
import com.welvarix.live.util.KQLogUtils
import com.welvarix.live.widget.KQProcessDialogs

/**
 * Uses the login presenter and view contract, but dealDataError and initData do nothing here.
 */
class KQWebViewActivity : KQBaseMvpActivity<KQLoginPresenter?>(), KQLoginContract.View {
    private var titleStr = ""
    var url: String = ""

    @JvmField
    @BindView(R.id.forum_context)
    var forumContext: WebView? = null
    private var dialog: Dialog? = null

    private var mWebSettings: WebSettings? = null

    override fun dealDataError(throwable: Throwable) {
    }


    /**
     * Calling finishKqLoading first dismisses any dialog already shown before the field is
     * replaced, so an old dialog is not left on screen without a reference.
     */
    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(this)
        dialog?.show()
    }

    override fun finishKqLoading() {
        if (dialog != null) dialog!!.dismiss()
    }


    override fun getLayoutId(): Int {
        return R.layout.webview_activity
    }

    override fun initData() {
    }

    /**
     * webSettings runs before webView so that JavaScript and DOM storage are on before the first
     * load. When no URL is given, the activity finishes right after the loading dialog is shown.
     */
    override fun initView() {
        popKqLoading()
        titleStr = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""

        if (!TextUtils.isEmpty(titleStr)) {
            setTitle(titleStr)
        } else {
            setTitle("网页")
        }
        // With an empty title, the fallback title text is set and then the title bar is hidden.
        if (TextUtils.isEmpty(titleStr)) {
            hideTitle(true)
        }
        if (!TextUtils.isEmpty(url)) {
            webSettings()
            webView(url)
            Log.d("webView", "url:" + url)
        } else {
            finish()
        }
    }

    //加载页面
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun webView(url: String) {
        forumContext?.setFocusable(true)
        forumContext?.setFocusableInTouchMode(true)
        forumContext?.requestFocus()
        forumContext?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }


            // After a load starts, this is the only place the loading dialog is dismissed, and it
            // runs for every finished page, including redirects.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                finishKqLoading()
            }

            @Override
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                view.loadUrl(url ?: "")
                return true
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?,
            ) {
                // the default implementation cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error)
            }
        }
        forumContext?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
        //js 调用android 方法
        forumContext?.addJavascriptInterface(object {
            // WebView calls this on a background thread, not the main thread. For example,
            // {"method":"popWebView","data":{}} closes the activity, while a message with no
            // "data" object does nothing, even when method is set.
            @JavascriptInterface
            fun postMessage(msg: String?) {
                val obj: JSONObject = JSON.parseObject(msg)
                if (obj.getJSONObject("data")==null){
                    return
                }
                val method=   obj.getString("method")

                if (method=="uploadLog"){

                    try {
                        KQLogUtils.uploadTxLogFile(this@KQWebViewActivity)
                    }catch (e:Exception){
                    }

                }else if  (method=="popWebView"){
                    finish()
                }
            }
        }, "jsCallNative")
        forumContext?.loadUrl((url)) //加载 URL
    }

    /**
     * Pinch zoom is enabled while the on-screen zoom buttons stay hidden, and DOM storage gives
     * the page localStorage.
     */
    private fun webSettings() {
        mWebSettings = forumContext?.getSettings()
        mWebSettings?.setJavaScriptEnabled(true)
        mWebSettings?.setSupportZoom(true)
        mWebSettings?.setBuiltInZoomControls(true)
        mWebSettings?.setDisplayZoomControls(false)
        mWebSettings?.setDomStorageEnabled(true)
    }


    companion object {

        /**
         * A null title or url is stored as a null extra; initView turns each into an empty string,
         * and an empty url makes the activity close.
         */
        @JvmStatic
        fun start(context: Context, title: String?, url: String?) {
            val cls = KQWebViewActivity::class.java
            val intent = Intent(context, cls)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}

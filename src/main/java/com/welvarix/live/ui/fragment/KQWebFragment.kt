/*
 * Hosts a page in a WebView built in code and placed in the layout's root LinearLayout, with the
 * URL, login gate and top margin read from the fragment arguments. A loading dialog appears before
 * the page starts and is dismissed when the page finishes. Link navigation, and taps too when
 * checkLogin is set, are blocked with a toast for visitors who are not logged in. The page talks
 * back through a JavaScript object named "jsCallNative" that can upload a log file or close the
 * host activity, and onDestroy tears the WebView down and nulls it.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.util.KQLogUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.KQProcessDialogs

import java.lang.ref.SoftReference

class KQWebFragment : KQBaseMvpFragment<KQHomePresenter>() , KQHomeContract.View {

    /**
     * Only one loading dialog is kept, because popKqLoading dismisses the previous one before
     * creating a new one.
     */
    private var dialog: Dialog? = null

    @JvmField
    @BindView(R.id.ll_root)
    var llRoot : LinearLayout ?= null

    /**
     * Applied as the WebView's top margin, in pixels as LayoutParams use.
     */
    var marginTop = 0

    var webview : WebView ?= null

    var urlStr : String = ""

    /**
     * Read once in initKqView to decide whether the touch guard is installed.
     */
    private var checkLogin : Boolean = false

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_web
    }

    override fun initKqView(view: View) {

        arguments?.let {
            // A missing "url" key leaves an empty string.
            urlStr = it.getString("url") ?: ""
            if (arguments?.containsKey("checkLogin") == true) checkLogin = arguments?.getBoolean("checkLogin") ?: false
        }

        popKqLoading()
        val softReference = SoftReference(this.context)
        if (arguments?.containsKey("marginTop") == true){
            marginTop = arguments?.getInt("marginTop") ?: 0
        }
        // Without a context, no WebView is built, nothing is loaded and the dialog opened above
        // stays up.
        val instance = softReference.get() ?: return
        webview = WebView(instance)
        // -1 is MATCH_PARENT for both width and height.
        val layoutParams = LinearLayout.LayoutParams(-1, -1)
        layoutParams.topMargin = marginTop
        // Swallow taps from visitors who are not logged in
        if(checkLogin)
            webview?.setOnTouchListener(View.OnTouchListener { v, event ->
                if (event.action == 1) {
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                        KQToastUtils.showKqTmsg(
                            resources.getString(R.string.no_login_tip)
                        )
                        return@OnTouchListener true
                    }
                }
                return@OnTouchListener false
            })
        // Settings and clients are installed before the view is attached and loaded, so JavaScript
        // and the bridge exist for the first page.
        webSettings()
        webView(urlStr)
        llRoot?.addView(webview, layoutParams)
        Log.e("test", "KQWebFragment url=$urlStr")
        webview?.loadUrl(urlStr)

    }


    override fun popKqLoading() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            finishKqLoading()
            dialog = KQProcessDialogs.createProcessLoading(activity)
            dialog?.show()
        }
    }

    override fun finishKqLoading() {
        if (dialog != null) {
            try {
                dialog?.dismiss()
            } catch (exception: Exception) {
            }
        }
    }

    private fun webView(url: String?) {
        webview?.setFocusable(true)
        webview?.setFocusableInTouchMode(true)
        webview?.requestFocus()

        webview?.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, str: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, str, bitmap)
            }

            override fun onPageFinished(view: WebView?, str: String) {
                super.onPageFinished(view, str)
                finishKqLoading()
            }

            // Both branches return true, so every navigation stays in this WebView; logged-out
            // visitors get a toast and no load, and a null URL is loaded as an empty string.
            override fun shouldOverrideUrlLoading(webView: WebView?, str: String?): Boolean {
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                    KQToastUtils.showKqTmsg(
                       resources.getString(R.string.no_login_tip)
                    )
                    return true
                }
                webView?.loadUrl(str ?: "")
                return true
            }

            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler,
                sslError: SslError?
            ) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
            }
        })
        webview?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        })
        // Bridge for messages posted by the page as {"method": ..., "data": {...}}
        webview?.addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(msg: String?) {
                // A message without a "data" object is dropped even though the data is never read,
                // so {"method":"popWebView"} does nothing while {"method":"popWebView","data":{}}
                // closes the activity.
                val jsonObject: JSONObject = JSON.parseObject(msg)
                if (jsonObject.getJSONObject("data") == null) {
                    return
                }
                val method = jsonObject.getString("method")
                if (method == "uploadLog") {
                    try {
                        // Failures of the upload are ignored.
                        KQLogUtils.uploadTxLogFile(activity)
                    } catch (ignored: Exception) {
                    }
                } else if (method == "popWebView") {
                    activity?.finish()
                }
            }
        }, "jsCallNative")

    }

    /**
     * A null or empty URL leaves the current page and urlStr unchanged, but checkLogin is still
     * updated.
     */
    fun setUrl(url: String?,checkLogin:Boolean){
        this.checkLogin = checkLogin
        if(!TextUtils.isEmpty(url)) {
            urlStr = url ?: ""
            webview?.loadUrl(url?:"")
        }
    }

    private fun webSettings() {
        val webSettings = webview?.settings
        // JavaScript has to be on for the page to reach the jsCallNative bridge.
        webSettings?.setJavaScriptEnabled(true)
        webSettings?.setSupportZoom(true)
        webSettings?.setBuiltInZoomControls(true)
        webSettings?.setDisplayZoomControls(false)
        webSettings?.setDomStorageEnabled(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached before it is stopped, cleared and destroyed, and the field is
        // nulled so later setUrl calls do nothing.
        llRoot?.removeAllViews()
        webview?.let {
            it.stopLoading()
            val webSettings = it.settings
            webSettings?.setJavaScriptEnabled(false)
            it.clearHistory()
            it.clearView()
            it.removeAllViews()
            it.clearCache(true)
            try {
                it.destroy()
            } catch (ignored: Exception) {
            }
            webview = null
        }
    }

    companion object {
        /**
         * Only "url" is set, so checkLogin stays false and marginTop stays 0.
         */
        fun newInstance(url: String?): KQWebFragment {
            val args = Bundle()
            args.putString("url", url)
            val fragment = KQWebFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun dealDataError(throwable: Throwable) {
    }

}

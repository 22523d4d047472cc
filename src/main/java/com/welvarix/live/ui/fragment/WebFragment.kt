/*
 * Displays a web page in a WebView built in code and placed in ll_root, with an optional top
 * margin. initView shows a loading dialog, builds and configures the WebView, attaches it, and
 * then loads the URL from the url argument; the dialog closes once the page starts loading. setUrl
 * loads another address into the same view. onDestroy tears the view down and clears the field,
 * after which setUrl reaches no WebView.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.widget.Dialogs

import java.lang.ref.SoftReference

class WebFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {


    private var dialog: Dialog? = null
    var webview: WebView? = null

    @JvmField
    @BindView(R.id.ll_root)
    var llRoot: LinearLayout? = null

    var marginTop = 0

    var urlStr = ""

    companion object {
        fun newInstance(url: String?): WebFragment {
            val bundle = Bundle().apply {
                putString("url", url)
            }
            val fragment = WebFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_web
    }

    override fun initView(view: View) {
        showLoading()
        val reference = SoftReference(context)
        arguments?.apply {
            // The margin is read only when the key is present and otherwise stays 0; newInstance
            // does not set this key.
            if (containsKey("marginTop")) {
                marginTop = getInt("marginTop")
            }
        }
        // Runs only while the context is still available; without one, no WebView is created and
        // nothing is loaded.
        reference.get()?.run {
            webview = WebView(this)
            // -1 is MATCH_PARENT, so the view fills ll_root in both directions below the top
            // margin.
            val params = LinearLayout.LayoutParams(-1, -1)
            params.topMargin = marginTop
            webSettings()
            webView(urlStr)
            llRoot?.addView(webview, params)
            // A missing url argument gives an empty string, which is still passed to loadUrl.
            urlStr = arguments?.getString("url") ?: ""
            Log.e("test", "WebFragment url=$urlStr")
            webview?.loadUrl(urlStr)
        }


    }

    override fun showLoading() {
        activity?.also {
            // No dialog is created for a finishing activity; an earlier dialog is dismissed before
            // the new one replaces the field.
            if (!it.isFinishing) {
                hideLoading()
                dialog = Dialogs.createLoadingDialog(it)
                dialog?.show()
            }
        }

    }

    override fun hideLoading() {
        // Any exception from dismiss is swallowed, so callers never fail on it.
        try {
            dialog?.dismiss()
        } catch (e: Exception) {

        }

    }

    private fun webView(url: String) {
        webview?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    hideLoading()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                }

                // Every navigation loads in this same WebView, and returning true stops the
                // default handling; a null url loads an empty string.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    view?.loadUrl(url ?: "")
                    return true
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                    // 证书错误时取消加载
                    super.onReceivedSslError(view, handler, error)
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }

            }
        }
    }


    fun setUrl(url: String?) {
        // Null or empty input is ignored; before initView has created the WebView, only urlStr
        // changes.
        if (!TextUtils.isEmpty(url)) {
            urlStr = url ?: ""
            webview?.loadUrl(url ?: "")
        }

    }

    private fun webSettings() {
        webview?.settings?.apply {
            javaScriptEnabled = true
            //支持缩放(适配)
            setSupportZoom(true)
            //开启内置缩放功能
            builtInZoomControls = true
            //不显示界面上的缩放工具
            displayZoomControls = false
            //启用DOM存储
            domStorageEnabled = true

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached from the layout before it is stopped, cleared and destroyed;
        // clearCache(true) also removes cached files on disk, and a failing destroy is ignored.
        llRoot?.removeAllViews()
        webview?.run {
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            clearCache(true)
            try {
                destroy()
            } catch (e: Exception) {
            }
            webview = null
        }

    }

    override fun onError(throwable: Throwable) {

    }
}

/*
 * Shows one news item in a WebView, with a list of related items below it. The screen is opened
 * through start with a serializable KQNews extra. initView attaches a KQHomePresenter, reads the
 * extra, sets up the related list and renders what the passed item already holds with initNews,
 * then asks the presenter for the full item by id and fr. The presenter answers through getNews,
 * which replaces news, renders again and appends the related items to relatedArr, the list the
 * related adapter shares. The share action builds its link from the same id and fr.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQNewsCommentDialog
import com.welvarix.live.dialog.KQNewsShareDialog
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQNews
import com.welvarix.live.model.entity.KQNewsComment
import com.welvarix.live.net.KQAPIService
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQNewsCommentAdapter
import com.welvarix.live.ui.adapter.KQNewsRelatedAdapter
import com.welvarix.live.util.KQCommonUtils
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQVerticalDecoration

import java.util.regex.Pattern

class KQNewsDetailActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {
    companion object {
        fun start(context: Context, news: KQNews?) {
            val intent = Intent(context, KQNewsDetailActivity::class.java)
            intent.putExtra("news", news)
            context.startActivity(intent)
        }
    }

    @BindView(R.id.tv_name)
    @JvmField
    var tvName: TextView? = null
    @BindView(R.id.tv_time)
    @JvmField
    var tvTime: TextView? = null
    @BindView(R.id.rv_related)
    @JvmField
    var rvRelated: RecyclerView? = null
    @BindView(R.id.rv_comment)
    @JvmField
    var rvComment: RecyclerView? = null
    @BindView(R.id.wv_content)
    @JvmField
    var wvContent: WebView? = null

    var news: KQNews? = null
    var relatedAdapter: KQNewsRelatedAdapter? = null
    var relatedArr: MutableList<KQNews> = ArrayList()

    var commentAdapter: KQNewsCommentAdapter? = null
    var dataArr: MutableList<KQNewsComment> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_news_detail
    }

    override fun initView() {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        setTitle("资讯详情")
        hideOther(false)
        setOther("分享")

        news = intent.getSerializableExtra("news") as KQNews?
        initRelated()

        // The read record is set only when visitorIsLogin2 returns true. A null user instance
        // counts as not logged in.
        if (KQMyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            KQMyUserInstance.getInstance()?.setReadinfo()
        }

        if (news != null) {
            initNews()
            // The request is made only when an extra was passed, with whatever id and fr it holds.
            mPresenter?.getNews(news?.id, news?.fr)
        }
    }

    override fun initData() {
    }

    private fun initNews() {
        tvName?.text = news?.title
        // With no pubdate the time is left unset, but the body is still loaded when one is
        // present.
        if (!TextUtils.isEmpty(news?.pubdate)) {
            // Appending three zeros multiplies the numeric string by 1000 before KQDateUtil
            // formats it. For example, "1600000000" becomes "1600000000000".
            tvTime?.text = KQDateUtil.getStringDate("${news?.pubdate}000")
        }
        if (!TextUtils.isEmpty(news?.body)) {
            // initNews runs once for the extra and again for the response, so the WebView setup
            // and page load are repeated on each call.
            KQCommonUtils.initH5WebView(this, wvContent)
            news?.body?.let { showWebContent(it, wvContent) }
        }
    }

    private fun initRelated() {
        rvRelated?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvRelated?.addItemDecoration(KQVerticalDecoration(this, R.drawable.bg_decoration_20))
        relatedAdapter = KQNewsRelatedAdapter(relatedArr).apply {
            // Clicking a related item opens a new instance of this screen for it, but only when
            // visitorIsLogin returns true. This is a different check from the one in initView.
            // Otherwise a no-login toast is shown.
            setOnItemClickListener { adapter, view, position ->
                val isLogin = KQMyUserInstance.getInstance()?.visitorIsLogin()
                if (isLogin == true) {
                    start(this@KQNewsDetailActivity, relatedArr[position])
                } else {
                    KQToastUtils.showKqTmsg(this@KQNewsDetailActivity.getResources().getString(R.string.no_login_tip))
                }
            }
        }
        rvRelated?.adapter = relatedAdapter
    }

    private fun initComment() {
        rvComment?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        dataArr.add(KQNewsComment())
        dataArr.add(KQNewsComment())
        commentAdapter = KQNewsCommentAdapter(dataArr).apply {
            setOnItemChildClickListener { _, view, position ->

            }
        }
        rvComment?.adapter = commentAdapter
    }

    @OnClick(R.id.tv_other, R.id.iv_share, R.id.tv_comment)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_other, R.id.iv_share -> {
                if (news != null) {
                    // The link joins KQAPIService.KQNews with id and fr as query parameters. The
                    // dialog gets the link with the title on a second line.
                    val url = KQAPIService.KQNews + "?id=" + news?.id + "&fr=" + news?.fr
                    KQNewsShareDialog.newInstance(url + "\n" + news?.title)
                        .show(supportFragmentManager)
                }
            }
            // The comment dialog opens whether or not a news item is loaded.
            R.id.tv_comment -> KQNewsCommentDialog().show(supportFragmentManager)

        }
    }

    override fun getNews(bean: KQBaseResponse<KQNews>?) {
        // A null response or null data leaves the screen as it was rendered from the extra.
        if (bean?.data != null) {
            news = bean?.data
            initNews()
            // The related items are appended to the same list the adapter holds, and the notify
            // call makes the list redraw.
            relatedArr.addAll(bean.data.related)
            relatedAdapter?.notifyDataSetChanged()
        }
    }

    override fun dealDataError(throwable: Throwable) {

    }

    override fun finishKqLoading() {
    }

    override fun popKqLoading() {
    }

    /**
     * 显示 网页资讯 body 的内容
     *
     * @param content 内容
     */
    private fun showWebContent(content: String, webview: WebView?) {
        var html = content
        // Empty content skips the wrapping and is loaded as it is.
        if (!TextUtils.isEmpty(content)) {
            // The greedy group runs from the first body opening tag to the last closing body tag.
            // [\s\S] lets the match span line breaks.
            val pattern = Pattern.compile("<body[^>]*>([\\s\\S]*)<\\/body>")
            val matcher = pattern.matcher(content)
            val found = matcher.find()
            Log.e(TAG, "matcher.find():${found}")
            if (found) {
                // group() with no index returns the whole match, body tags included. The body
                // element is therefore wrapped in a new html and head that add a viewport tag, cap
                // images at screen width and break long words. Anything outside the body, such as
                // an existing head, is dropped.
                html = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                        "initial-scale=1.0, user-scalable=no\"> " +
                        "<style>img{max-width: 100%; width:auto; height:auto;} " +
                        "body{word-break:break-all;}</style></head>" + matcher.group() + "</html>"
            } else {
                // With no body tag found, the whole content is put inside a new body under the
                // same head.
                html = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                        "initial-scale=1.0, user-scalable=no\"> " +
                        "<style>img{max-width: 100%; width:auto; height:auto;} " +
                        "body{word-break:break-all;}</style></head><body>" + content + "</body></html>"
            }
        }

        webview?.settings?.defaultTextEncodingName = "utf-8"
        // TEXT_AUTOSIZING is only available from KITKAT, so older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        } else {
            webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        Log.e(TAG, "matcher.group():${html}")
        // With a null base URL the page loads as about:blank, so relative links and images in the
        // body have no origin to resolve against.
        webview?.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null)
    }


}

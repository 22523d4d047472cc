/*
 * Shows one news article. The News passed in the intent fills the title, the time and an HTML body
 * in a WebView. HomePresenter.getNews then fetches the full record, and its getNews callback
 * redraws the header and body and appends the related items to the list below. initView must
 * attach the presenter before that request, and initRelated must create the adapter that the
 * callback later notifies. The comment button opens a comment dialog, and the share buttons build
 * a link from the article's id and fr.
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
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.dialog.NewsCommentDialog
import com.welvarix.live.dialog.NewsShareDialog
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.News
import com.welvarix.live.model.entity.NewsComment
import com.welvarix.live.net.APIService
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.NewsCommentAdapter
import com.welvarix.live.ui.adapter.NewsRelatedAdapter
import com.welvarix.live.util.CommonUtils
import com.welvarix.live.util.DateUtil
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.VerticalDecoration

import java.io.Serializable
import java.util.regex.Pattern

class NewsDetailActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {

    @JvmField
    @BindView(R.id.tv_name)
    var tvName: TextView? = null
    @JvmField
    @BindView(R.id.tv_time)
    var tvTime: TextView? = null
    @JvmField
    @BindView(R.id.wv_content)
    var wvContent: WebView? = null
    @JvmField
    @BindView(R.id.rv_related)
    var rvRelated: RecyclerView? = null
    @JvmField
    @BindView(R.id.rv_comment)
    var rvComment: RecyclerView? = null

    /**
     * Starts as the intent's copy and is replaced by the fetched record in getNews; share links
     * use whichever is current.
     */
    var news: News? = null
    var relatedAdapter: NewsRelatedAdapter? = null
    /**
     * Backing list shared with relatedAdapter; getNews appends to it in place, so the adapter
     * shows new items after notifyDataSetChanged.
     */
    var relatedArr = mutableListOf<News>()
    var commentAdapter: NewsCommentAdapter? = null
    var dataArr: MutableList<NewsComment> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_news_detail
    override fun initData() {
    }
    override fun initView() {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        setTitle("资讯详情")
        hideOther(false)
        setOther("分享")
        // start() stores the News under "news". If the extra is missing, the let block is skipped,
        // no fetch runs and only the empty related list is set up.
        news = intent.getSerializableExtra("news") as News?
        news?.let {
            initNews()
            mPresenter?.getNews(news?.id, news?.fr)
        }
        initRelated()

        // Reading is recorded through setReadinfo only when a user instance exists and
        // visitorIsLogin2 returns true.
        val instance = MyUserInstance.getInstance()
        if (instance != null && instance.visitorIsLogin2()) {
            val instance = MyUserInstance.getInstance()
            instance?.setReadinfo()
        }
    }

    /**
     * Runs once with the intent's News and again with the fetched one, so each call overwrites the
     * title, the time and the WebView content.
     */
    private fun initNews() {
        tvName?.text = news?.title
        // With no pubdate the time is left unset, but the body is still loaded when it is set.
        if (!TextUtils.isEmpty(news?.pubdate)) {
            // Appends three zeros to the stored text, so "1600000000" becomes "1600000000000"
            // before DateUtil.getStringDate formats it.
            tvTime?.text = DateUtil.getStringDate(news?.pubdate.toString() + "000")
        }
        if (!TextUtils.isEmpty(news?.body)) {
            // The WebView is prepared by CommonUtils before any content is loaded into it.
            CommonUtils.initH5WebView(this, wvContent)
            news?.body?.let{showWebContent(it,wvContent)}
        }
    }

    private fun initRelated() {
        rvRelated?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvRelated?.addItemDecoration(VerticalDecoration(this, R.drawable.bg_decoration_20))
        relatedAdapter = NewsRelatedAdapter(relatedArr)
        relatedAdapter?.setOnItemClickListener { adapter, view, position ->
            val myUserInfoKit = MyUserInstance.getInstance()
            // A tap opens a new detail screen for that related item only when visitorIsLogin
            // returns true; otherwise the tap does nothing.
            if (myUserInfoKit != null && myUserInfoKit.visitorIsLogin()) {
                start(this@NewsDetailActivity, relatedArr[position])
            }
        }
        rvRelated?.adapter = relatedAdapter
    }

    private fun initComment() {
        rvComment?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dataArr.add(NewsComment())
        dataArr.add(NewsComment())
        commentAdapter = NewsCommentAdapter(dataArr)
        commentAdapter?.setOnItemChildClickListener { adapter, view, position ->
        }
        rvComment?.adapter = commentAdapter
    }

    @OnClick(R.id.tv_comment, R.id.tv_other, R.id.iv_share)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_comment -> NewsCommentDialog().show(supportFragmentManager)
            // With id 12 and fr "x", the URL is APIService.News + "?id=12&fr=x", and the dialog
            // receives that URL, a newline and then the title. With no news the tap is ignored.
            R.id.tv_other,R.id.iv_share -> if (news != null) {
                val url = APIService.News + "?id=" + news?.id + "&fr=" + news?.fr
                NewsShareDialog.newInstance(url + "\n" + news?.title).show(supportFragmentManager)
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
    }

    override fun getNews(bean: BaseResponse<News?>?) {
        if (bean?.data != null) {
            // Replacing news before initNews makes the header and body show the fetched values
            // instead of the intent's.
            news = bean.data!!
            initNews()
            // Related items are appended, not replaced, so the list grows with each response that
            // reaches here.
            relatedArr.addAll(bean.data!!.related)
            relatedAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Wraps the article in a fixed HTML head with viewport and image-scaling styles, then loads it
     * as a UTF-8 string with no base URL.
     */
    private fun showWebContent(content: String, webview: WebView?) {

        var content2 = content;
        if (!TextUtils.isEmpty(content2)) {
            val pattern = Pattern.compile("<body[^>]*>([\\s\\S]*)<\\/body>")
            val matcher = pattern.matcher(content2)
            // find() advances the matcher, so it is called only once
            val found = matcher.find()
            Log.e(TAG, "matcher.find():" + found)
            // group() returns the whole match, body tags included, and the greedy pattern runs to
            // the last </body>. So "<p>a</p><body id=b>Hi</body>" keeps "<body id=b>Hi</body>" and
            // drops the leading text, while input with no body tag is wrapped in a new one.
            content2 = if (found) {
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style></head>" + matcher.group() + "</html>"
            } else {
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} body{word-break:break-all;}</style></head><body>" + content2 + "</body></html>"
            }
        }
        webview?.settings?.defaultTextEncodingName = "utf-8"
        // TEXT_AUTOSIZING exists from KitKat on; older versions fall back to NORMAL layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        } else {
            webview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }

        Log.e(TAG, "matcher.group():" + content2)
        webview?.loadDataWithBaseURL(null, content2, "text/html; charset=utf-8", "utf-8", null)
    }

    companion object {
        /**
         * Puts the News into the "news" extra that initView reads back.
         */
        fun start(context: Context, news: News?) {
            val starter = Intent(context, NewsDetailActivity::class.java)
            starter.putExtra("news", news as Serializable?)
            context.startActivity(starter)
        }
    }
}

/*
 * Shows a paged news list for one category, with pull-to-refresh and load-more both calling
 * HomePresenter.getNewsList. newInstance stores category, name and app_bg_img in the arguments,
 * and initView reads them back before it builds the adapter and requests page 1. The page field is
 * the cursor shared by the listeners and the callbacks: refresh resets it to 1, load-more
 * increments it before asking, and onError steps it back. getNewsList clears dataArr only for page
 * 1, appends otherwise, and uses the page size to decide whether load-more stays on.
 */
package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.News
import com.welvarix.live.model.entity.PageInfo
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.act.NewsDetailActivity
import com.welvarix.live.ui.adapter.NewsAdapter
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.VerticalDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

class NewsSubFragment : BaseMvpFragment<HomePresenter>(),
    HomeContract.View {

    /**
     * Next page to request. It starts at 1 and is never set below 1.
     */
    private var page = 1

    var category: String? = null

    var name: String? = null

    var appBgImg: String? = null

    var newsAdapter: NewsAdapter? = null

    @JvmField
    @BindView(R.id.rv_news)
    var rvNews: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    companion object {
        fun newInstance(category: String?, name: String?, app_bg_img: String?): NewsSubFragment {
            val fragment = NewsSubFragment()
            val args = Bundle()
            args.putString("category", category)
            args.putString("name", name)
            args.putString("app_bg_img", app_bg_img)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_news_sub

    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)

        // These are read from the arguments set in newInstance, and each is null if the fragment
        // was created without them.
        category = arguments?.getString("category")
        name = arguments?.getString("name")
        appBgImg = arguments?.getString("app_bg_img")

        initNews()

        // Load-more starts off and is turned on only after getNewsList receives a full page.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter?.getNewsList(category, page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                mPresenter?.getNewsList(category, page)
            }

        })

        mPresenter?.getNewsList(category, page)
    }

    private fun initNews() {
        if (newsAdapter == null) {
            rvNews?.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            rvNews?.addItemDecoration(VerticalDecoration(context))
            // The adapter is built only when app_bg_img was given; otherwise newsAdapter stays
            // null and the later calls on it do nothing.
            newsAdapter = appBgImg?.let { NewsAdapter(dataArr, it) }
            newsAdapter?.setOnItemClickListener { adapter, view, position ->
                if (isFastClick()) return@setOnItemClickListener
                // The detail screen opens only for a logged-in visitor, showing the News at the
                // clicked position.
                if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    activity?.let { NewsDetailActivity.start(it, dataArr[position]) }
                }
            }
            rvNews?.adapter = newsAdapter
        }
    }

    private val dataArr: ArrayList<News> = ArrayList()

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        throwable.printStackTrace()
        // A failed load-more is rolled back: if page 3 fails, page returns to 2 and the next
        // load-more asks for 3 again. A failed first page stays at 1.
        if (page > 1) {
            page--
        }
    }

    override fun getNewsList(bean: BaseResponse<PageInfo<News>>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        if (bean == null) return

        if (bean.data == null) return

        if (bean.data!!.list == null) return

        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            dataArr.clear()
        }

        // A page with fewer than 10 items is treated as the last one, so 7 items turns load-more
        // off while 10 turns it on.
        if (bean.data!!.list!!.size < 10) {
            refreshLayout?.setEnableLoadMore(false)
        } else {
            refreshLayout?.setEnableLoadMore(true)
        }
        dataArr.addAll(bean.data!!.list!!)
        newsAdapter?.notifyDataSetChanged()
    }
}

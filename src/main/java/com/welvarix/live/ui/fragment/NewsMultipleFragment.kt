/*
 * Shows one unpaged list of MultipleNews items from HomePresenter, with pull-to-refresh as the
 * only gesture. initView attaches the presenter, builds the RecyclerView and adapter once, and
 * sends the first getMultipleNewsList request, which each refresh repeats. The presenter answers
 * through getMultipleNewsList or onError, and both stop the refresh indicator. A successful answer
 * refills dataArr, which was handed to the adapter, and then starts playback.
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
import com.welvarix.live.model.entity.MultipleNews
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.NewsMultipleAdapter
import com.welvarix.live.util.VerticalDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

class NewsMultipleFragment : BaseMvpFragment<HomePresenter>(),
    HomeContract.View {

    companion object {
        /**
         * Creates the fragment with an empty but non-null arguments Bundle, and no value is ever
         * read back from it.
         */
        fun newInstance(): NewsMultipleFragment {
            val fragment = NewsMultipleFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    var newsAdapter: NewsMultipleAdapter? = null

    @JvmField
    @BindView(R.id.rv_news)
    var rvNews: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    override fun getLayoutId(): Int = R.layout.fragment_news_sub

    override fun initView(view: View) {
        // The presenter is created and attached before any request below, so its callbacks always
        // have a view to reach.
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)

        initNews()

        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter?.getMultipleNewsList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

        })

        // Initial load, since later loads come only from the refresh gesture.
        mPresenter?.getMultipleNewsList()
    }

    private fun initNews() {
        if (newsAdapter == null) {
            rvNews?.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            rvNews?.addItemDecoration(VerticalDecoration(context))
            //标记item的高度有变化
            rvNews?.setHasFixedSize(false)
            newsAdapter = NewsMultipleAdapter(dataArr)
            // A child click in row n selects item n + 1 of the parent fragment, so row 0 selects
            // item 1.
            newsAdapter?.setOnItemChildClickListener { adapter, view, position ->
                (parentFragment as NewsFragment?)?.setCurrentItem(position + 1)
            }
            rvNews?.adapter = newsAdapter
            newsAdapter?.bindToRecyclerView(rvNews)
        }
    }

    /**
     * Property initializers run at construction, so this list already exists when initView passes
     * it to the adapter.
     */
    private val dataArr: ArrayList<MultipleNews> = ArrayList()

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        throwable.printStackTrace()
    }

    override fun getMultipleNewsList(bean: BaseResponse<ArrayList<MultipleNews>>?) {
        // The indicators are stopped before the null checks, so a response without data still ends
        // the refresh animation.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        if (bean == null) return
        if (bean.data == null) return

        dataArr.clear()

        // Load-more stays off whatever the page size, since onLoadMore does nothing and a full
        // page would only show a footer that never loads.
        refreshLayout?.setEnableLoadMore(false)
        dataArr.addAll(bean.data!!)

        // The cache size matches the item count, so with 5 items up to 5 off-screen views are kept
        // and can come back without being rebound.
        rvNews?.setItemViewCacheSize(dataArr.size)

        newsAdapter?.notifyDataSetChanged()

        // Posted so playback starts only after the RecyclerView has handled the data change and
        // laid out its rows.
        rvNews?.post {
            newsAdapter?.startPlaying()
        }
    }
}

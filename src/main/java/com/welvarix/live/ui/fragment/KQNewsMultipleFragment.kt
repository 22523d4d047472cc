/*
 * Shows one list of mixed news items, fetched in a single request and refreshed by pulling down.
 * initKqView creates and attaches a KQHomePresenter, builds the RecyclerView and adapter once,
 * wires the refresh listener and requests the list. The outcome arrives through
 * getMultipleNewsList or dealDataError, and each first stops any running refresh animation. On
 * success, dataArr is cleared and refilled rather than replaced, the adapter is notified, and
 * playback starts on a later main-thread turn.
 */
package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQMultipleNews
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQNewsMultipleAdapter
import com.welvarix.live.util.KQVerticalDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class KQNewsMultipleFragment : KQBaseMvpFragment<KQHomePresenter>(),
        KQHomeContract.View {

    companion object {
        /**
         * The Bundle stays empty, and nothing in this fragment reads its arguments.
         */
        fun newInstance(): KQNewsMultipleFragment {
            val args = Bundle()

            val fragment = KQNewsMultipleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @JvmField
    @BindView(R.id.rv_news)
    var rvNews: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    var newsAdapter: KQNewsMultipleAdapter? = null

    /**
     * This is the list given to the adapter at construction; as a val it is only cleared and
     * refilled, never reassigned.
     */
    private val dataArr = ArrayList<KQMultipleNews>()

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_news_sub
    }

    override fun initKqView(view: View) {
        // The presenter is created and attached here, ahead of the first request at the end of
        // this method.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        initNews()

        // This list loads everything in one request, so load-more stays off; onLoadMore does
        // nothing.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter?.getMultipleNewsList()
            }

        })

        mPresenter?.getMultipleNewsList()
    }

    private fun initNews() {
        // This guard keeps a second call from stacking another KQVerticalDecoration, since each
        // addItemDecoration call adds one more.
        if (newsAdapter == null) {
            rvNews?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvNews?.addItemDecoration(KQVerticalDecoration(context))
            rvNews?.setHasFixedSize(false)
            newsAdapter = KQNewsMultipleAdapter(dataArr).apply {
                setOnItemChildClickListener { adapter, view, position ->
                    val selectNewsFragment = (parentFragment as KQNewsFragment?)
                    // This asks the parent KQNewsFragment to select item position + 1, so a tap in
                    // row 2 selects item 3; a null parent makes the tap do nothing.
                    selectNewsFragment?.setCurrentItem(position + 1)
                }
            }
            rvNews?.adapter = newsAdapter
            newsAdapter?.bindToRecyclerView(rvNews)
        }
    }

    override fun popKqLoading() {

    }

    override fun finishKqLoading() {

    }

    override fun dealDataError(throwable: Throwable) {
        // Both indicators are finished so the header stops whichever action started the request,
        // and the list already shown stays as it was.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        throwable.printStackTrace()
    }

    override fun getMultipleNewsList(bean: KQBaseResponse<ArrayList<KQMultipleNews>>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        // A null response or null data leaves the current list untouched; the refresh indicator
        // has already been stopped above.
        if (bean == null) {
            return
        }

        if(bean.data == null){
            return
        }
        dataArr.clear()
        // Load-more stays off whatever the page size, since onLoadMore does nothing and a full
        // page would only show a footer that never loads.
        refreshLayout?.setEnableLoadMore(false)
        dataArr.addAll(bean.data)
        // keep a view cached for every item
        rvNews?.setItemViewCacheSize(dataArr.size)
        newsAdapter?.notifyDataSetChanged()
        // startPlaying is posted instead of called directly, so it runs on a later main-thread
        // turn, after the notify above.
        rvNews?.post {
            newsAdapter?.startPlaying()
        }
    }
}

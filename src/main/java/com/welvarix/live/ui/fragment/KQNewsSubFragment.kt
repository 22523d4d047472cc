/*
 * Shows a paged news list for one category, with pull-to-refresh and load-more. newInstance stores
 * category, name and app_bg_img in the arguments; initKqView reads them, builds the list and
 * adapter, wires the refresh listener and requests page 1. getNewsList clears dataArr only for
 * page 1, appends each page, and turns load-more on only when at least 10 items come back.
 * dealDataError steps the page counter back so a later load-more asks for the failed page again.
 * Tapping a row opens KQNewsDetailActivity, but only for a logged-in visitor and only when
 * isFastClick does not reject the tap.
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
import com.welvarix.live.model.entity.KQNews
import com.welvarix.live.model.entity.KQPageInfo
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQNewsDetailActivity
import com.welvarix.live.ui.adapter.KQNewsAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQVerticalDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class KQNewsSubFragment : KQBaseMvpFragment<KQHomePresenter>(),
    KQHomeContract.View {

    companion object {
        fun newInstance(category: String?, name: String?, app_bg_img: String?): KQNewsSubFragment {
            val args = Bundle()
            args.putString("category", category)
            args.putString("name", name)
            args.putString("app_bg_img", app_bg_img)

            val fragment = KQNewsSubFragment()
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

    var newsAdapter: KQNewsAdapter? = null
    /**
     * This is the 1-based number of the page most recently requested; it is raised before a
     * load-more request and lowered again if that request fails.
     */
    private var page = 1
    var category: String? = null
    var name: String? = null
    var appBgImg: String? = null

    private val dataArr = ArrayList<KQNews>()

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_news_sub
    }

    override fun initKqView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        category = arguments?.getString("category")
        name = arguments?.getString("name")
        appBgImg = arguments?.getString("app_bg_img")
        initNews()

        // Load-more stays off until a reply brings a full page.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request, so the reply handlers see the page in
                // flight: 1 becomes 2 here, and returns to 1 if the request fails.
                page++
                mPresenter?.getNewsList(category, page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to 1 makes getNewsList clear the list before it adds the fresh
                // results.
                page = 1
                mPresenter?.getNewsList(category, page)
            }

        })

        mPresenter?.getNewsList(category, page)
    }

    private fun initNews() {
        if (newsAdapter == null) {
            rvNews?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvNews?.addItemDecoration(KQVerticalDecoration(context))
            // The adapter is built only when appBgImg is non-null; otherwise newsAdapter stays
            // null, and the RecyclerView gets a null adapter and no click handling.
            newsAdapter = appBgImg?.let {
                KQNewsAdapter(dataArr, it)
            }?.apply {
                setOnItemClickListener { adapter, view, position ->
                    if (isFastClick()) {
                        return@setOnItemClickListener
                    }

                    // Only a visitorIsLogin() result of true lets the tap through; false, or a
                    // null instance, shows the no-login toast instead.
                    if (KQMyUserInstance.instance?.visitorIsLogin() != true) {
                        KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                        return@setOnItemClickListener
                    }

                    activity?.let {
                        // The detail screen opens only while the fragment is attached to an
                        // activity, and the tapped position indexes dataArr.
                        KQNewsDetailActivity.start(it, dataArr[position])
                    }
                }
            }
            rvNews?.adapter = newsAdapter
        }
    }

    override fun popKqLoading() {

    }

    override fun finishKqLoading() {

    }

    override fun dealDataError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        throwable.printStackTrace()
        // This undoes the increment from onLoadMore, so a failed request for page 3 leaves page at
        // 2; page 1 is never lowered.
        if (page > 1) {
            page--
        }
    }

    override fun getNewsList(bean: KQBaseResponse<KQPageInfo<KQNews>>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        if (bean == null) {
            return
        }

        // A missing response, data object or list changes nothing beyond stopping the indicators
        // above.
        if(bean.data == null || bean.data.list == null){
            return
        }

        // Page 1 replaces the list, and any later page is appended to it.
        if (page == 1) {
            dataArr.clear()
        }

        // Fewer than 10 items is taken as the last page: 7 items turn load-more off, while exactly
        // 10 leave it on, and the next page may then come back empty and turn it off.
        if (bean.data.list.size < 10) {
            refreshLayout?.setEnableLoadMore(false)
        } else {
            refreshLayout?.setEnableLoadMore(true)
        }

        dataArr.addAll(bean.data.list)
        newsAdapter?.notifyDataSetChanged()
    }
}

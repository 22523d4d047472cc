/*
 * Shows a paged, pull-to-refresh list of experts loaded through the home presenter. initView
 * attaches the presenter, binds the adapter to a shared list and requests page 1. Refresh resets
 * to page 1, and load-more advances the page. Results arrive in getExpertList, which replaces or
 * appends rows and toggles the empty view, while onError steps the page back.
 */
package com.welvarix.live.ui.act

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQRedFormExpert
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.AllExpertsAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.util.ArrayList

class AllExpertActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View{
    @BindView(R.id.rv)
    lateinit var rv :RecyclerView
    @BindView(R.id.refreshLayout)
    lateinit var refreshLayout :SmartRefreshLayout
    @BindView(R.id.rl_nothing)
    lateinit var rlNothing:FrameLayout
    var allExpertsAdapter: AllExpertsAdapter? = null
    /**
     * Next page to request, starting at 1. It goes up before a load-more request and back down
     * when that request fails or returns nothing.
     */
    var page = 1
    /**
     * The adapter gets this list once and it is changed in place, so notifyDataSetChanged is
     * enough to show new rows.
     */
    private val redFormExperts = ArrayList<KQRedFormExpert>()

    override fun getLayoutId(): Int {
        return R.layout.activity_all_expert
    }

    override fun initView() {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        setTitle("全部专家")
        initAdapter()
        // Load-more stays off until a response fills a whole page.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                mPresenter?.getExpertList(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter?.getExpertList(page)
            }

        })
        mPresenter?.getExpertList(page)
    }

    override fun initData() {
    }

    override fun onError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        throwable.printStackTrace()
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // Page 1 is never lowered.
        if (page > 1) {
            page--
        }
    }

    private fun initAdapter() {
        if (allExpertsAdapter == null) {
            rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            allExpertsAdapter = AllExpertsAdapter(redFormExperts)
            rv?.adapter = allExpertsAdapter
            allExpertsAdapter?.bindToRecyclerView(rv)
        }
    }

    override fun getExpertList(bean: ArrayList<KQRedFormExpert>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // An empty later page means the end was reached. For example, if page 3 returns nothing,
        // page goes back to 2, load-more is disabled and the shown rows stay.
        if (page > 1 && (bean == null || bean.size == 0)) {
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        if (bean == null) {
            rlNothing?.visibility = View.VISIBLE
            return
        } else if (bean.size == 0) {
            rlNothing?.visibility = View.VISIBLE
            return
        }
        rlNothing?.visibility = View.GONE
        // Page 1 comes from the first load or a refresh, so old rows are dropped before the new
        // ones are added.
        if (page == 1) {
            redFormExperts.clear()
        }
        //判断是否可以往上滑动
        if (bean.size < 20) {
            // A short page, such as 12 rows, is taken as the last one, so load-more turns off. A
            // full 20 turns it on.
            refreshLayout?.setEnableLoadMore(false)
        } else {
            refreshLayout?.setEnableLoadMore(true)
        }
        redFormExperts.addAll(bean)
        allExpertsAdapter?.notifyDataSetChanged()
    }
}

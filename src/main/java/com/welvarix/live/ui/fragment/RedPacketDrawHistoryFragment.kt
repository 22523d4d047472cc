/*
 * Shows red packet draw history as a list paged through SuperPlayerPresenter.drawHistoryList.
 * initView wires pull-to-refresh and load-more to this fragment, builds the adapter and loads page
 * 1. Refresh resets page to 1 and load-more increments it; drawHistoryList or onError answers each
 * request. A page-1 result replaces recordArr, later results append, and load-more stays enabled
 * only after a full page.
 */
package com.welvarix.live.ui.fragment

import android.view.View

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.SuperPlayerContrat
import com.welvarix.live.dialog.RedpacketDrawResultDialog
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.DrawHistory
import com.welvarix.live.model.entity.PageInfo
import com.welvarix.live.presenter.SuperPlayerPresenter
import com.welvarix.live.ui.adapter.RedpDrawRecordAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RedPacketDrawHistoryFragment : BaseMvpFragment<SuperPlayerPresenter>(), SuperPlayerContrat.View, OnRefreshListener, OnLoadMoreListener{
    @JvmField
    @BindView(R.id.rv)
    var rv: androidx.recyclerview.widget.RecyclerView? = null
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout? = null
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: android.widget.FrameLayout? = null

    var adapter: RedpDrawRecordAdapter? = null
    private var page = 1
    /**
     * Handed to the adapter; the item click reads the tapped record from it by position.
     */
    var recordArr: MutableList<DrawHistory> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_red_packet_send
    }

    override fun initView(view: View) {
        mPresenter = SuperPlayerPresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)

        initAdapter()
        loadData()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Stops the refresh and load-more spinners; a failed load-more steps page back so the next
     * load asks for the same page again.
     */
    override fun onError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (page > 1) {
            page--
        }
    }

    /**
     * onError steps page back if this request fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    /**
     * Load-more is switched back on here because a short page turns it off in drawHistoryList.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }

    private fun loadData(){
        mPresenter?.drawHistoryList(page)
    }

    private fun initAdapter() {
        // The guard keeps the layout manager, divider and click listener from being set up twice.
        if (adapter == null) {
            adapter = RedpDrawRecordAdapter(recordArr)
            rv?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                context,
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                false
            )
            rv?.addItemDecoration(
                androidx.recyclerview.widget.DividerItemDecoration(
                    context,
                    androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
                )
            )
            // A tap opens RedpacketDrawResultDialog for that record in the child fragment manager,
            // passing its lmoId as a string.
            adapter!!.setOnItemClickListener { adapter, view, position ->
                RedpacketDrawResultDialog.newInstance(recordArr[position], "" + recordArr[position].lmoId)
                    .show(childFragmentManager)

            }
            rv?.adapter = adapter

        }

    }

    /**
     * A null response or null list shows the placeholder and returns, leaving earlier rows in
     * place. Otherwise the placeholder is hidden; for example, a page-2 result of 12 rows is
     * appended and turns load-more off, while 20 rows keep it on.
     */
    override fun drawHistoryList(data: BaseResponse<PageInfo<DrawHistory>>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        if(data == null){
            rlNull?.visibility = View.VISIBLE
            return
        }
        val list = data.data?.list
        if(list == null){
            rlNull?.visibility = View.VISIBLE
            return
        }

        rlNull?.visibility = View.GONE
        if (page == 1) {
            recordArr.clear()
        }

        // a full page of 20 means more records may follow
        refreshLayout?.setEnableLoadMore(list.size >= 20)

        recordArr.addAll(list)
        // The whole list is redrawn because rows may have been cleared as well as added.
        adapter?.notifyDataSetChanged()
    }
}

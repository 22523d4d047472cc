/*
 * Shows a paged list of red-packet draw records with pull-to-refresh and load-more. initKqView
 * attaches a new presenter, wires the refresh layout to this fragment, builds the list and asks
 * for page 1. Each refresh or load-more changes page and asks again. drawHistoryList merges a page
 * into recordArr, and dealDataError rolls page back.
 */
package com.welvarix.live.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQSuperPlayerContrat
import com.welvarix.live.dialog.KQRedpacketDrawResultDialog
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQDrawHistory
import com.welvarix.live.model.entity.KQPageInfo
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.ui.adapter.KQRedpDrawRecordAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Describe 红包领取记录
 */
@SuppressLint("ValidFragment")
class KQRedPacketDrawHistoryFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(),
    KQSuperPlayerContrat.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null

    @BindView(R.id.rv)
    @JvmField
    var rv: RecyclerView? = null

    @BindView(R.id.rl_null)
    @JvmField
    var rlNull: FrameLayout? = null

    /**
     * 1-based number of the page most recently asked for; a result arriving later is merged
     * according to its value at that time.
     */
    private var page = 1

    var adapter: KQRedpDrawRecordAdapter? = null

    var recordArr = mutableListOf<KQDrawHistory>()

    override fun setMyLayoutId() = R.layout.fragment_red_packet_send

    override fun initKqView(view: View) {
        mPresenter = KQSuperPlayerPresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        initAdapter()
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Turns load-more back on, since a short page may have switched it off.
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }

    private fun loadData() {
        mPresenter?.drawHistoryList(page)
    }

    private fun initAdapter() {
        // Setup runs only while no adapter exists, so the divider and click listener are added
        // once.
        if (adapter == null) {
            adapter = KQRedpDrawRecordAdapter(recordArr)
            rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // The click position i indexes recordArr directly, and the dialog gets that record
            // plus its lmoId as a string.
            adapter?.setOnItemClickListener { adapter, view, i ->
                KQRedpacketDrawResultDialog.newInstance(
                    recordArr[i],
                    "" + recordArr[i].lmoId
                ).show(childFragmentManager)
            }
            rv?.adapter = adapter
        }
    }

    override fun drawHistoryList(data: KQBaseResponse<KQPageInfo<KQDrawHistory>>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (data == null) {
            rlNull?.visibility = View.VISIBLE
            return
        }
        if (data.data?.list != null) {
            rlNull?.visibility = View.GONE
            // A page 1 result replaces all rows, and later pages append.
            if (page == 1) {
                recordArr.clear()
            }
            // A page of 20 or more rows keeps load-more on. For example, 20 rows leaves it
            // enabled, while 7 rows disables it, so no further page is asked for.
            refreshLayout?.setEnableLoadMore(data.data!!.list.size >= 20)
            recordArr.addAll(data.data!!.list)
            adapter?.notifyDataSetChanged()
        } else {
            // A response without a list shows the empty view even when rows from earlier pages are
            // still held.
            rlNull?.visibility = View.VISIBLE
        }
    }

    override fun dealDataError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // For example, if page 3 fails, page drops to 2 and the next load-more asks for 3 again;
        // page never goes below 1.
        if (page > 1) {
            page--
        }
        if (recordArr.isEmpty()) {
            rlNull?.visibility = View.VISIBLE
        }
    }

    override fun popKqLoading() {
    }

    override fun finishKqLoading() {
    }
}

/*
 * Shows a paged list of sent red packet records fetched through SuperPlayerPresenter, with
 * pull-to-refresh resetting and load-more advancing one shared page counter. initView attaches the
 * presenter, wires both listeners, sets up the list and requests page 1. The presenter answers
 * through sendHistoryList or onError, and each of them closes the refresh and load-more
 * animations. recordArr is given to the adapter and read by the item click handler, and it is
 * cleared only when page 1 arrives.
 */
package com.welvarix.live.ui.fragment

import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.SuperPlayerContrat
import com.welvarix.live.dialog.RedpacketSendRecordDialog
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.PageInfo
import com.welvarix.live.model.entity.SendHistory
import com.welvarix.live.presenter.SuperPlayerPresenter
import com.welvarix.live.ui.adapter.RedpSendRecordAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class RedPacketSendHistoryFragment : BaseMvpFragment<SuperPlayerPresenter>(),
    SuperPlayerContrat.View,
    OnRefreshListener, OnLoadMoreListener {

    /**
     * 1-based page number passed to sendHistoryList; when it equals 1, the incoming records
     * replace the list instead of being appended.
     */
    private var page = 1
    var recordArr: MutableList<SendHistory> = mutableListOf()
    override fun getLayoutId(): Int {
        return R.layout.fragment_red_packet_send
    }

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rv)
    var rv: RecyclerView? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    var adapter: RedpSendRecordAdapter? = null
    override fun initView(view: View) {
        mPresenter = SuperPlayerPresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        initAdapter()
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before requesting, so onError steps it back when that page fails to load.
        ++page
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Turns load-more back on, since sendHistoryList disables it after a page of fewer than 20
        // records.
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }


    private fun loadData() {
        mPresenter?.sendHistoryList(page)
    }

    private fun initAdapter() {
        // The guard prevents a repeated initView from stacking another divider decoration or
        // swapping in a new adapter.
        if (adapter == null) {
            adapter = RedpSendRecordAdapter(recordArr)
            rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // Only the id of the tapped record, as a string, is passed to the dialog.
            adapter?.setOnItemClickListener { _, _, position ->
                val d = RedpacketSendRecordDialog.newInstance(recordArr!![position].id.toString())
                d.show(childFragmentManager)
            }
            rv?.adapter = adapter
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Rolls back a failed load-more without going below 1; if page 4 fails, page returns to 3,
        // and the next load-more retries page 4.
        if (page > 1) {
            --page
        }
    }

    override fun sendHistoryList(data: BaseResponse<PageInfo<SendHistory>>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // A null response shows the empty view and keeps any earlier records in recordArr.
        if (data==null) {
            rlNull?.visibility=View.VISIBLE
            return
        }
        data?.data?.let {
            it.list?.let {
                rlNull?.visibility=View.GONE
                // The first page replaces the list, and each later page is appended.
                if (page == 1) {
                    recordArr.clear()
                }
                // A full page of 20 means more records may follow
                refreshLayout?.setEnableLoadMore(data.data!!.list.size >= 20)
                // For example, 20 records keep load-more enabled, while 7 records disable it until
                // the next refresh.
                recordArr.addAll(data.data!!.list)
                adapter?.notifyDataSetChanged()
                return
            }
        }
        // Reached when the response carries no data or no list.
        rlNull?.visibility=View.VISIBLE
    }

    /**
     * Subscriptions that use this converter are disposed when the fragment reaches ON_DESTROY.
     */
    override fun <T : Any> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this@RedPacketSendHistoryFragment,
                Lifecycle.Event.ON_DESTROY
            )
        )
}

/*
 * Shows a paged list of red-packet send records with pull-to-refresh and load-more. initKqView
 * creates and attaches the presenter, registers this fragment with the refresh layout, sets up the
 * list and asks for page 1. Later requests follow page, which refresh resets and load-more
 * increments. sendHistoryList merges a page into recordArr, while dealDataError finishes the
 * indicators and undoes a load-more's page step. A row tap opens a dialog for that record.
 */
package com.welvarix.live.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQSuperPlayerContrat
import com.welvarix.live.dialog.KQRedpacketSendRecordDialog
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQPageInfo
import com.welvarix.live.model.entity.KQSendHistory
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.ui.adapter.KQRedpSendRecordAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Describe 红包历史
 */
@SuppressLint("ValidFragment")
class KQRedPacketSendHistoryFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(),
    KQSuperPlayerContrat.View , OnRefreshListener, OnLoadMoreListener {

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
     * 1-based page last requested; sendHistoryList reads it to decide between replacing and
     * appending.
     */
    private var page = 1

    var adapter: KQRedpSendRecordAdapter? = null

    var recordArr = mutableListOf<KQSendHistory>()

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
        // Refresh starts from page 1 with load-more allowed again, even if the last page was
        // short.
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }

    private fun loadData() {
        mPresenter?.sendHistoryList(page)
    }

    private fun initAdapter() {
        // Runs once per adapter instance, so the decoration and listener are not stacked.
        if (adapter == null) {
            adapter = KQRedpSendRecordAdapter(recordArr)
            rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // Unlike the other record lists, the dialog gets only the record's id converted to a
            // string.
            adapter?.setOnItemClickListener { adapter, view, i ->
                KQRedpacketSendRecordDialog.newInstance(recordArr[i].id.toString())
                    .show(childFragmentManager)
            }
            rv?.adapter = adapter
        }
    }

    override fun sendHistoryList(data: KQBaseResponse<KQPageInfo<KQSendHistory>>?) {
        // Both finish calls run on every result, because the callback serves refresh and
        // load-more.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (data == null) {
            rlNull?.visibility= View.VISIBLE
            return
        }
        if (data.data?.list!=null) {
            rlNull?.visibility= View.GONE
            if (page == 1) {
                recordArr.clear()
            }
            // A page with 20 or more rows keeps load-more available. For example, 20 rows keeps
            // it, while 12 rows turns it off.
            refreshLayout?.setEnableLoadMore(data.data!!.list.size >= 20)
            recordArr.addAll(data.data!!.list)
            adapter?.notifyDataSetChanged()
        } else {
            // A response with a null list shows the empty view, while previously loaded rows stay
            // in recordArr.
            rlNull?.visibility= View.VISIBLE
        }
    }

    override fun dealDataError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Only pages above 1 are stepped back, so a failed load-more from page 2 returns to 1 and
        // a failed first load stays at 1.
        if (page > 1) {
            page--
        }
    }

    override fun popKqLoading() {
    }

    override fun finishKqLoading() {
    }
    /**
     * Ties Rx subscriptions converted with this to the fragment's lifecycle, disposing them at
     * ON_DESTROY.
     */
    override fun <T : Any?> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable<T>( AndroidLifecycleScopeProvider.from(this,
            Lifecycle.Event.ON_DESTROY))
}

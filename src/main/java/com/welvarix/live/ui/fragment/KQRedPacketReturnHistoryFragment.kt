/*
 * Shows a paged list of red-packet return records with pull-to-refresh and load-more. initKqView
 * attaches a new presenter, registers this fragment for both gestures, builds the list and asks
 * for page 1. Refresh resets page to 1 and load-more increments it before asking again.
 * returnHistoryList replaces or extends recordArr. dealDataError only finishes the indicators and
 * rolls page back, leaving the rows and empty view as they were.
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
import com.welvarix.live.dialog.KQRedpacketReturnResultDialog
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQPageInfo
import com.welvarix.live.model.entity.KQReturnHistory
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.ui.adapter.KQRedpReturnRecordAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Describe  红包退款
 */
@SuppressLint("ValidFragment")
class KQRedPacketReturnHistoryFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(),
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
     * Page number of the latest request, starting at 1; it decides whether an arriving result
     * replaces or extends recordArr.
     */
    private var page = 1

    var adapter: KQRedpReturnRecordAdapter? = null

    var recordArr = mutableListOf<KQReturnHistory>()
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
        // Re-enables load-more after a short page may have disabled it.
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }

    private fun loadData() {
        mPresenter?.returnHistoryList(page)
    }

    private fun initAdapter() {
        // Guarded so the divider decoration and click listener are installed only the first time.
        if (adapter == null) {
            adapter = KQRedpReturnRecordAdapter(recordArr)
            rv?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // Position i is used as an index into recordArr, and the dialog receives the record
            // and its lmoId as a string.
            adapter?.setOnItemClickListener { adapter, view, i ->
                KQRedpacketReturnResultDialog.newInstance(
                    recordArr[i],
                    "" + recordArr[i].lmoId
                ).show(childFragmentManager)
            }
            rv?.adapter = adapter
        }
    }

    override fun returnHistoryList(data: KQBaseResponse<KQPageInfo<KQReturnHistory>>?) {

        // Both indicators are finished because this one callback answers refresh and load-more
        // alike.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (data == null) {
            rlNull?.visibility = View.VISIBLE
            return
        }
        if (data.data?.list != null) {
            rlNull?.visibility = View.GONE
            if (page == 1) {
                recordArr.clear()
            }
            // Load-more stays on only for a page holding at least 20 rows. For example, 25 rows
            // keeps it on and 3 rows turns it off until the next refresh.
            refreshLayout?.setEnableLoadMore(data.data!!.list.size >= 20)
            recordArr.addAll(data.data!!.list)
            adapter?.notifyDataSetChanged()
        } else {
            // A missing list shows the empty view without clearing rows already held.
            rlNull?.visibility = View.VISIBLE
        }
    }

    override fun dealDataError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // A failed load-more returns to the last page that loaded, so the next attempt asks again.
        if (page > 1) {
            page--
        }
    }

    /**
     * Empty, so the only loading feedback is the refresh layout's own header and footer.
     */
    override fun popKqLoading() {
    }

    override fun finishKqLoading() {
    }
    /**
     * Rx streams converted with this are disposed when the fragment's lifecycle reaches
     * ON_DESTROY.
     */
    override fun <T : Any?> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable<T>( AndroidLifecycleScopeProvider.from(this,
            Lifecycle.Event.ON_DESTROY))
}

/*
 * Lists account change records for one consume type, page by page, with pull-to-refresh and
 * load-more. initView reads the arguments, attaches a new presenter, wires the refresh listener,
 * requests page 1 and then builds the adapter over the shared profitArrayList. The presenter
 * answers through getProfitList on success or dealDataError on failure. The page field is the
 * shared state: refresh resets it to 1, load-more advances it before the request, and a failure
 * rolls it back.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpLazyFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQPageInfo
import com.welvarix.live.model.entity.KQProfit
import com.welvarix.live.model.entity.KQProfitConsumeType
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQAccountBillsAdapter
import com.welvarix.live.widget.KQProcessDialogs
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 账变明细
 */
class KQAccountBillFragment : KQBaseMvpLazyFragment<KQHomePresenter?>(), KQHomeContract.View {
    private var profitConsumeType: KQProfitConsumeType? = null
    private var profitConsumeTypeArrayList: ArrayList<KQProfitConsumeType>? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var rvBill: RecyclerView? = null
    private var rlNothing: FrameLayout? = null
    private val profitArrayList = ArrayList<KQProfit>()
    private var adapter: KQAccountBillsAdapter? = null
    private var dialog: Dialog? = null
    private var page = 1
    /**
     * Dismisses any dialog already open before creating a new one, so repeated calls leave a
     * single loading dialog showing.
     */
    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(context)
        if (dialog != null) {
            dialog!!.show()
        }
    }

    override fun finishKqLoading() {
        if (dialog != null) {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Stops both indicators and undoes the page step that onLoadMore made, so the next load-more
     * asks for the same page again; a failed page 3 goes back to 2, and page 1 stays 1.
     */
    override fun dealDataError(throwable: Throwable) {
        if (refreshLayout != null) {
            refreshLayout!!.finishLoadMore()
        }
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh()
        }
        if (page > 1) {
            page--
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_account_bills
    }

    /**
     * The arguments must use the same keys that newInstance writes.
     */
    override fun initView(view: View) {
        if (arguments != null) {
            profitConsumeType =
                arguments?.getSerializable("KQProfitConsumeType") as KQProfitConsumeType?
            profitConsumeTypeArrayList =
                arguments?.getSerializable("ProfitConsumeTypeArrayList") as ArrayList<KQProfitConsumeType>?
        }
        mPresenter = KQHomePresenter()
        if (mPresenter != null) {
            mPresenter!!.attachView(this)
        }
        refreshLayout = view.findViewById(R.id.refreshLayout)
        rvBill = view.findViewById(R.id.rv_bill)
        rlNothing = view.findViewById(R.id.rl_nothing)
        if (refreshLayout != null) {
            refreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    reDate()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is advanced before the request; dealDataError reverses this step on
                    // failure.
                    page++
                    loadData()
                }
            })
        }
        // The request goes out before initAdapter runs. Because the adapter wraps the same
        // profitArrayList, rows added before it exists still appear once it is built, and
        // getProfitList skips the notify while adapter is null.
        loadData()
        initAdapter()
    }

    private fun loadData() {
        if (mPresenter != null) {
            // A missing consume type sends a null id.
            mPresenter!!.getProfitList(profitConsumeType?.id, page)
        }
    }

    private fun reDate() {
        page = 1
        loadData()
    }

    override fun getProfitList(data: KQBaseResponse<KQPageInfo<KQProfit>>) {
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh()
        }
        if (refreshLayout != null) {
            refreshLayout!!.finishLoadMore()
        }
        // An empty first page shows the empty view and returns before clearing, so rows from
        // earlier loads stay in the list and the load-more setting is left unchanged.
        if (page == 1 && data.data.list.isEmpty()) {
            if (rlNothing != null) {
                rlNothing!!.visibility = View.VISIBLE
            }
            return
        }
        if (page == 1) {
            profitArrayList.clear()
        }
        if (refreshLayout != null) {
            // Load-more stays on only while pages come back full: 20 or more rows enable it, so
            // page 1 with 20 rows followed by page 2 with 7 rows turns it off.
            refreshLayout!!.setEnableLoadMore(data.data.list.size >= 20)
        }
        if (rlNothing != null) {
            rlNothing!!.visibility = View.GONE
        }
        profitArrayList.addAll(data.data.list)
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Runs its body only while adapter is unset. bindToRecyclerView also links the adapter to
     * rvBill.
     */
    private fun initAdapter() {
        if (adapter == null) {
            if (rvBill != null) {
                rvBill!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            adapter = KQAccountBillsAdapter(profitArrayList, profitConsumeTypeArrayList)
            if (rvBill != null) {
                rvBill!!.adapter = adapter
            }
            if (adapter != null) {
                adapter!!.bindToRecyclerView(rvBill)
            }
        }
    }

    /**
     * Always reports not logged in, whatever the flag.
     */
    override fun isLoggedIn(isShowLogInDialog: Boolean): Boolean {
        return false
    }

    companion object {
        /**
         * Both values go into the Bundle as Serializable under the keys that initView reads back.
         */
        fun newInstance(profitConsumeTypeArrayList: ArrayList<KQProfitConsumeType>?, profitConsumeType: KQProfitConsumeType?): KQAccountBillFragment {
            val args = Bundle()
            args.putSerializable("KQProfitConsumeType", profitConsumeType)
            args.putSerializable("ProfitConsumeTypeArrayList", profitConsumeTypeArrayList)
            val fragment = KQAccountBillFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows one category of the user's profit/consumption bills as a paged, pull-to-refresh list. The
 * category and the full type list arrive as serializable arguments built by newInstance. initView
 * creates and attaches a HomePresenter, wires refresh and load-more, asks for the first page and
 * builds the adapter. Results come back through getProfitList, which fills profitArrayList; the
 * adapter shares that list. The page counter is shared by loading, result handling and onError,
 * which rolls it back after a failed load-more.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpLazyFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.PageInfo
import com.welvarix.live.model.entity.Profit
import com.welvarix.live.model.entity.ProfitConsumeType
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.AccountBillsAdapter
import com.welvarix.live.widget.Dialogs
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class AccountBillFragment : BaseMvpLazyFragment<HomePresenter>(), HomeContract.View {
    /**
     * The bill category whose id is sent with every page request.
     */
    private var profitConsumeType: ProfitConsumeType? = null
    /**
     * All bill types, handed to the adapter.
     */
    private var profitConsumeTypeArrayList: ArrayList<ProfitConsumeType>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_account_bills
    }

    override fun isLoggedIn(isShowLogInDialog: Boolean): Boolean {
        return false
    }

    private var dialog: Dialog? = null
    /**
     * Any existing dialog is dismissed before a new one is created, so the dialog field only ever
     * holds the latest one.
     */
    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        dialog?.dismiss()
    }

    /**
     * Rolling the page back after a failure means the next load-more asks again for the page that
     * failed: a failed request for page 3 resets page to 2, and the next onLoadMore increments it
     * back to 3.
     */
    override fun onError(throwable: Throwable) {
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
        if (page > 1) {
            page--
        }
    }

    /**
     * The argument keys used here must match the ones read in initView.
     */
    companion object {
        fun newInstance(
            profitConsumeTypeArrayList: ArrayList<ProfitConsumeType>?,
            profitConsumeType: ProfitConsumeType?
        ): AccountBillFragment {
            val args = Bundle()
            args.putSerializable("ProfitConsumeType", profitConsumeType)
            args.putSerializable("ProfitConsumeTypeArrayList", profitConsumeTypeArrayList)
            val fragment = AccountBillFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: AccountBillsAdapter? = null
    private var rvBill: RecyclerView? = null
    private var rlNothing: FrameLayout? = null
    /**
     * The presenter must be attached before loadData, because loadData does nothing while
     * mPresenter is null.
     */
    override fun initView(view: View) {
        if (arguments != null) {
            profitConsumeType =
                arguments?.getSerializable("ProfitConsumeType") as ProfitConsumeType?
            profitConsumeTypeArrayList =
                arguments?.getSerializable("ProfitConsumeTypeArrayList") as ArrayList<ProfitConsumeType>?
        }
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        rvBill = view.findViewById(R.id.rv_bill)
        rlNothing = view.findViewById(R.id.rl_nothing)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request. onError undoes this if the request
                // fails.
                page++
                loadData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                reDate()
            }
        })
        loadData()
        initAdapter()
    }

    /**
     * If no category was passed, a null id is sent with the page number.
     */
    private fun loadData() {
        mPresenter?.getProfitList(profitConsumeType?.id, page)
    }

    /**
     * Refreshing restarts from page 1, so getProfitList clears the list before adding the new
     * results.
     */
    private fun reDate() {
        page = 1
        loadData()
    }

    private var page = 1
    override fun getProfitList(data: BaseResponse<PageInfo<Profit>>) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // If page 1 comes back empty, the empty view is shown and the method returns before the
        // list is cleared or the adapter is notified.
        if (page == 1) {
            if (data.data.list.isEmpty()) {
                rlNothing?.visibility = View.VISIBLE
                return
            }
        }
        if (page == 1) {
            profitArrayList.clear()
        }
        // Load-more stays enabled only while a page returns at least 20 items. A page of 13 items
        // disables it, because it is treated as the last page.
        refreshLayout?.setEnableLoadMore(data.data.list.size >= 20)
        rlNothing?.visibility = View.GONE
        profitArrayList.addAll(data.data.list)
        adapter?.notifyDataSetChanged()
    }

    /**
     * This list is the same instance the adapter holds, so adding to it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private val profitArrayList: ArrayList<Profit> = ArrayList()
    private fun initAdapter() {
        // The null check keeps repeated calls from creating a second adapter or replacing the
        // layout manager.
        if (adapter == null) {
            rvBill?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = AccountBillsAdapter(profitArrayList, profitConsumeTypeArrayList)
            rvBill?.adapter = adapter
            adapter?.bindToRecyclerView(rvBill)
        }
    }

    private var refreshLayout: SmartRefreshLayout? = null

}

/*
 * Lists the user's exchange orders in a paged RecyclerView inside a SmartRefreshLayout. initView
 * attaches a HomePresenter, sets up the list and requests page 1. Pull-to-refresh resets page and
 * asks for page 1 again, and load-more asks for page + 1. The presenter's getOrderList callback
 * replaces or extends dataArr, which the adapter shares, and advances page. onError ends both
 * refresh states and toasts the message.
 */
package com.welvarix.live.ui.act

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.Order
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.ExchangeRecordAdapter
import com.welvarix.live.util.CommonUtils
import com.welvarix.live.util.ToastUtils
import com.welvarix.live.util.VerticalDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ExchangeRecordActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {

    @JvmField
    @BindView(R.id.rv_record)
    var rvRecord: RecyclerView? = null

    @JvmField
    @BindView(R.id.srl_refresh)
    var srlRefresh: SmartRefreshLayout? = null
    /**
     * The same list object is handed to ExchangeRecordAdapter, so changing it here and then
     * calling notifyDataSetChanged updates the rows.
     */
    var dataArr = mutableListOf<Order>()
    var recordAdapter: ExchangeRecordAdapter? = null
    /**
     * Counts the pages loaded so far; 0 means the next response replaces the list. After the first
     * load it is 1, so load-more asks for page 2.
     */
    var page = 0

    override fun getLayoutId(): Int {

        return R.layout.activity_exchange_record
    }

    override fun initData() {

    }

    override fun initView() {
        setTitle("兑换记录")
        hideOther(false)
        setOtherLayout(20, 20)
        setOtherBackRound(R.mipmap.ic_customer_right)
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        setOtherBackRound(R.mipmap.ic_customer_right)
        initGoodList()
        mPresenter?.getOrderList(1)
    }

    private fun initGoodList() {
        srlRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter?.getOrderList(page + 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting page before the request makes the callback clear dataArr instead of
                // appending to it.
                page = 0
                mPresenter?.getOrderList(1)
            }
        })
        rvRecord?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvRecord?.addItemDecoration(VerticalDecoration(this@ExchangeRecordActivity, R.drawable.bg_decoration_12))

        recordAdapter = ExchangeRecordAdapter(dataArr)
        recordAdapter?.setOnItemClickListener { _, _, _ ->

        }
        rvRecord?.adapter = recordAdapter

    }

    override fun onError(throwable: Throwable) {
        // Both finish calls are made because the error may follow either a refresh or a load-more.
        srlRefresh?.finishRefresh()
        srlRefresh?.finishLoadMore()
        ToastUtils.showT(throwable.message)
        hideLoading()
    }

    @OnClick(R.id.tv_other)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_other -> {
                CommonUtils.goCustomer(this@ExchangeRecordActivity)
            }
        }
    }

    override fun getOrderList(bean: BaseResponse<ArrayList<Order>>) {
        srlRefresh?.finishRefresh()
        srlRefresh?.finishLoadMore()
        // Load-more is switched off when total is below 10; for example, a total of 7 disables it,
        // and nothing in this class turns it back on.
        if (bean.total < 10) {
            srlRefresh?.isEnableLoadMore = false
        }
        // A page count of 0 marks a first load or a refresh, so old rows are dropped before the
        // new ones are added.
        if (page == 0) {
            dataArr.clear()
        }
        page++
        dataArr.addAll(bean.data!!)
        recordAdapter?.notifyDataSetChanged()
    }

}

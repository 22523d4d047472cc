/*
 * Lists the user's exchange orders in pages, with pull-to-refresh and load-more. Requests go to
 * KQHomePresenter.getOrderList with a page number. Each answer arrives in getOrderList, which
 * replaces or extends dataArr depending on page and then notifies the adapter. page counts the
 * pages received, so a refresh resets it to 0 and load-more asks for the next page. The tv_other
 * button opens customer service.
 */
package com.welvarix.live.ui.act

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQOrder
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQExchangeRecordAdapter
import com.welvarix.live.util.KQCommonUtils
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQVerticalDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class KQExchangeRecordActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {
    override fun initData() {

    }

    /**
     * On error both spinners stop and page is left unchanged, so the next load-more asks for the
     * same page again.
     */
    override fun dealDataError(throwable: Throwable) {
        srlRefresh?.finishRefresh()
        srlRefresh?.finishLoadMore()
        KQToastUtils.showKqTmsg(throwable.message)
        finishKqLoading()
    }

    @JvmField
    @BindView(R.id.srl_refresh)
    var srlRefresh: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_record)
    var rvRecord: RecyclerView? = null


    /**
     * A value of 0 means the next answer replaces the list; after n answers it holds n, so with
     * two pages loaded, load-more asks for page 3.
     */
    var page = 0
    var recordAdapter: KQExchangeRecordAdapter? = null

    var dataArr = mutableListOf<KQOrder>()

    override fun initView() {
        setTitle("兑换记录")

        hideOther(false)
        setOtherLayout(20, 20)
        setOtherBackRound(R.mipmap.kq_ic_customer_right)
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        setOtherBackRound(R.mipmap.kq_ic_customer_right)
        initGoodList()
        mPresenter?.getOrderList(1)
    }

    private fun initGoodList() {
        srlRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter?.getOrderList(page + 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                mPresenter?.getOrderList(1)
            }
        })
        rvRecord?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvRecord?.addItemDecoration(
            KQVerticalDecoration(
                this,
                R.drawable.bg_decoration_12
            )
        )
        // The adapter shares the dataArr list, so changes to it show once notifyDataSetChanged is
        // called.
        recordAdapter = KQExchangeRecordAdapter(dataArr)
        recordAdapter?.setOnItemClickListener { _, _, _ -> }
        rvRecord?.adapter = recordAdapter
    }

    @OnClick(R.id.tv_other)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_other -> {
                KQCommonUtils.goCustomer(this)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exchange_record
    }

    override fun getOrderList(bean: KQBaseResponse<ArrayList<KQOrder>>) {
        srlRefresh?.finishRefresh()
        srlRefresh?.finishLoadMore()
        // When bean.total is below 10, for example 7, load-more is switched off.
        if (bean.total < 10) srlRefresh?.setEnableLoadMore(false)
        // Clearing before page++ means a refresh answer replaces the old rows, while later pages
        // are appended.
        if (page == 0) dataArr.clear()
        page++
        dataArr.addAll(bean.data)
        recordAdapter?.notifyDataSetChanged()
    }
}

/*
 * Shows the exchange mall. The current user's avatar, nickname, gold and level come from
 * KQMyUserInstance and sit above a three-column grid of goods, which KQHomePresenter loads page by
 * page. initView attaches the presenter, fills the header, sets up the grid and requests page 1.
 * getGoodList adds each response to dataArr, and dealDataError stops the spinners and shows the
 * error. Tapping a good opens KQGoodDetailActivity with it, and the header buttons open customer
 * service or the exchange record.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.ekq.utils.DipPxUtils
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQGood
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQGoodAdapter
import com.welvarix.live.util.KQCommonUtils
import com.welvarix.live.util.KQGridSpacingItemDecoration
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 描述：兑换商城界面
 */
class KQMallActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {

    @JvmField
    @BindView(R.id.iv_avatar)
    var ivAvatar: CircleImageView? = null

    @JvmField
    @BindView(R.id.iv_level)
    var ivLevel: ImageView? = null

    @JvmField
    @BindView(R.id.rv_good)
    var rvGood: RecyclerView? = null

    @JvmField
    @BindView(R.id.srl_refresh)
    var srlRefresh: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.tv_coin)
    var tvCoin: TextView? = null

    @JvmField
    @BindView(R.id.tv_nickname)
    var tvNickname: TextView? = null

    @JvmField
    @BindView(R.id.tv_time)
    var tvTime: TextView? = null

    /**
     * Count of pages already applied; 0 means the next response replaces the list instead of
     * appending to it.
     */
    var page = 0
    var goodAdapter: KQGoodAdapter? = null
    /**
     * The same list instance is handed to KQGoodAdapter, so it must be changed in place and not
     * reassigned, or notifyDataSetChanged will not show the changes.
     */
    var dataArr: MutableList<KQGood> = mutableListOf()


    override fun getLayoutId(): Int {
        return R.layout.activity_mall
    }

    override fun initData() {
    }

    override fun initView() {
        setTitle("兑换商城")
        hideOther(false)
        setOtherLayout(20, 20)
        setOtherBackRound(R.mipmap.kq_ic_customer_right)
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        val userInfo = KQMyUserInstance.instance?.userinfo
        // If ivAvatar is not bound, the elvis return leaves initView here, which skips the grid
        // setup and the first request.
        Glide.with(this).applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.kq_moren)).load(userInfo?.avatar).into(ivAvatar?:return)
        tvNickname?.text = userInfo?.nick_name
        tvCoin?.text = "${userInfo?.gold}"
        tvTime?.text = userInfo?.regist_time
        Glide.with(this).load(userInfo?.user_level).into(ivLevel?:return)
        initGoodList()
        // page is still 0, so this response clears the list and then moves page to 1.
        mPresenter?.getGoodList(1)
    }

    private fun initGoodList() {
        srlRefresh?.setEnableRefresh(false)
        srlRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: after the first page arrives, page is 1, so this asks for page 2.
                mPresenter?.getGoodList(page + 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 0 makes getGoodList clear the old items when page 1 arrives.
                page = 0
                mPresenter?.getGoodList(1)
            }
        })
        rvGood?.layoutManager = GridLayoutManager(this,3)
        rvGood?.addItemDecoration(
                KQGridSpacingItemDecoration(
                        3, DipPxUtils.dip2px(this, 12f), false
                )
        )
        goodAdapter = KQGoodAdapter(dataArr)
        goodAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this, KQGoodDetailActivity::class.java).putExtra("good", dataArr[position]))
        }
        rvGood?.adapter = goodAdapter
    }

    override fun dealDataError(throwable: Throwable) {
        finishKqLoading()
        // Both finish calls are made so that neither the refresh nor the load-more spinner stays
        // running after a failed request.
        srlRefresh?.finishRefresh()
        srlRefresh?.finishLoadMore()
        KQToastUtils.showKqTmsg(throwable.message)
    }


    @OnClick(R.id.tv_other, R.id.tv_exchange, R.id.tv_record)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_other -> {
                KQCommonUtils.goCustomer(this)
            }
            R.id.tv_record -> {
                startActivity(Intent(this, KQExchangeRecordActivity::class.java))
            }
        }
    }

    override fun getGoodList(bean: KQBaseResponse<ArrayList<KQGood>>) {
        srlRefresh?.finishRefresh()
        srlRefresh?.finishLoadMore()
        if (bean.total < 10) {
            srlRefresh?.setEnableLoadMore(false)
        }
        if (page == 0) {
            dataArr.clear()
        }
        // Incremented once per response, so the next load-more requests page + 1.
        page++
        dataArr.addAll(bean.data)
        goodAdapter?.notifyDataSetChanged()
    }
}

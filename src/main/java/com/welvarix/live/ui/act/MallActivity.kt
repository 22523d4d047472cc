/*
 * Shows the current user's profile header and a paged three-column grid of exchange goods.
 * initView attaches a HomePresenter, fills the header from the cached user, sets up the grid and
 * requests page 1. The presenter answers through getGoodList on success or onError on failure.
 * page and dataArr are shared between the load-more listener and getGoodList: page counts the
 * pages applied so far, and while it is 0 the next response replaces the list instead of extending
 * it. Tapping a good opens GoodDetailActivity with that Good as the "good" extra.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.Good
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.GoodAdapter
import com.welvarix.live.util.CommonUtils
import com.welvarix.live.util.GridSpacingItemDecoration
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.ToastUtils
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import de.hdodenhof.circleimageview.CircleImageView

class MallActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {
    override fun onError(throwable: Throwable) {
        hideLoading()
        srlRefresh?.finishRefresh()
        srlRefresh?.finishLoadMore()
        // Both the refresh and the load-more animations are ended here, so a failed request does
        // not leave a spinner running.
        ToastUtils.showT(throwable.message)
    }

    override fun getLayoutId() = R.layout.activity_mall

    override fun initData() {

    }

    @JvmField
    @BindView(R.id.iv_avatar)
    var ivAvatar: CircleImageView? = null

    @JvmField
    @BindView(R.id.tv_nickname)
    var tvNickname: TextView? = null

    @JvmField
    @BindView(R.id.tv_time)
    var tvTime: TextView? = null

    @JvmField
    @BindView(R.id.iv_level)
    var ivLevel: ImageView? = null

    @JvmField
    @BindView(R.id.tv_coin)
    var tvCoin: TextView? = null

    @JvmField
    @BindView(R.id.rv_good)
    var rvGood: RecyclerView? = null

    @JvmField
    @BindView(R.id.srl_refresh)
    var srlRefresh: SmartRefreshLayout? = null

    override fun initView() {
        setTitle("兑换商城")
        hideOther(false)
        setOtherLayout(20, 20)
        setOtherBackRound(R.mipmap.ic_customer_right)
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)

        val user = MyUserInstance.instance?.userinfo

        // If the avatar view is not bound, `?: return` leaves initView at this point, and the
        // header text, the grid setup and the first request are all skipped.
        Glide.with(this)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.moren)
            ).load(user?.avatar)
            .into(ivAvatar ?: return)
        tvNickname?.text = user?.nick_name
        // With no user, toString on the null value shows the text "null".
        tvCoin?.text = user?.gold.toString()
        tvTime?.text = user?.regist_time

        // The same early return applies when the level view is not bound.
        Glide.with(this)
            .load(user?.user_level)
            .into(ivLevel ?: return)

        initGoodList()
        mPresenter?.getGoodList(1)
    }

    /**
     * Number of pages applied so far; 0 means the next response replaces dataArr.
     */
    var page = 0

    var dataArr: MutableList<Good> = mutableListOf()

    private fun initGoodList() {
        srlRefresh?.setEnableRefresh(false)
        srlRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                mPresenter?.getGoodList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // After the first response page is 1, so this asks for page 2, and the reply then
                // raises page to 2.
                mPresenter?.getGoodList(page + 1)
            }
        })

        rvGood?.layoutManager = GridLayoutManager(this, 3)
        rvGood?.addItemDecoration(GridSpacingItemDecoration(3, DipPxUtils.dip2px(this, 12f), false))
        // getGoodList changes dataArr in place and then notifies goodAdapter, so dataArr is never
        // reassigned.
        goodAdapter = GoodAdapter(dataArr)
        goodAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // position indexes dataArr, the same list the adapter was given.
                startActivity(
                    Intent(
                        this@MallActivity,
                        GoodDetailActivity::class.java
                    ).putExtra("good", dataArr[position])
                )
            }
        }
        rvGood?.adapter = goodAdapter
    }

    var goodAdapter: GoodAdapter? = null

    @OnClick(2131298180, 2131298056, 2131298250)
    fun onClick(view: View) {
        // Only these two ids are handled, and any other bound view does nothing.
        when (view.id) {
            R.id.tv_other -> {
                CommonUtils.goCustomer(this)

            }
            R.id.tv_record -> {
                startActivity(Intent(this, ExchangeRecordActivity::class.java))
            }
        }
    }


    override fun getGoodList(bean: BaseResponse<ArrayList<Good>>) {
        srlRefresh?.finishRefresh()
        srlRefresh?.finishLoadMore()
        // A total below 10 (for example 7) turns load-more off, and no code here turns it back on.
        if (bean.total < 10) {
            srlRefresh?.setEnableLoadMore(false)
        }
        if (page == 0) {
            dataArr.clear()
        }
        // page is raised after the clear check, so only the first response after a reset replaces
        // the list.
        page++
        dataArr.addAll(bean.data)
        goodAdapter?.notifyDataSetChanged()
    }

}

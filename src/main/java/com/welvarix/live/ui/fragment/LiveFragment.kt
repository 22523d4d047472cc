/*
 * Shows a two-column grid of live rooms fetched through HomePresenter, filtered by the sport,
 * match and author ids stored in the fragment arguments. initView reads those ids, attaches the
 * presenter, builds the adapter and sends the first request, and pull-to-refresh sends the same
 * request again. The presenter answers through getRealLives, which refills the shared
 * realLiveBeans list in place, drops rooms whose anchorid matches authorid, and switches between
 * the list and the empty placeholder. Tapping a room opens SuperPlayerActivity with that room as
 * the "studio_info" extra.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.HotLive
import com.welvarix.live.model.entity.RealLives
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.act.SuperPlayerActivity
import com.welvarix.live.ui.adapter.RealLiveAdapter
import com.welvarix.live.util.GridSpacingItemDecoration
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.io.Serializable

class LiveFragment:BaseMvpFragment<HomePresenter>(),HomeContract.View{
    /**
     * Page number sent with every request; nothing here advances it and load-more is disabled, so
     * each request asks for the same page.
     */
    var page =1
    private var authorid: String? = ""
    private var sportId: String? = ""
    private var matchId: String? = ""
    companion object {
        /**
         * The keys written here must match the ones initView reads back, and a null id is stored
         * and read back as null.
         */
        fun newInstance(authorid: String?, sport_id:String?, match_id:String?): LiveFragment {
            val args = Bundle()
            val fragment = LiveFragment()
            args.putString("authorid", authorid)
            args.putString("sport_id", sport_id)
            args.putString("match_id", match_id)
            fragment.setArguments(args)
            return fragment
        }
    }
    @JvmField
    @BindView(R.id.rv_living)
    var rvLiving: RecyclerView? = null
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.tv_living_num)
    var tvLivingNum: TextView? = null
    var adpater: RealLiveAdapter? = null
    /**
     * The adapter is built on this same list instance, so getRealLives clears and refills it and
     * then notifies, rather than assigning a new list.
     */
    var realLiveBeans: ArrayList<HotLive> = ArrayList()

    @JvmField
    @BindView(R.id.ll_view)
    var llView: LinearLayout? = null
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    override fun initView(view: View) {
        arguments?.let {
            authorid = it.getString("authorid")
            sportId = it.getString("sport_id")
            matchId = it.getString("match_id")
        }

        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        initAdapter()
        // With load-more off, the empty onLoadMore below is not reached from the refresh layout.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                //刷新
                Data()
                // The indicator is closed right after the request is issued, not from
                // getRealLives.
                refreshLayout.finishRefresh()

            }

        })
        Data()
    }

    fun Data() {
        mPresenter?.getRealLives(sportId,matchId,authorid,"", page)
    }
    private fun initAdapter() {
        // The guard keeps the layout manager, spacing decoration and click listener from being
        // added a second time.
        if (adpater == null){
            val layoutManager = GridLayoutManager(context, 2)
            rvLiving?.setLayoutManager(layoutManager)
            rvLiving?.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DipPxUtils.dip2px(getContext(), 10f),
                    true
                )
            )
            // The adapter is only created when a context is available; otherwise adpater stays
            // null.
            adpater = context?.let { RealLiveAdapter(it, realLiveBeans) }
            adpater?.setOnItemClickListener { adapter, view, i ->
                if (isFastClick()) return@setOnItemClickListener
                startActivity(
                    Intent(
                        context,
                        SuperPlayerActivity::class.java
                    ).putExtra("studio_info", realLiveBeans[i] as Serializable)
                )
            }

            rvLiving?.setAdapter(adpater)
        }

    }

    override fun getRealLives(bean: BaseResponse<RealLives>?) {
        // Results that arrive after the hosting activity is gone or finishing are ignored.
        if (activity != null && !activity!!.isFinishing()) {
            refreshLayout?.finishLoadMore()
            if (bean != null) {
                if (realLiveBeans.size != 0) {
                    realLiveBeans.clear()
                }
                // Skip the live room of the current anchor
                for (realLive in bean.data.list) {
                    // The "" + turns the numeric anchorid into a string for comparison: authorid
                    // "42" with anchorid 42 is skipped, and a null authorid keeps every room.
                    if(!TextUtils.equals(authorid,"" + realLive.anchorid)){
                        realLiveBeans.add(realLive)
                    }

                }
                // If every room was filtered out, only the placeholder is shown, and the count and
                // adapter are not updated.
                if(realLiveBeans.size <= 0){
                    llView?.visibility = View.GONE
                    rlNull?.visibility = View.VISIBLE
                    return
                }
                tvLivingNum?.text = realLiveBeans.size.toString()
                adpater?.notifyDataSetChanged()
                llView?.visibility = View.VISIBLE
                rlNull?.visibility = View.GONE
            }else{
                llView?.visibility = View.GONE
                rlNull?.visibility = View.VISIBLE
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_live
    }
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Errors leave the current list and view visibility unchanged.
     */
    override fun onError(throwable: Throwable) {
    }
}

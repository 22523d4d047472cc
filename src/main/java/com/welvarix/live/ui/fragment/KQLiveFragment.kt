/*
 * Shows a two-column grid of live rooms fetched through KQHomePresenter, filtered by the sport,
 * match and author ids passed as arguments. initKqView reads the arguments, attaches the
 * presenter, builds the adapter and wires pull-to-refresh to repeat the same request, then
 * requests once. Results arrive in getRealLives. It refills realLiveBeans, the list shared with
 * the adapter, skips rooms whose anchor matches authorid, and switches between the grid and an
 * empty view. Tapping a room opens the player for it, but only when the visitor is logged in.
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

import com.common.ekq.utils.DipPxUtils
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQRealLives
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQSuperPlayerActivity
import com.welvarix.live.ui.adapter.KQRealLiveAdapter
import com.welvarix.live.util.KQGridSpacingItemDecoration
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class KQLiveFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    companion object{
        /**
         * Stores the three values under the keys that initKqView reads back. Null values are
         * stored as given and come back as null.
         */
        fun newInstance(authorid:String? , sport_id: String? , match_id: String?) : KQLiveFragment {
            val args = Bundle()
            val fragment = KQLiveFragment()
            args.putString("authorid", authorid)
            args.putString("sport_id", sport_id)
            args.putString("match_id", match_id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setMyLayoutId():Int {
        return R.layout.fragment_live
    }

    private var authorid: String? = ""
    private var sportId: String? = ""
    private var matchId: String? = ""

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null
    @BindView(R.id.rv_living)
    @JvmField
    var rvLiving: RecyclerView? = null
    @BindView(R.id.tv_living_num)
    @JvmField
    var tvLivingNum: TextView? = null
    @BindView(R.id.ll_view)
    @JvmField
    var llView: LinearLayout? = null
    @BindView(R.id.rl_null)
    @JvmField
    var rlNull: FrameLayout? = null

    /**
     * Sent with every request. This class never changes it, and load-more is disabled.
     */
    var page = 1
    override fun initKqView(view: View) {
        if (arguments != null) {
            authorid = arguments?.getString("authorid")
            sportId = arguments?.getString("sport_id")
            matchId = arguments?.getString("match_id")
        }
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        initAdapter()
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
            // finishRefresh is called right after the request is sent, so the spinner stops before
            // any response arrives. The new data is applied later in getRealLives.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Data()
                refreshLayout.finishRefresh()
            }
        })
        Data()
    }

    fun Data(){
        // Sends the sport, match and author ids plus page. The presenter's answer comes back
        // through getRealLives.
        mPresenter?.getRealLives(sportId, matchId, authorid, "", page)
    }
    var adpater: KQRealLiveAdapter? = null
    /**
     * The adapter is built on this same list, and the click handler reads it by position. Its
     * contents must therefore match what the grid shows.
     */
    var realLiveBeans: ArrayList<KQHotLive> = arrayListOf()

    private fun initAdapter() {
        // The adapter is created once. If context is null at that moment it stays null, and a
        // later call tries again.
        if (adpater == null) {
            adpater = context?.let { KQRealLiveAdapter(it, realLiveBeans) }
            adpater?.setOnItemClickListener { _, view, position ->
                if (isFastClick()) return@setOnItemClickListener
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                    KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                } else {
                    startActivity(Intent(context, KQSuperPlayerActivity::class.java)
                            .putExtra("studio_info", realLiveBeans[position]))
                }
            }
        }
        val gridLayoutManager = GridLayoutManager(context, 2)
        rvLiving?.layoutManager = gridLayoutManager
        // The layout manager is replaced on every call, but spacing is added only when no
        // decoration exists, so repeated calls do not stack gaps.
        if ((rvLiving?.itemDecorationCount ?: 0) <= 0) {
            rvLiving?.addItemDecoration(KQGridSpacingItemDecoration(2, DipPxUtils.dip2px(context, 10f), true))
        }
        rvLiving?.adapter = adpater

    }

    override fun getRealLives(bean: KQBaseResponse<KQRealLives>?) {
        // Responses are ignored once the activity is gone or finishing.
        if (activity == null || activity?.isFinishing == true) return
        refreshLayout?.finishLoadMore()
        // A failed response changes nothing, so the previous list and visibility stay.
        if (bean?.isSuccess == true) {
            if (realLiveBeans.size != 0) {
                realLiveBeans.clear()
            }

            bean.data?.list?.let { list ->
                list.forEach {
                    // anchorid is turned into a string before comparing. Example: authorid "25"
                    // and anchorid 25 give "25", so that room is skipped. A null authorid matches
                    // nothing, so every room is kept.
                    if (!TextUtils.equals(authorid, "" + it.anchorid)) { //过滤主播自己
                        realLiveBeans.add(it)
                    }
                }
            }

            // When nothing remains, because the list was empty or every room was filtered out, the
            // grid hides and the empty view shows. The count text is left unchanged in that case.
            if (realLiveBeans.size > 0) {
                tvLivingNum?.text = "" + realLiveBeans.size
                adpater?.setNewData(realLiveBeans)
                adpater?.notifyDataSetChanged()
                llView?.visibility = View.VISIBLE
                rlNull?.visibility = View.GONE

            } else {
                llView?.visibility = View.GONE
                rlNull?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The contract's loading and error callbacks do nothing here.
     */
    override fun popKqLoading() {
    }

    override fun dealDataError(throwable: Throwable) {
    }

    override fun finishKqLoading() {
    }
}

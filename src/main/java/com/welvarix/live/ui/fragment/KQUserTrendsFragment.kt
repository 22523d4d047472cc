/*
 * Shows a paged list of moments, opens one on tap and unlocks a paid one, all through
 * KQHomePresenter. initView reads the type once, builds the adapter and wires refresh and
 * load-more. loadData turns type and page into one presenter call, whose answer comes back in
 * setMoment, unlockMoment, showMgs, finishKqLoading or dealDataError. The page field is raised
 * before load-more and rolled back when that page fails or comes back empty. listView and
 * emptyView are the hooks a subclass overrides to supply its own bound views.
 */
package com.welvarix.live.ui.fragment

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQTrend
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.MomentDetailsActivity
import com.welvarix.live.ui.adapter.KQTrendsAdapter
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.KQMyRecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * A paged list of moments. The "type" argument picks the list: 14 the user's own moments with
 * the "status" argument (1 approved, 0 pending, 2 rejected), 16 the moments of "authorId", 17 the
 * collected moments, 2 the hot moments. A tap opens the moment; a locked paid moment asks to
 * unlock it first.
 */
open class KQUserTrendsFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_trends)
    var rvTrends: KQMyRecyclerView? = null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    private val trends = ArrayList<KQTrend>()
    private var adapter: KQTrendsAdapter? = null
    private var page = 1
    /**
     * Set once in initView. getInt gives 0 for a missing argument, and any value other than 14, 16
     * or 17 falls through to the hot list.
     */
    private var type = 0

    /**
     * The code here reaches the list and the empty view only through these two methods, so an
     * override redirects all setup and visibility changes.
     */
    protected open fun listView(): RecyclerView? = rvTrends

    protected open fun emptyView(): View? = rlNothing

    override fun getLayoutId(): Int = R.layout.kq_user_trends_fragment

    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        type = arguments?.getInt("type") ?: 0
        adapter = KQTrendsAdapter(context, trends, null)
        adapter?.setOnItemClick(object : KQTrendsAdapter.OnItemClick {
            override fun onItemclickListener(position: Int, trend: KQTrend) {
                // A tap that isFastClick reports as fast is dropped, so one tap opens one details
                // screen.
                if (isFastClick()) return
                startActivity(Intent(context, MomentDetailsActivity::class.java).putExtra("momentData", trend))
            }
        })
        adapter?.showPriceDialogClick(object : KQTrendsAdapter.ShowPriceDialogClick {
            override fun showPriceDialog(position: Int) {
                // A position outside the current list shows no dialog.
                val trend = trends.getOrNull(position) ?: return
                AlertDialog.Builder(context).setMessage("解锁该动态需要" + trend.unlock_price + "金币")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("解锁") { _, _ -> mPresenter?.unlockMoment(trend.id) }
                    .show()
            }
        })
        listView()?.layoutManager = LinearLayoutManager(context)
        listView()?.adapter = adapter
        refreshLayout?.setOnRefreshListener { controlRefresh() }
        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }
        loadData()
    }

    /** Reloads from the first page. */
    fun controlRefresh() {
        page = 1
        // Load-more is turned back on here because setMoment turns it off after an empty later
        // page.
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }

    private fun loadData() {
        val args = arguments
        when (type) {
            // Type 14 sends the status argument, defaulting to "1". Type 16 sends authorId, or an
            // empty id if it is missing. Type 17 sends the page as text.
            14 -> mPresenter?.getMyTrendList(args?.getString("status") ?: "1", page)
            16 -> mPresenter?.getListByUser(args?.getString("authorId") ?: "", page)
            17 -> mPresenter?.getCollection(page.toString())
            else -> mPresenter?.getMomentHot(page)
        }
    }

    override fun setMoment(kqTrends: ArrayList<KQTrend>?) {
        if (page == 1) trends.clear()
        // An empty later page undoes the page++ and stops load-more until controlRefresh turns it
        // on again. Example: page 3 comes back empty, so page returns to 2 and load-more goes off.
        // An empty page 1 leaves load-more on.
        if (kqTrends.isNullOrEmpty() && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
        }
        kqTrends?.let { trends.addAll(it) }
        adapter?.notifyDataSetChanged()
        emptyView()?.visibility = if (trends.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun unlockMoment() {
        KQToastUtils.showKqTmsg("解锁成功")
        controlRefresh()
    }

    override fun showMgs(msg: String?) {
        KQToastUtils.showKqTmsg(msg)
    }

    /**
     * The refresh and load-more spinners are stopped here, when the presenter reports the request
     * finished, not in setMoment.
     */
    override fun finishKqLoading() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    /**
     * Only pages past the first roll back. The empty view then reflects whatever rows remain.
     */
    override fun dealDataError(throwable: Throwable?) {
        if (page > 1) page--
        emptyView()?.visibility = if (trends.isEmpty()) View.VISIBLE else View.GONE
    }
}

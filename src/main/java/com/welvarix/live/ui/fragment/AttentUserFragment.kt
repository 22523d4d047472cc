/*
 * Pages of KQAttentUser are loaded through KQHomePresenter and appended to one list that
 * KQAttendUserAdatper shows. The field page tracks the last page requested. Refresh resets it to 1
 * and turns load-more back on, load-more increments it before asking, and an empty reply or an
 * error can step it back. The presenter calls setAttentUser with each reply, finishKqLoading to
 * stop both spinners, and dealDataError on failure.
 */
package com.welvarix.live.ui.fragment

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQAttentUser
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQAttendUserAdatper
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * The user's follows (type "1") or fans (type "2"), paged with pull-to-refresh and load-more.
 */
class AttentUserFragment(private val type: String = "1") : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rv_follow)
    var rvFollow: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    /**
     * The adapter shares this list by reference, so changes made here show after
     * notifyDataSetChanged.
     */
    private val users = ArrayList<KQAttentUser>()
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_user_follow

    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        rvFollow?.layoutManager = LinearLayoutManager(context)
        rvFollow?.adapter = KQAttendUserAdatper(users, requireContext())
        refreshLayout?.setOnRefreshListener {
            page = 1
            it.setEnableLoadMore(true)
            loadData()
        }
        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }
        loadData()
    }

    private fun loadData() {
        // Any type other than "2" loads the follows, and the second argument to getAttentAnchors
        // is always 0 here.
        if (type == "2") mPresenter?.getFans(page) else mPresenter?.getAttentAnchors(page, 0)
    }

    override fun setAttentUser(attents: ArrayList<KQAttentUser>?) {
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) users.clear()
        // An empty later page marks the end. The page steps back to the last one that had data,
        // for example from 4 to 3, and load-more stays off until the next refresh.
        if (attents.isNullOrEmpty() && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
        }
        attents?.let { users.addAll(it) }
        rvFollow?.adapter?.notifyDataSetChanged()
        // The empty view depends on the whole list, not only on the last page received.
        rlNothing?.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun finishKqLoading() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun dealDataError(throwable: Throwable?) {
        // A failed load-more steps back, so the same page is asked for next time. A failed first
        // page stays at 1.
        if (page > 1) page--
    }
}

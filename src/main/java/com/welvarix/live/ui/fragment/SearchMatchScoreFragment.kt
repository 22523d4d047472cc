/*
 * Shows paged match-score search results in a list with pull-to-refresh and load-more. Keyword,
 * sport, event and team filters are held in fields; search, updateData and the refresh listener
 * reset page to 1 and call loadData, which hands them to the presenter's searchMatchScore request.
 * The presenter answers through searchMatchScore(bean), which fills allLists, the same list the
 * adapter displays, or through onError and showMgs, which end the refresh and load-more
 * animations. initView must run first, because it creates and attaches the presenter that every
 * request goes through.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.MatchList
import com.welvarix.live.model.entity.SportMatchScoreList
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.act.MatchInfoActivity
import com.welvarix.live.ui.adapter.SearchMatchScoreAdapter
import com.welvarix.live.util.SpacesItemDecoration
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.io.Serializable

class SearchMatchScoreFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rv_follow)
    var rvFollow: RecyclerView? = null

    /**
     * One-based page number; it is incremented before each load-more request and rolled back when
     * that page comes back empty or fails.
     */
    var page = 1
    /**
     * The adapter holds this exact list, so it is only changed in place and never reassigned, and
     * each change needs a notifyDataSetChanged call.
     */
    var allLists = mutableListOf<MatchList>()
    var mSportId = 0
    var mEventId = ""
    var mTeamId = ""
    var type = ""
    var mSearchMatchScoreAdapter : SearchMatchScoreAdapter? = null

    private var keyword = ""

    override fun hideLoading() {

    }

    override fun showLoading() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_match_score
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        // The empty view stays visible until the first non-empty page arrives.
        rlNothing?.visibility = View.VISIBLE

        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            page = 1
            // Clearing before the request empties the screen at once; the notify keeps the adapter
            // in step with the cleared list.
            allLists.clear()
            if (mSearchMatchScoreAdapter != null) {
                mSearchMatchScoreAdapter?.notifyDataSetChanged()
            }
            // Re-enables load-more, which an earlier end-of-data page may have turned off.
            refreshLayout.setEnableLoadMore(true)
            loadData()
        }
    }

    private fun loadData() {

        mPresenter?.searchMatchScore(
            page, keyword, mSportId, mEventId, mTeamId
        )

    }

    /**
     * Filters are stored before loading so the request uses the new sport, event and team together
     * with the current keyword, restarting from page 1 with load-more re-enabled.
     */
    fun updateData(sportId: Int, eventId: String, teamId: String) {
        // loadData reads these fields, so they must be set before it is called.
        mEventId = eventId
        mTeamId = teamId
        mSportId = sportId
        page = 1
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }


    override fun searchMatchScore(bean: SportMatchScoreList) {
        val list = bean.list
        // Page 1 means a fresh result set, so old items are dropped before new ones are appended;
        // this also clears results for updateData, which does not clear the list itself.
        if (page == 1) {
            refreshLayout?.finishRefresh()
            allLists.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }
        // Example: if page 3 returns an empty list, page goes back to 2 and load-more is disabled,
        // so the list keeps its two loaded pages.
        if (list.isEmpty() and (page == 1)) {//没有数据返回
            rlNothing?.visibility = View.VISIBLE
            if (mSearchMatchScoreAdapter != null) {
                mSearchMatchScoreAdapter?.notifyDataSetChanged()
            }
        } else if (list.isEmpty() and (page > 1)) {//没有更多数据
            page--
            refreshLayout?.setEnableLoadMore(false)
        } else {
            rlNothing?.visibility = View.GONE
            allLists.addAll(list)
            // Only the first non-empty response builds the layout manager, the 10dp spacing
            // decoration and the adapter; later responses just notify, so the decoration is added
            // once.
            if (mSearchMatchScoreAdapter == null) {
                val manager = LinearLayoutManager(activity)
                rvFollow?.layoutManager = manager
                rvFollow?.addItemDecoration(
                    SpacesItemDecoration(
                        DipPxUtils.dip2px(context, 10f)
                    )
                )
                mSearchMatchScoreAdapter = SearchMatchScoreAdapter(
                    allLists
                )
                mSearchMatchScoreAdapter?.onItemClickListener =
                    BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                        if (isFastClick()) {
                            return@OnItemClickListener
                        }
                        // The room id is the match id with a fixed prefix, and the tapped item is
                        // passed whole; the Serializable cast throws if the item type does not
                        // implement it.
                        val intent = Intent(context, MatchInfoActivity::class.java)
                            .putExtra(
                                "matchroomID",
                                "matchroom_" + allLists[position].id
                            )
                            .putExtra(
                                "MatchList", allLists[position] as
                                        Serializable
                            )
                        startActivityForResult(intent, 17)
                    }
                rvFollow?.adapter = mSearchMatchScoreAdapter
            } else {
                if (mSearchMatchScoreAdapter != null) {
                    mSearchMatchScoreAdapter?.notifyDataSetChanged()
                }
            }

        }

    }

    /**
     * Works like a pull-to-refresh, but first replaces the keyword.
     */
    fun search(word: String) {
        keyword = word
        page = 1
        allLists.clear()
        if (mSearchMatchScoreAdapter != null) {
            mSearchMatchScoreAdapter?.notifyDataSetChanged()
        }
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }


    override fun onError(throwable: Throwable) {
        // Undoes the page increment so that the next load-more asks for the same page again.
        if (page > 1) {
            page--
        }
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
    }

    override fun showMgs(msg: String) {
        // Messages containing this text are not shown as a toast; only the animations are stopped.
        if (msg.contains("参数")) {
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
            return
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}

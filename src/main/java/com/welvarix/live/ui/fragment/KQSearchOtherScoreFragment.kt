/*
 * Runs a paged keyword search for league scores or team scores, chosen once by the "type"
 * argument, and shows the results in one RecyclerView. Pull-to-refresh, load-more and search() all
 * set the shared page counter and then call loadData, which asks KQHomePresenter for that page.
 * The presenter answers through searchLeagueMatchScore or searchTeamScore, which fill a backing
 * list and build the adapter on the first non-empty page. A tapped row is passed to the registered
 * callback. Requests are skipped while mPresenter is still null, and it is only created in
 * initKqView.
 */
package com.welvarix.live.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.ekq.utils.DipPxUtils
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.interfaces.KQMatchScoreHistoryItemCallback
import com.welvarix.live.model.entity.KQLeagueMatchBean
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQSearchLeagueMatchScoreAdapter
import com.welvarix.live.ui.adapter.KQSearchTeamScoreAdapter
import com.welvarix.live.util.KQSpacesItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout

class KQSearchOtherScoreFragment : KQBaseMvpFragment<KQHomePresenter>(),
    KQHomeContract.View {
    @BindView(R.id.rv_follow)
    @JvmField
    var rvFollow: RecyclerView? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    /**
     * Page sent with each request, starting at 1. Load-more raises it before the request, and an
     * empty or failed later page lowers it again, so the next load-more asks for the same page.
     */
    var page = 1

    var mSearchLeagueMatchScoreAdapter: KQSearchLeagueMatchScoreAdapter? = null
    var mSearchLeagueMatchScoreArr = mutableListOf<KQLeagueMatchBean.DataBean>()

    var mSearchTeamScoreAdapter: KQSearchTeamScoreAdapter? = null
    var mSearchTeamScoreArr = mutableListOf<KQLeagueMatchBean.DataBean>()

    /**
     * Selects the search kind: 1 means league search and any other value means team search.
     */
    var mType = 1

    /**
     * Search text sent with every page request; setKeyword and search replace it.
     */
    private var keyword = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Receives row taps; when it is null, taps do nothing.
     */
    var mMatchScoreHistoryItemCallback: KQMatchScoreHistoryItemCallback? = null
    fun setCallback(matchScoreTabCallback: KQMatchScoreHistoryItemCallback?) {
        mMatchScoreHistoryItemCallback = matchScoreTabCallback
    }

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_search_match_score
    }

    override fun initKqView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        if (arguments != null) {
            // A missing "type" key falls back to 1, which is league search.
            mType = arguments?.getInt("type", 1) ?: 1
        }
        // Page is advanced before the request, so the result handlers and dealDataError must step
        // it back on an empty or failed reply.
        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }
        // Refresh restarts at page 1, empties both lists and re-enables load-more, which an
        // earlier empty page may have turned off.
        refreshLayout?.setOnRefreshListener {
            page = 1
            mSearchLeagueMatchScoreArr.clear()
            mSearchTeamScoreArr.clear()
            if (mSearchLeagueMatchScoreAdapter != null) {
                mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
            }
            if (mSearchTeamScoreAdapter != null) {
                mSearchTeamScoreAdapter?.notifyDataSetChanged()
            }
            it.setEnableLoadMore(true)
            loadData()
        }
    }

    /**
     * The reply comes back asynchronously through the matching override below, not as a return
     * value.
     */
    private fun loadData() {
        if (mType == 1) {
            mPresenter?.searchLeagueMatchScore(page, keyword)
        } else {
            mPresenter?.searchTeamScore(page, keyword)
        }
    }

    override fun searchLeagueMatchScore(bean: KQLeagueMatchBean) {
        val list = bean.list
        // Page 1 replaces the list and later pages append. The matching refresh or load-more
        // indicator is closed in either case.
        if (page == 1) {
            refreshLayout?.finishRefresh()
            mSearchLeagueMatchScoreArr.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }
        // An empty first page shows the empty view. An empty later page, e.g. page 3, steps back
        // to 2 and turns load-more off because there is nothing more to fetch.
        if (list.isEmpty() and (page == 1)) {
            rlNothing?.visibility = View.VISIBLE
            if (mSearchLeagueMatchScoreAdapter != null) {
                mSearchTeamScoreAdapter?.notifyDataSetChanged()
            }
            return
        } else if (list.isEmpty() and (page > 1)) {
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        } else {
            rlNothing?.visibility = View.GONE
        }
        mSearchLeagueMatchScoreArr.addAll(list)
        // Layout manager, 10dp item spacing and adapter are set up only on the first non-empty
        // result. The adapter wraps this same list object, so later pages only need a notify.
        if (mSearchLeagueMatchScoreAdapter == null) {
            //初始化
            val manager: LinearLayoutManager = LinearLayoutManager(activity)
            rvFollow?.layoutManager = manager
            rvFollow?.addItemDecoration(
                KQSpacesItemDecoration(
                    DipPxUtils.dip2px(context, 10f)
                )
            )
            mSearchLeagueMatchScoreAdapter = KQSearchLeagueMatchScoreAdapter(
                mSearchLeagueMatchScoreArr
            )
            mSearchLeagueMatchScoreAdapter?.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Drops rapid repeat taps.
                    if (isFastClick()) {
                        return
                    }
                    val item =
                        mSearchLeagueMatchScoreArr[position]
                    if (mMatchScoreHistoryItemCallback != null) {
                        // Falls back to the short name when the full name is empty.
                        val leageName: String = if (TextUtils.isEmpty(item.nameZh)) {
                            item.shortNameZh
                        } else {
                            item.nameZh
                        }
                        // League rows pass the event id as the third argument and an empty string
                        // as the fourth; team rows below swap these two positions.
                        mMatchScoreHistoryItemCallback?.selectSearch(
                            leageName,
                            item.sportId,
                            item.eventId.toString(),
                            ""
                        )
                    }
                }
            })
            rvFollow?.adapter = mSearchLeagueMatchScoreAdapter
        } else {
            mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Follows the same paging, empty-view and first-result setup rules as searchLeagueMatchScore,
     * using the team list and adapter.
     */
    override fun searchTeamScore(bean: KQLeagueMatchBean) {
        val list = bean.list
        if (page == 1) {
            refreshLayout?.finishRefresh()
            mSearchTeamScoreArr.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }
        if (list.isEmpty() and (page == 1)) {
            rlNothing?.visibility = View.VISIBLE
            return
        } else if (list.isEmpty() and (page > 1)) {
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        } else {
            rlNothing?.visibility = View.GONE
        }
        mSearchTeamScoreArr.addAll(list)
        if (mSearchTeamScoreAdapter == null) {
            //初始化
            val manager: LinearLayoutManager = LinearLayoutManager(activity)
            rvFollow?.layoutManager = manager
            rvFollow?.addItemDecoration(
                KQSpacesItemDecoration(
                    DipPxUtils.dip2px(context, 10f)
                )
            )
            mSearchTeamScoreAdapter = KQSearchTeamScoreAdapter(
                mSearchTeamScoreArr
            )
            mSearchTeamScoreAdapter?.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    if (isFastClick()) {
                        return
                    }
                    val item =
                        mSearchTeamScoreArr[position]
                    if (mMatchScoreHistoryItemCallback != null) {
                        // Same name fallback as for league rows.
                        val leageName: String = if (TextUtils.isEmpty(item.nameZh)) {
                            item.shortNameZh
                        } else {
                            item.nameZh
                        }
                        mMatchScoreHistoryItemCallback?.selectSearch(
                            leageName,
                            item.sportId,
                            "",
                            item.eventId.toString()
                        )
                    }
                }
            })
            rvFollow?.adapter = mSearchTeamScoreAdapter
        } else {
            mSearchTeamScoreAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A new keyword restarts from page 1 with both lists emptied and load-more re-enabled, then
     * fetches right away. Notifying first keeps the adapters from showing rows of the old search.
     */
    fun search(word: String) {
        keyword = word
        page = 1
        mSearchLeagueMatchScoreArr.clear()
        mSearchTeamScoreArr.clear()
        if (mSearchLeagueMatchScoreAdapter != null) {
            mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
        }
        if (mSearchTeamScoreAdapter != null) {
            mSearchTeamScoreAdapter?.notifyDataSetChanged()
        }
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }

    /**
     * Undoes the load-more increment so the next attempt retries the same page; page 1 is never
     * lowered. Both indicators are closed because the handler does not track which one was
     * pending.
     */
    override fun dealDataError(throwable: Throwable) {
        if (page > 1) {
            page--
        }
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
    }

    override fun showMgs(msg: String) {
        // Messages containing "参数" are not shown. They only close the indicators, so they do not
        // leave a spinner running.
        if (msg.contains("参数")) {
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loading hooks are left empty; progress is shown only by the refresh layout.
     */
    override fun finishKqLoading() {
    }

    override fun popKqLoading() {
    }

}

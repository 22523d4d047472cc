/*
 * Shows paged search results for either league-match scores or team scores in one list, with the
 * kind chosen by the "type" argument. A new search, a pull-to-refresh or a load-more goes through
 * loadData, which asks HomePresenter for the current page and keyword. The presenter answers
 * through searchLeagueMatchScore or searchTeamScore. Each of these puts the page into its list,
 * toggles the empty placeholder and creates the adapter on the first non-empty result. The page,
 * the keyword and both lists are shared by all of these paths, and item taps are passed to the
 * registered callback.
 */
package com.welvarix.live.ui.fragment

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
import com.welvarix.live.interfaces.MatchScoreHistoryItemCallback
import com.welvarix.live.model.entity.LeagueMatchBean
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.SearchLeagueMatchScoreAdapter
import com.welvarix.live.ui.adapter.SearchTeamScoreAdapter
import com.welvarix.live.util.SpacesItemDecoration
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

class SearchOtherScoreFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rv_follow)
    var rvFollow: RecyclerView? = null
    var mSearchLeagueMatchScoreAdapter: SearchLeagueMatchScoreAdapter? = null
    var mSearchTeamScoreAdapter: SearchTeamScoreAdapter? = null
    /**
     * The 1-based page of the latest request. Load-more increments it before asking, and it is
     * stepped back when a later page comes back empty or fails, so it rests on the last page that
     * had data.
     */
    var page: Int = 1
    var mSearchLeagueMatchScoreArr: MutableList<LeagueMatchBean.DataBean> = mutableListOf()
    var mSearchTeamScoreArr: MutableList<LeagueMatchBean.DataBean> = mutableListOf()
    /**
     * 1 selects the league-match search and any other value selects the team search; it is read
     * from the arguments in initView.
     */
    var mType = 1
    private var keyword: String = ""
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    var mMatchScoreHistoryItemCallback: MatchScoreHistoryItemCallback? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_search_match_score
    }

    fun setCallback(matchScoreTabCallback: MatchScoreHistoryItemCallback?) {
        this.mMatchScoreHistoryItemCallback = matchScoreTabCallback
    }

    /**
     * The presenter is attached before the listeners are registered, so any refresh or load-more
     * can reach it. The placeholder starts visible because nothing has loaded yet.
     */
    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)

        if (arguments != null) {
            mType = arguments?.getInt("type", 1) ?: 1
        }
        rlNothing?.visibility = View.VISIBLE
        // The page is raised first so loadData asks for the next one, for example 1 becomes 2.
        refreshLayout?.setOnLoadMoreListener { ++page
            loadData() }
        // Both lists are cleared and their adapters notified so stale rows vanish at once.
        // Load-more is re-enabled because an empty later page may have switched it off.
        refreshLayout?.setOnRefreshListener {
            this.page = 1
            mSearchLeagueMatchScoreArr.clear()
            mSearchTeamScoreArr.clear()
            if (mSearchLeagueMatchScoreAdapter != null) {
                mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
            }
            if (mSearchTeamScoreAdapter!=null){
                mSearchTeamScoreAdapter?.notifyDataSetChanged()
            }
            it.setEnableLoadMore(true)
            loadData()
        }
    }

    /**
     * The result arrives later in the callback that matches mType, not as a return value.
     */
    private fun loadData() {
        if (mType == 1) {
            mPresenter?.searchLeagueMatchScore(page, keyword)
        } else {
            mPresenter?.searchTeamScore(page, keyword)
        }
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }


    /**
     * Page 1 means a refresh or a new search, so the list is replaced; any other page ends a
     * load-more and its rows are appended.
     */
    override fun searchLeagueMatchScore(bean: LeagueMatchBean) {
        val roomList = bean.list
        if (page == 1) {
            refreshLayout?.finishRefresh()
            mSearchLeagueMatchScoreArr.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }
        // An empty first page shows the placeholder, and the adapter is notified so the cleared
        // list is drawn.
        if (roomList.isEmpty() and (page == 1)) {
            rlNothing?.visibility = View.VISIBLE
            if (mSearchLeagueMatchScoreAdapter != null) {
                mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
            }
            return
        }
        // An empty later page rolls the page back (3 becomes 2) and disables load-more until the
        // next refresh or search.
        if (roomList.isEmpty() && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        rlNothing?.visibility = View.GONE
        mSearchLeagueMatchScoreArr.addAll(roomList)
        // The layout manager, the 10dp spacing and the adapter are set up only once, on the first
        // non-empty result; later results only notify.
        if (mSearchLeagueMatchScoreAdapter == null) {
            val layoutManager = LinearLayoutManager(activity);
            rvFollow?.setLayoutManager(layoutManager);
            rvFollow?.addItemDecoration(
                SpacesItemDecoration(
                    DipPxUtils.dip2px(
                        context,
                        10f
                    )
                )
            )
            mSearchLeagueMatchScoreAdapter = SearchLeagueMatchScoreAdapter(mSearchLeagueMatchScoreArr)
            mSearchLeagueMatchScoreAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?, position: Int
                ) {
                    // Repeated quick taps are ignored.
                    if (isFastClick()) {
                        return;
                    }
                    val bean: LeagueMatchBean.DataBean =
                        mSearchLeagueMatchScoreArr.get(position)
                    if (mMatchScoreHistoryItemCallback != null) {
                        // League results pass the eventId as the second argument and leave the
                        // third empty; the team variant below swaps these positions.
                        mMatchScoreHistoryItemCallback?.selectSearch(
                            bean.sportId,
                            bean.eventId.toString(), ""
                        )
                    }
                }
            })
            rvFollow?.setAdapter(mSearchLeagueMatchScoreAdapter)
        } else {
            mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Mirrors searchLeagueMatchScore for the team list, with the same paging and placeholder
     * rules.
     */
    override fun searchTeamScore(bean: LeagueMatchBean) {
        val roomList = bean.list
        if (page == 1) {
            refreshLayout?.finishRefresh()
            mSearchTeamScoreArr.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }
        // Here the adapter is not notified before returning, unlike in the league variant.
        if (roomList.isEmpty() and (page == 1)) {
            rlNothing?.visibility = View.VISIBLE
            return
        }
        if (roomList.isEmpty() && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        rlNothing?.visibility = View.GONE
        mSearchTeamScoreArr.addAll(roomList)
        if (mSearchTeamScoreAdapter == null) {
            val layoutManager = LinearLayoutManager(activity);
            rvFollow?.setLayoutManager(layoutManager);
            rvFollow?.addItemDecoration(
                SpacesItemDecoration(
                    DipPxUtils.dip2px(
                        context,
                        10f
                    )
                )
            )
            mSearchTeamScoreAdapter = SearchTeamScoreAdapter(mSearchTeamScoreArr)
            mSearchTeamScoreAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?, position: Int
                ) {
                    if (isFastClick()) {
                        return;
                    }
                    val bean: LeagueMatchBean.DataBean =
                        mSearchTeamScoreArr.get(position)
                    if (mMatchScoreHistoryItemCallback != null) {
                        mMatchScoreHistoryItemCallback?.selectSearch(
                            bean.sportId,
                            "", bean.eventId.toString()
                        )
                    }
                }
            })
            rvFollow?.setAdapter(mSearchTeamScoreAdapter)

        } else {
            mSearchTeamScoreAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * A new keyword restarts at page 1 and clears both lists whatever the type, then load-more is
     * re-enabled before the fetch.
     */
    fun search(word: String) {
        this.keyword = word
        page =1
        mSearchLeagueMatchScoreArr.clear()
        mSearchTeamScoreArr.clear()

        if (mSearchLeagueMatchScoreAdapter != null) {
            mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
        }
        if (mSearchTeamScoreAdapter!=null){
            mSearchTeamScoreAdapter?.notifyDataSetChanged()
        }
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }

    /**
     * Stepping the page back lets the next load-more request the failed page again. Both
     * indicators are finished because either could be in progress.
     */
    override fun onError(throwable: Throwable) {
        if (page > 1) {
            page--
        }
        refreshLayout?.finishLoadMore(true)//传入false表示加载失败
        refreshLayout?.finishRefresh(true)//传入false表示刷新失败
    }

    /**
     * A message containing "参数" only stops the refresh and load-more indicators, with no toast;
     * any other message is shown as a long toast.
     */
    override fun showMgs(msg: String) {
        if (msg.contains("参数")) {
            refreshLayout?.finishLoadMore(true)//传入false表示加载失败
            refreshLayout?.finishRefresh(true)//传入false表示刷新失败
            return
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}

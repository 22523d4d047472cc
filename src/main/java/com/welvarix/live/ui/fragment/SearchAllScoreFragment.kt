/*
 * Shows score search results in three sections (matches, leagues and teams), each with its own
 * RecyclerView, backing list and adapter. initView attaches a HomePresenter, shows the empty view
 * and wires the three lists. search sends the keyword to the presenter, whose result arrives in
 * searchAllMatchScore, which refills the lists and switches section visibility. The "more" links
 * pass a section index to a MatchScoreTabCallback, and league or team row taps pass ids to a
 * MatchScoreHistoryItemCallback; the host supplies both through the overloaded setCallback.
 */
package com.welvarix.live.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.interfaces.MatchScoreHistoryItemCallback
import com.welvarix.live.interfaces.MatchScoreTabCallback
import com.welvarix.live.model.entity.LeagueMatchBean
import com.welvarix.live.model.entity.MatchList
import com.welvarix.live.model.entity.SearchAllMatchScoreBean
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.SearchLeagueMatchScoreAdapter
import com.welvarix.live.ui.adapter.SearchMatchScoreAdapter
import com.welvarix.live.ui.adapter.SearchTeamScoreAdapter

class SearchAllScoreFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {
    @JvmField
    @BindView(R.id.rv_match)
    var mRvMatch: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_league_match)
    var mRvLeaueMatch: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_team)
    var mRvTeam: RecyclerView? = null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.lin_match)
    var mLinMatch: LinearLayout? = null

    @JvmField
    @BindView(R.id.lin_league_match)
    var mLinLeaueMatch: LinearLayout? = null

    @JvmField
    @BindView(R.id.lin_team)
    var mLinTeam: LinearLayout? = null

    /**
     * Written by setKeyword and by search, but only search sends it to the presenter, so
     * setKeyword alone starts no query.
     */
    private var keyword: String = ""
    var mSearchMatchScoreAdapter: SearchMatchScoreAdapter? = null
    var mSearchLeagueMatchScoreAdapter: SearchLeagueMatchScoreAdapter? = null
    var mSearchTeamScoreAdapter: SearchTeamScoreAdapter? = null
    /**
     * Handed to the match adapter when it is created and refilled in place, never reassigned, so
     * the reference given to the adapter stays the one being updated.
     */
    var mSearchMatchScoreArr: MutableList<MatchList> = arrayListOf()
    /**
     * League and team rows share the element type; their click handlers read sportId and eventId
     * from these lists by position.
     */
    var mSearchLeagueMatchScoreArr: MutableList<LeagueMatchBean.DataBean> = arrayListOf()
    var mSearchTeamScoreArr: MutableList<LeagueMatchBean.DataBean> = arrayListOf()
    var mMatchScoreTabCallback: MatchScoreTabCallback? = null
    var mMatchScoreHistoryItemCallback: MatchScoreHistoryItemCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_all_score
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * The two overloads differ only in parameter type, so the argument's static type picks the
     * field; a bare null literal would be ambiguous and not compile.
     */
    fun setCallback(matchScoreTabCallback: MatchScoreTabCallback?) {
        this.mMatchScoreTabCallback = matchScoreTabCallback
    }

    fun setCallback(matchScoreTabCallback: MatchScoreHistoryItemCallback?) {
        this.mMatchScoreHistoryItemCallback = matchScoreTabCallback
    }

    override fun initView(view: View) {
        // search calls the presenter through a safe call, so a query issued while mPresenter is
        // null is silently skipped.
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)

        // The empty view stays visible until searchAllMatchScore finds a non-empty section.
        rlNothing?.visibility = View.VISIBLE
        initMatchList()
        initLeagueMatchList()
        initTeamList()
    }

    @OnClick(R.id.tv_match_more, R.id.tv_league_match_more, R.id.tv_team_more)
    fun onViewClick(view: View) {
        when (view.id) {
            // Indices follow the sections' order on screen: 1 for matches, 2 for leagues, 3 for
            // teams.
            R.id.tv_match_more -> mMatchScoreTabCallback?.selectedTab(1)
            R.id.tv_league_match_more -> mMatchScoreTabCallback?.selectedTab(2)
            R.id.tv_team_more -> mMatchScoreTabCallback?.selectedTab(3)
        }
    }

    override fun onError(throwable: Throwable) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    private fun initMatchList() {
        // The adapter is created only once; on a later initView it is reattached to the new view and
        // the data is refreshed. Match items get a layout manager in each branch, unlike the other two
        // lists, which set one before the check.
        if (mSearchMatchScoreAdapter == null) {
            mRvMatch?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mSearchMatchScoreAdapter = SearchMatchScoreAdapter(mSearchMatchScoreArr)
            // Match items have no click action
            mSearchMatchScoreAdapter?.setOnItemClickListener { adapter, view, position ->
            }
            mRvMatch?.adapter = mSearchMatchScoreAdapter
        } else {
            mRvMatch?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mRvMatch?.adapter = mSearchMatchScoreAdapter
            mSearchMatchScoreAdapter?.notifyDataSetChanged()
        }
    }

    private fun initLeagueMatchList() {
        mRvLeaueMatch?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        if (mSearchLeagueMatchScoreAdapter == null) {
            mSearchLeagueMatchScoreAdapter = SearchLeagueMatchScoreAdapter(mSearchLeagueMatchScoreArr)
            mSearchLeagueMatchScoreAdapter?.setOnItemClickListener { adapter, view, position ->
                if (isFastClick()) {
                    return@setOnItemClickListener
                }
                // position indexes the list directly, so it matches only while the adapter is
                // showing this list's current contents.
                val item = mSearchLeagueMatchScoreArr.get(position)
                // League rows put eventId in the second slot and leave the third empty; team rows
                // do the reverse. For example, eventId 42 gives (sportId, "42", "") here and
                // (sportId, "", "42") for a team.
                mMatchScoreHistoryItemCallback?.selectSearch(item.sportId,item.eventId.toString(),"")
            }
            mRvLeaueMatch?.adapter = mSearchLeagueMatchScoreAdapter
        } else {
            mRvLeaueMatch?.adapter = mSearchLeagueMatchScoreAdapter
            mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
        }
    }

    private fun initTeamList() {
        mRvTeam?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        if (mSearchTeamScoreAdapter == null) {
            mSearchTeamScoreAdapter = SearchTeamScoreAdapter(mSearchTeamScoreArr)
            mSearchTeamScoreAdapter?.setOnItemClickListener { adapter, view, position ->
                if (isFastClick()) {
                    return@setOnItemClickListener
                }
                val item = mSearchTeamScoreArr.get(position)
                mMatchScoreHistoryItemCallback?.selectSearch(item.sportId,"",item.eventId.toString())
            }
            mRvTeam?.adapter = mSearchTeamScoreAdapter
        } else {
            mRvTeam?.adapter = mSearchTeamScoreAdapter
            mSearchTeamScoreAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The result comes back asynchronously through searchAllMatchScore, not as a return value.
     */
    fun search(word: String) {
        keyword = word
        mPresenter?.searchAllMatchScore(keyword)
    }

    override fun searchAllMatchScore(data: SearchAllMatchScoreBean) {
        // An empty section hides only that section's block and leaves its old rows in place;
        // rlNothing is shown first and hidden again by any non-empty section, so a search with no
        // results shows the empty view.
        rlNothing?.visibility = View.VISIBLE
        // Each section list must be non-null; a null one throws NullPointerException here, and the
        // sections after it are not updated.
        if (data.matches!!.size == 0) {
            mLinMatch?.visibility = View.GONE
        } else {
            mLinMatch?.visibility = View.VISIBLE
            rlNothing?.visibility = View.GONE
            // Clearing before addAll makes a new result replace the old rows instead of appending
            // to them.
            mSearchMatchScoreArr.clear()
            mSearchMatchScoreArr.addAll(data.matches)
            mSearchMatchScoreAdapter?.notifyDataSetChanged()
        }
        if (data.events!!.size == 0) {
            mLinLeaueMatch?.visibility = View.GONE
        } else {
            mLinLeaueMatch?.visibility = View.VISIBLE
            rlNothing?.visibility = View.GONE
            mSearchLeagueMatchScoreArr.clear()
            mSearchLeagueMatchScoreArr.addAll(data.events)
            mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
        }
        // Example: 2 matches, 0 events and 0 teams leaves only the match block visible and
        // rlNothing hidden, while the league and team blocks are set to GONE.
        if (data.teams!!.size == 0) {
            mLinTeam?.visibility = View.GONE
        } else {
            mLinTeam?.visibility = View.VISIBLE
            rlNothing?.visibility = View.GONE
            mSearchTeamScoreArr.clear()
            mSearchTeamScoreArr.addAll(data.teams)
            mSearchTeamScoreAdapter?.notifyDataSetChanged()
        }
    }
}

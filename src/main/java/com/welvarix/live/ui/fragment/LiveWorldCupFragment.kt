/*
 * Shows a World Cup screen with three sections: a match list split into date tabs, group points
 * tables, and team stat rankings. All three are filled from one home response requested through
 * WorldCupPresenter. initView attaches the presenter and builds the adapters before the first
 * request, so the getHome and getWorldCupMatch callbacks have adapters to notify. Each adapter is
 * given a list that this fragment owns, and the code only clears and refills those lists in place
 * before calling notifyDataSetChanged. Maps keyed by date, group name or stat key hold all rows,
 * and a tab click copies the chosen entry into the shown list.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.WorldCupContract
import com.welvarix.live.interfaces.KQCommonCallback
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.PointTabBean
import com.welvarix.live.model.entity.PointsleaderboardBean
import com.welvarix.live.model.entity.StateClickBean
import com.welvarix.live.model.entity.StateDataBean
import com.welvarix.live.model.entity.TeamStandingBean
import com.welvarix.live.model.entity.TimeClickBean
import com.welvarix.live.model.entity.WorldCupHomeBean
import com.welvarix.live.model.entity.WorldCupMatchList
import com.welvarix.live.presenter.WorldCupPresenter
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.act.WorldCupTeamInfoActivity
import com.welvarix.live.ui.adapter.WorldCupGroupDataAdapter
import com.welvarix.live.ui.adapter.WorldCupLiveMatchAdapter
import com.welvarix.live.ui.adapter.WorldCupMatchTabAdapter
import com.welvarix.live.ui.adapter.WorldCupRankingTabAdapter
import com.welvarix.live.ui.adapter.WorldCupStateDataAdapter
import com.welvarix.live.ui.adapter.WorldCupTeamStandingTabAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.widget.Dialogs
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class LiveWorldCupFragment : KQBaseMvpFragment<WorldCupPresenter>(),WorldCupContract.View {
    /**
     * Page number sent with each date request. The refresh listener resets it to 1, and nothing
     * shown here changes it otherwise.
     */
    private var mPage = 1

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_ranking_data)
    var rvRankingData: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_ranking_tab)
    var rvRankingTab: RecyclerView? = null

    var mWorldCupRankingTabAdapter: WorldCupRankingTabAdapter? = null

    /**
     * Ranking tabs, one per distinct group name, in the order the groups first appear. The ranking
     * tab adapter holds this same list instance.
     */
    var mTabs: ArrayList<PointTabBean> = ArrayList()
    /**
     * All ranking rows grouped by group_name. dealRankingData rebuilds it for every non-empty
     * table.
     */
    var mTabDataMap: HashMap<String?, ArrayList<PointsleaderboardBean?>?> = HashMap()
    /**
     * Rows of the selected group. The group data adapter shares this instance, so it is refilled
     * with clear and addAll and never reassigned.
     */
    var mTabDataList: ArrayList<PointsleaderboardBean?> = ArrayList()
    /**
     * Distinct group names in the order seen, used to skip repeated groups while building tabs and
     * to find the first group.
     */
    var mGroups: ArrayList<String> = ArrayList()

    private var dialog: Dialog? = null

    @JvmField
    @BindView(R.id.tv_group_name)
    var tvGroupName: TextView? = null
    /**
     * Selected ranking tab. Its flag is cleared before another tab is marked, so only one tab is
     * selected at a time.
     */
    private var mCurrentTab: PointTabBean? = null

    private var mCommonCallback: KQCommonCallback<String>? = null

    @JvmField
    @BindView(R.id.rv_teamstanding_tab)
    var rvTeamstandingTab: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_teamstanding_data)
    var rvTeamstandingData: RecyclerView? = null

    private var mWorldCupTeamStandingTabAdapter:WorldCupTeamStandingTabAdapter ?= null
    var mWorldCupGroupDataAdapter:WorldCupGroupDataAdapter ?= null

    /**
     * Stat tabs built from stat_fields. Each tab's key selects its rows in stateDataMap.
     */
    var stateClickBeans:ArrayList<StateClickBean> = ArrayList()
    private var mCurrentStateClickBean:StateClickBean ?= null

    @JvmField
    @BindView(R.id.iv_empty)
    var ivEmpty: ImageView? = null

    @JvmField
    @BindView(R.id.rv_match_tab)
    var rvMatchTab: RecyclerView? = null

    @JvmField
    @BindView(R.id.rv_match_data)
    var rvMatchData: RecyclerView? = null

    /**
     * Rows shown for the selected stat tab, shared with the state data adapter.
     */
    var stateDataBeans:ArrayList<StateDataBean> = ArrayList()
    /**
     * Rows for each stat key, each row pairing a stat entry with the team it refers to.
     */
    var stateDataMap:HashMap<String?, ArrayList<StateDataBean> ?> = HashMap()

    /**
     * Date tabs, one for each date string from the home response that parses.
     */
    var mTimeClickBeans:ArrayList<TimeClickBean> = ArrayList()
    /**
     * Matches currently shown, shared with the live match adapter.
     */
    var mCurrentMatchList:ArrayList<KQMatchList> = ArrayList()
    /**
     * Match rows keyed by date string. A date gets an entry only after a non-empty list for it
     * arrives, so tapping a date that returned nothing sends a new request each time.
     */
    var mMatchListMap:HashMap<String?, ArrayList<KQMatchList>?> = HashMap()


    private var mWorldCupLiveMatchAdapter: WorldCupLiveMatchAdapter ?= null
    private var mStateDataAdapter: WorldCupStateDataAdapter ?= null
    var mWorldCupMatchTabAdapter:WorldCupMatchTabAdapter ?= null
    /**
     * Selected date tab. Its date is the key for both requests and the cache, and it is checked
     * against the date of each incoming page.
     */
    private var mCurrentSTimeClickBean:TimeClickBean ?= null

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_world_cup
    }


    /**
     * The presenter must be attached before initData, which calls it through loadData. The init
     * methods before it only wire views and adapters.
     */
    override fun initView(view: View) {
        mPresenter = WorldCupPresenter()
        mPresenter?.attachView(this)
        initRefresh()
        initMatch()
        initRanking()
        initTeamStanding()
        initData()
    }


    private fun initRefresh(){
        if(null != refreshLayout){
            // Pull to refresh reloads the whole home response, not only the selected date. It also
            // switches load more back on after initData turned it off.
            refreshLayout!!.setOnRefreshListener(object :OnRefreshListener{
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    refreshlayout.setEnableLoadMore(true)
                    mPage = 1
                    loadData()
                }

            })
        }
    }

    private fun initMatch(){
        // The adapter is null when the fragment has no context, and the ?. calls on it below then
        // do nothing.
        mWorldCupMatchTabAdapter = context?.let { WorldCupMatchTabAdapter(it,mTimeClickBeans) }

        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvMatchTab?.layoutManager = manager
        rvMatchTab?.adapter = mWorldCupMatchTabAdapter
        mWorldCupMatchTabAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                // Clears the old tab's flag before marking the tapped one; a single notify then
                // redraws both tabs.
                mCurrentSTimeClickBean?.selected = false
                mCurrentSTimeClickBean = mTimeClickBeans.get(i)
                mCurrentSTimeClickBean?.selected = true
                mWorldCupMatchTabAdapter?.notifyDataSetChanged()

                // use the cached matches of this date, otherwise request them
                if(mMatchListMap.containsKey(mCurrentSTimeClickBean?.date)){
                    mCurrentMatchList.clear()
                    val list:ArrayList<KQMatchList> ?= mMatchListMap[mCurrentSTimeClickBean?.date]

                    if(list != null){
                        mCurrentMatchList.addAll(list)
                    }

                    if (mCurrentMatchList.size == 0) {
                        ivEmpty?.visibility = View.VISIBLE
                        rvMatchData?.visibility = View.GONE
                    } else {
                        ivEmpty?.visibility = View.GONE
                        rvMatchData?.visibility = View.VISIBLE
                        mWorldCupLiveMatchAdapter?.notifyDataSetChanged()
                    }


                }else{
                    // Asks for page mPage of the selected date; the other arguments are fixed. The
                    // result arrives in getWorldCupMatch, which compares its date with the
                    // selection made here.
                    mPresenter?.getWorldCupMatch(mPage,
                        mCurrentSTimeClickBean?.date,
                        40,
                        "1",
                        "0",
                        "asc",
                        "",
                        "0",
                        "1")
                }
            }

        })

        // The adapter shares mCurrentMatchList, so later updates refill that list instead of
        // replacing it.
        mWorldCupLiveMatchAdapter = WorldCupLiveMatchAdapter(mCurrentMatchList)
        val manager1 = LinearLayoutManager(context)
        rvMatchData?.layoutManager = manager1
        rvMatchData?.adapter = mWorldCupLiveMatchAdapter
        mWorldCupLiveMatchAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                baseQuickAdapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Returns early when isFastClick reports true, so repeated taps open no second
                // screen.
                if(isFastClick()) return

                // Details open only when visitorIsLogin returns true; otherwise the tap does
                // nothing.
                if(KQMyUserInstance.getInstance()?.visitorIsLogin() == true){
                    val matchList: KQMatchList = mCurrentMatchList.get(position)
                    // The flag is set on the row object itself. The cached list for the date holds
                    // the same object, so it keeps the flag too.
                    matchList.isWorldCup = true
                    // The room id is the row id with a prefix; for example, id 57 gives
                    // "matchroom_57".
                    startActivity(
                        Intent(context, KQMatchInfoActivity::class.java)
                            .putExtra(
                                "matchroomID",
                                "matchroom_" + mCurrentMatchList.get(
                                    position
                                ).id
                            )
                            .putExtra("KQMatchList", matchList)
                    )
                }

            }

        })
    }

    private fun initTeamStanding(){
        mWorldCupTeamStandingTabAdapter = context?.let { WorldCupTeamStandingTabAdapter(it,stateClickBeans) }

        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvTeamstandingTab?.layoutManager = manager
        rvTeamstandingTab?.adapter = mWorldCupTeamStandingTabAdapter
        mWorldCupTeamStandingTabAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                // Same selection pattern as the date tabs: deselect the old tab, mark the new one,
                // redraw.
                mCurrentStateClickBean?.selected = false
                mCurrentStateClickBean = stateClickBeans.get(i)
                mCurrentStateClickBean?.selected = true
                mWorldCupTeamStandingTabAdapter?.notifyDataSetChanged()

                // A key with no entry in stateDataMap leaves the list empty.
                stateDataBeans.clear()
                val list:ArrayList<StateDataBean> ?= stateDataMap[mCurrentStateClickBean?.key]
                if(list != null){
                    stateDataBeans.addAll(list)
                }
                mStateDataAdapter?.notifyDataSetChanged()
            }

        })


        // Shares stateDataBeans, which dealTeamStandingData and the tab click refill in place.
        mStateDataAdapter = context?.let { WorldCupStateDataAdapter(it,stateDataBeans) }
        val manager1 = LinearLayoutManager(context)
        rvTeamstandingData?.layoutManager = manager1
        rvTeamstandingData?.adapter = mStateDataAdapter
        mStateDataAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                val stateDataBean = stateDataBeans.get(i)
                // Rows whose team was not found in the teams map carry a null teamBean, and
                // tapping them opens nothing.
                val teamBean :TeamStandingBean.TeamBean= stateDataBean.teamBean ?: return
                // Copies team_id from the stat row onto the TeamBean before putting it in the
                // Intent. That TeamBean is the object held in the teams map, not a copy.
                teamBean.team_id = stateDataBean.stateBean.team_id

                startActivity(Intent(context,WorldCupTeamInfoActivity::class.java).putExtra(
                    "TEAM_BEAN",teamBean))
            }

        })
    }

    private fun initData() {
        if (null != refreshLayout) {
            // Load more starts off; the refresh listener switches it on.
            refreshLayout!!.setEnableLoadMore(false)
        }

        loadData()
    }

    private fun loadData() {
        // The home request refreshes all three sections. Pages for other dates come through
        // getWorldCupMatch instead.
        mPresenter?.getHome()
    }

    override fun getWorldCupMatch(bean: WorldCupMatchList?) {
        // Skipped once the host activity is gone or finishing, so a late response touches no
        // views.
        if (activity != null && !activity!!.isFinishing) {
            // Ends the pull-to-refresh animation whichever branch follows.
            refreshLayout?.finishRefresh(true)

            // A page for a date that is no longer selected is only cached, under its own date.
            if (bean != null && bean.date != (mCurrentSTimeClickBean?.date ?: "")) {
                if (bean.list?.isNotEmpty() == true) mMatchListMap[bean.date] = (mMatchListMap[bean.date] ?: ArrayList()).apply { addAll(bean.list) }
                return
            }

            // A null bean, or one with a null or empty list, falls through to the empty image.
            if (bean != null && bean.list != null && bean.list.size != 0) {
                ivEmpty?.visibility = View.GONE
                rvMatchData?.visibility = View.VISIBLE

                // The cache key is the selected date, the one this page was asked for; a date is ""
                // when nothing is selected.
                val date: String = mCurrentSTimeClickBean?.date ?: ""
                mCurrentMatchList.clear()
                mCurrentMatchList.addAll(bean.list)

                // The page is appended to any list already cached under the date, while the
                // visible list holds only this page.
                val list: ArrayList<KQMatchList> ?= if(mMatchListMap.containsKey(date)) mMatchListMap[date] else ArrayList()
                list?.addAll(mCurrentMatchList)
                mMatchListMap[date] = list
                mWorldCupLiveMatchAdapter?.notifyDataSetChanged()
                return
            }

            ivEmpty?.visibility = View.VISIBLE
            rvMatchData?.visibility = View.GONE
        }
    }

    private fun initRanking(){
        val manager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        mWorldCupRankingTabAdapter = context?.let { WorldCupRankingTabAdapter(it,mTabs) }
        rvRankingTab?.layoutManager = manager
        rvRankingTab?.adapter = mWorldCupRankingTabAdapter
        mWorldCupRankingTabAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                mCurrentTab?.isSelected = false
                mCurrentTab = mTabs[i]
                mCurrentTab?.isSelected = true
                mWorldCupRankingTabAdapter?.notifyDataSetChanged()

                // Shows the group name followed by 组; for example, "A" becomes "A组".
                tvGroupName?.text = String.format("%s组",mCurrentTab?.name)

                mTabDataList.clear()
                // A group with no entry in the map leaves the table empty.
                val list:ArrayList<PointsleaderboardBean ?> ?= mTabDataMap[mCurrentTab?.name]
                if(list != null){
                    mTabDataList.addAll(list)
                }

                mWorldCupGroupDataAdapter?.notifyDataSetChanged()
            }

        })


        val manager1 = LinearLayoutManager(context)
        // Casts the same instance, so the adapter still sees the in-place refills of mTabDataList.
        mWorldCupGroupDataAdapter = WorldCupGroupDataAdapter(mTabDataList as List<PointsleaderboardBean>)
        rvRankingData?.layoutManager = manager1
        rvRankingData?.adapter = mWorldCupGroupDataAdapter
    }

    /**
     * Returns early on a null or empty table, keeping the previous tabs and rows. Each row must be
     * non-null, because the !! checks throw a NullPointerException on a null row.
     */
    private fun dealRankingData(result: ArrayList<PointsleaderboardBean?>?) {
        if (result == null || result.size == 0) {
            return
        }

        mTabs.clear()
        mGroups.clear()
        mTabDataMap.clear()

        // For rows with groups A, A, B: the tabs become A (selected) and B, the map holds A with
        // two rows and B with one, and A's rows are shown.
        for (k in result.indices) {
            if (!mGroups.contains(result[k]!!.group_name)) {
                mGroups.add(result[k]!!.group_name)

                // The first row's group is always new because mGroups was just cleared, so the
                // first tab is the one selected.
                if (k == 0) {
                    tvGroupName?.text = String.format("%s组", result[k]!!.group_name)
                    mCurrentTab = PointTabBean(result[k]!!.group_name,true)
                    mTabs.add(mCurrentTab!!)
                } else {
                    mTabs.add(PointTabBean(result[k]!!.group_name,false))
                }
            }

            // Rows are appended in table order, so each group keeps the order the table gave.
            if (mTabDataMap.containsKey(result[k]!!.group_name)) {
                mTabDataMap[result[k]!!.group_name]?.add(result[k])
            } else {
                val list = ArrayList<PointsleaderboardBean?>()
                list.add(result[k])
                mTabDataMap[result[k]!!.group_name] = list
            }
        }

        // Fills the shown rows from the first group, which matches the tab selected above.
        if(mGroups.size != 0){
            mTabDataList.clear()
            val list:ArrayList<PointsleaderboardBean ?> ?= mTabDataMap[mGroups.get(0)]
            if(list != null){
                mTabDataList.addAll(list)
            }
        }

        mWorldCupRankingTabAdapter?.notifyDataSetChanged()
        mWorldCupGroupDataAdapter?.notifyDataSetChanged()
    }

    override fun showLoading() {
        // Dismisses any earlier dialog before creating a new one, so repeated calls do not leave
        // an older dialog showing.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        // Also ends pull-to-refresh, so the animation stops whenever loading ends.
        refreshLayout?.finishRefresh(true)

        if (null != dialog) {
            if (null != dialog) {
                dialog?.dismiss()
            }
        }
    }

    override fun onError(throwable: Throwable) {
    }

    @Suppress("UNCHECKED_CAST")
    fun setCommonCallback(commonCallback:KQCommonCallback<*>?){
        // The cast only checks that the object is a KQCommonCallback; its type argument is not
        // checked at runtime. A callback expecting another type fails only when it uses the String
        // it receives.
        this.mCommonCallback = commonCallback as KQCommonCallback<String>?
    }

    @OnClick(
        R.id.ll_team_standing,
        R.id.cl_team_standing,
        R.id.cl_ranking,
        R.id.ll_ranking,
        R.id.ll_sorce,
        R.id.cl_match,
        R.id.iv_qizi_port,
        R.id.cl_quzi
    )
    fun onClick(view: View) {
        // Each label string is sent by two different view ids. Nothing happens when no callback
        // has been set.
        when (view.id) {
            R.id.ll_team_standing->{
                if(null != mCommonCallback){
                    mCommonCallback?.callback("球队榜")
                }
            }

            R.id.cl_team_standing->{
                if(null != mCommonCallback){
                    mCommonCallback?.callback("球队榜")
                }
            }

            R.id.cl_ranking->{
                if(null != mCommonCallback){
                    mCommonCallback?.callback("积分榜")
                }
            }

            R.id.ll_ranking->{
                if(null != mCommonCallback){
                    mCommonCallback?.callback("积分榜")
                }
            }

            R.id.ll_sorce -> {
                if(null != mCommonCallback){
                    mCommonCallback?.callback("赛程")
                }
            }

            R.id.cl_match->{
                if(null != mCommonCallback){
                    mCommonCallback?.callback("赛程")
                }
            }

            R.id.iv_qizi_port -> {
                if(null != mCommonCallback){
                    mCommonCallback?.callback("竞猜")
                }
            }

            R.id.cl_quzi->{
                if(null != mCommonCallback){
                    mCommonCallback?.callback("竞猜")
                }
            }
        }
    }



    override fun getHome(homebean: WorldCupHomeBean?) {
        if (activity != null && !activity!!.isFinishing) {
            if(homebean == null) return

            // Each section is updated only when its part of the response is present. A missing
            // part leaves that section showing what it had.
            if(null != homebean.matches_dates){
                dealMatchData(homebean.matches_dates,homebean.matches)
            }

            if(null != homebean.table){
                dealRankingData(homebean.table)
            }

            if(null != homebean.team_stats){
                dealTeamStandingData(homebean.team_stats)
            }
        }
    }

    /**
     * Rebuilds the date tabs and the cache from scratch and selects the first date that parses.
     * The home response's matches are filed under that date only.
     */
    private fun dealMatchData(matches_dates: ArrayList<String>?,matchLists:ArrayList<KQMatchList> ?) {
        var index = 0
        // Each date string must match this pattern. Its parsed time in milliseconds goes into the
        // tab along with the original string.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        mTimeClickBeans.clear()
        mMatchListMap.clear()
        // getHome checks matches_dates for null before calling, which the !! here relies on.
        for (date in matches_dates!!){
            try {
                val dt: Date = sdf.parse(date)
                // index goes up only when the first date is handled. If a date before it fails to
                // parse, the next one that parses becomes the selected date.
                if(index == 0){
                    mCurrentSTimeClickBean = TimeClickBean(true,dt.time,date)
                    mTimeClickBeans.add(mCurrentSTimeClickBean!!)

                    index ++

                    if(matchLists != null&& matchLists.size != 0){
                        mCurrentMatchList.clear()
                        mCurrentMatchList.addAll(matchLists)

                        var list: ArrayList<KQMatchList> ?= if(mMatchListMap.containsKey(date)) mMatchListMap[date] else ArrayList()
                        list?.addAll(mCurrentMatchList)
                        mMatchListMap[date] = list
                    }
                }else{
                    mTimeClickBeans.add(TimeClickBean(false,dt.time,date))
                }
            } catch (e: ParseException) {
                // A date that fails to parse is logged and gets no tab.
                e.printStackTrace()
            }
        }

        mWorldCupMatchTabAdapter?.notifyDataSetChanged()
        // Shows the empty image or the list depending on what mCurrentMatchList holds once the
        // loop ends.
        if (mCurrentMatchList.size == 0) {
            ivEmpty?.visibility = View.VISIBLE
            rvMatchData?.visibility = View.GONE
        } else {
            ivEmpty?.visibility = View.GONE
            rvMatchData?.visibility = View.VISIBLE
            mWorldCupLiveMatchAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds stat tabs from stat_fields and fills each stat key's rows from stats, looking up each
     * row's team in teams. The first tab is selected and its rows are shown.
     */
    private fun dealTeamStandingData(team_stats: TeamStandingBean?) {
        if(null == team_stats) return

        val stats:HashMap<String,ArrayList<TeamStandingBean.StateBean>> = team_stats.stats
        val stat_fields:HashMap<String,String> = team_stats!!.stat_fields
        val teams:HashMap<String, TeamStandingBean.TeamBean> = team_stats!!.teams

        stateClickBeans.clear()
        stateDataMap.clear()
        // stat_fields maps each stat key to its display value; each tab stores both, starting
        // unselected.
        for((key,value) in stat_fields){
            stateClickBeans.add(StateClickBean(false,value,key))
        }

        // HashMap iteration order is not defined, so the tab order, and which tab ends up first
        // and selected after the reverse, follows the map's internal order.
        stateClickBeans.reverse()
        if(stateClickBeans.size >0){
            mCurrentStateClickBean = stateClickBeans.get(0)
            mCurrentStateClickBean?.selected = true
        }
        mWorldCupTeamStandingTabAdapter?.notifyDataSetChanged()


        // A stats key with no matching stat_fields key still gets rows, but no tab can show them.
        for((key,value) in stats){
            var list:ArrayList<StateDataBean> ?= null
            if(stateDataMap.containsKey(key)){
                list = stateDataMap.get(key)
            }else{
                list = ArrayList()
                stateDataMap.put(key,list)
            }

            for(v in value){
                // HashMap.get returns null for an unknown team_id, so that row gets a null
                // teamBean.
                val teamBean = teams.get(v.team_id)
                list?.add(StateDataBean(v,teamBean))
            }
        }

        // Shows the rows of the tab selected above. A key with no rows leaves the list empty.
        if(null != mCurrentStateClickBean){
            stateDataBeans.clear()
            val list:ArrayList<StateDataBean> ?= stateDataMap[mCurrentStateClickBean?.key]
            if(list != null){
                stateDataBeans.addAll(list)
            }
            mStateDataAdapter?.notifyDataSetChanged()
        }
    }
}

/*
 * Shows one combined search page for match scores: matches, finished playback matches, leagues and
 * teams, plus a saved search history and hot tags. search(word) stores the keyword in history and
 * asks the presenter for results, which return through searchAllMatchScore and refill the lists
 * the adapters were built on. Attend toggling runs in two steps: a row click stores attend_id,
 * attend_type and isfinish and calls presenter.attentMatch, and the attentMatch reply patches that
 * row and posts KQAttendChangeEvent. This fragment also receives that event and repeats the
 * search. initKqView must run first, since it creates the presenter and the adapters that later
 * calls use.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.eventbus.KQAttendChangeEvent
import com.welvarix.live.interfaces.KQMatchScoreHistoryItemCallback
import com.welvarix.live.interfaces.KQMatchScoreTabCallback
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQLeagueMatchBean
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQRaceBean
import com.welvarix.live.model.entity.KQRaceTagBean
import com.welvarix.live.model.entity.KQSearchAllMatchScoreBean
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.adapter.KQMatchAdapter
import com.welvarix.live.ui.adapter.KQSearchLeagueMatchScoreAdapter
import com.welvarix.live.ui.adapter.KQSearchScoreHistoryAdapter
import com.welvarix.live.ui.adapter.KQSearchScoreRaceHotAdapter
import com.welvarix.live.ui.adapter.KQSearchTeamScoreAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 赛事即分比分-搜索-综合列表
 */
class KQSearchAllScoreFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    /**
     * Set through setCallback; receives keyword updates from history and hot-tag taps, and tab
     * switches 1, 2 and 3 from the three "more" buttons.
     */
    var mMatchScoreTabCallback: KQMatchScoreTabCallback? = null
    /**
     * Receives league and team row selections through selectSearch; while null, those row clicks
     * do nothing.
     */
    var mMatchScoreHistoryItemCallback: KQMatchScoreHistoryItemCallback? = null
    /**
     * Tells attentMatch which list the pending attend request came from: true for the finished
     * list, false for the main match list.
     */
    private var isfinish = false
    /**
     * setCallback is overloaded on the callback type, so each overload fills only its own field.
     */
    fun setCallback(matchScoreTabCallback: KQMatchScoreTabCallback) {
        mMatchScoreTabCallback = matchScoreTabCallback
    }

    fun setCallback(matchScoreTabCallback: KQMatchScoreHistoryItemCallback) {
        mMatchScoreHistoryItemCallback = matchScoreTabCallback
    }

    @BindView(R.id.lin_finished_match)
    @JvmField
    var mLinFinishedMatch: LinearLayout? = null

    @BindView(R.id.lin_match)
    @JvmField
    var mLinMatch: LinearLayout? = null

    @BindView(R.id.lin_league_match)
    @JvmField
    var mLinLeaueMatch: LinearLayout? = null

    @BindView(R.id.lin_team)
    @JvmField
    var mLinTeam: LinearLayout? = null

    @BindView(R.id.fl_history)
    @JvmField
    var fl_history: View? = null

    @BindView(R.id.rv_finish_match)
    @JvmField
    var mRvFinishedMatch: RecyclerView? = null

    @BindView(R.id.rv_match)
    @JvmField
    var mRvMatch: RecyclerView? = null

    @BindView(R.id.rv_league_match)
    @JvmField
    var mRvLeaueMatch: RecyclerView? = null

    @BindView(R.id.rv_team)
    @JvmField
    var mRvTeam: RecyclerView? = null

    @BindView(R.id.rv_history)
    @JvmField
    var rv_history: RecyclerView? = null

    @BindView(R.id.rv_hot_match)
    @JvmField
    var rv_hot_match: RecyclerView? = null

    @BindView(R.id.ll_history)
    @JvmField
    var ll_history: LinearLayout? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    @BindView(R.id.tv_finish_match_more)
    @JvmField
    var mTvFinishedMore: TextView? = null

    /**
     * Each adapter is built once in its init method; later updates only call notifyDataSetChanged
     * on it.
     */
    var mSearchMatchScoreAdapter: KQMatchAdapter? = null
    var mSearchFinishedMatchAdapter: KQMatchAdapter? = null
    var mSearchLeagueMatchScoreAdapter: KQSearchLeagueMatchScoreAdapter? = null
    var mSearchTeamScoreAdapter: KQSearchTeamScoreAdapter? = null

    /**
     * These lists are given to the adapters as their data, so searchAllMatchScore clears and
     * refills them in place; assigning a new list to a field would leave its adapter showing the
     * old one.
     */
    var mSearchMatchScoreArr: MutableList<KQMatchList> = ArrayList()
    var mSearchFinishedMatchArr: MutableList<KQMatchList> = ArrayList()
    var mSearchLeagueMatchScoreArr: MutableList<KQLeagueMatchBean.DataBean> = ArrayList()
    var mSearchTeamScoreArr: MutableList<KQLeagueMatchBean.DataBean> = ArrayList()

    /**
     * Last searched or tapped keyword; onAttendChange repeats the search with it.
     */
    private var keyword: String = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    var historyAdapter: KQSearchScoreHistoryAdapter? = null
    /**
     * Newest first, at most five entries after addKey, and saved as JSON under
     * "search_score_history".
     */
    var historyArr: MutableList<String> = ArrayList()
    /**
     * Set in initKqView to true only when switch_playback_check equals "1"; it decides whether the
     * finished list is built and filled.
     */
    private var isPlaySwitchOpen = true
    var hotMatchAdapter: KQSearchScoreRaceHotAdapter? = null

    /**
     * Every attend change posted on the bus, including the one attentMatch here posts, reruns the
     * current search so all sections show the new attend state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttendChange(event: KQAttendChangeEvent) {
        search(keyword)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initKqView.
        EventBus.getDefault().unregister(this)
    }

    override fun initKqView(view: View) {
        // The isRegistered check is needed because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // TextUtils.equals accepts null, so a missing user, config or switch value leaves the
        // switch closed.
        isPlaySwitchOpen = TextUtils.equals(
            "1",
            KQMyUserInstance.getInstance()?.userConfig?.config?.switch_playback_check
        )
        // The presenter must exist before the calls below; the tag reply comes back through
        // getRaceTag(bean).
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        initHistory()
        mPresenter?.getRaceTag()
        initMatchList()
        // With the switch closed the finished adapter stays null, and the safe calls on it
        // elsewhere do nothing.
        if (isPlaySwitchOpen) {
            initFinishedMatchList()
        }
        initLeagueMatchList()
        initTeamList()
    }

    private fun initFinishedMatchList() {
        // Only the first call builds the adapter and listeners; a later call just refreshes it.
        if (mSearchFinishedMatchAdapter == null) {
            mRvFinishedMatch?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mSearchFinishedMatchAdapter = KQMatchAdapter(mSearchFinishedMatchArr)
            // The size check skips positions past the list's end. Visitors who are not logged in
            // get a toast; otherwise match info opens with request code 0x11, room id "matchroom_"
            // plus the match id, and the match itself.
            mSearchFinishedMatchAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (mSearchFinishedMatchArr.isNotEmpty() && mSearchFinishedMatchArr.size > position) {

                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                        KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                        return@setOnItemClickListener
                    }
                    startActivityForResult(
                        Intent(context, KQMatchInfoActivity::class.java)
                            .putExtra("matchroomID", "matchroom_" + mSearchFinishedMatchArr[position].id)
                            .putExtra("KQMatchList", mSearchFinishedMatchArr[position]), 0x11
                    )
                }
            }
            mSearchFinishedMatchAdapter!!.setOnAttendClickListener(object : KQMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: KQMatchList?) {
                    // Fast repeat clicks and null items are dropped, and a visitor who is not
                    // logged in is ignored silently, with no toast.
                    if (isFastClick() || item == null) {
                        return
                    }
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                        return
                    }
                    // Marks the finished list as the one attentMatch must patch.
                    isfinish = true
                    attend_id = item.id
                    // attend_type is the state expected after success: null or "0" counts as not
                    // attended, giving "1"; any other value gives "0". For example attented "2"
                    // sends "0" and stores "0".
                    attend_type = if (item.attented != null && !TextUtils.equals(item.attented, "0")) "0" else "1"
                    // The value sent always equals attend_type, so the reply can apply it without
                    // recomputing.
                    if (item.attented == null) {
                        attend_type = "1"
                        mPresenter?.attentMatch(item.id, item.sport_id, "1")
                    } else {
                        if (TextUtils.equals(item.attented, "0")) {
                            mPresenter?.attentMatch(item.id, item.sport_id, "1")
                        } else {
                            mPresenter?.attentMatch(item.id, item.sport_id, "0")
                        }
                    }
                }
            })
            mRvFinishedMatch?.adapter = mSearchFinishedMatchAdapter
        } else {
            mSearchFinishedMatchAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Empty keys are ignored. A repeated key moves to the front: history [a, b, c] plus b gives
     * [b, a, c].
     */
    private fun addKey(key: String) {
        if (TextUtils.isEmpty(key)) return
        if (historyArr.contains(key)) {
            historyArr.remove(key)
        }
        historyArr.add(0, key)
        // With six entries the last one, the oldest, is dropped.
        if (historyArr.size > 5) {
            historyArr = historyArr.subList(0, 5)
        }
        // Saved before the adapter is updated, so a restart reloads the same order.
        SPUtils.getInstance().put("search_score_history", GsonUtils.toJson(historyArr))
        // The adapter gets a copy, so its data does not follow later edits to historyArr.
        historyAdapter?.setNewData(historyArr.toList())
        // Any added key makes the history section visible.
        ll_history?.visibility = View.VISIBLE
        rv_history?.visibility = View.VISIBLE
    }

    private fun removeAllHistory() {
        historyArr.clear()
        // Saves "[]" for the empty list; in SPUtils a false last argument applies the write rather
        // than committing it. The history views keep their visibility.
        SPUtils.getInstance().put("search_score_history", GsonUtils.toJson(historyArr), false)
        historyAdapter?.setNewData(historyArr.toList())
    }


    private fun initHistory() {
        // A missing or empty stored value leaves the list empty; otherwise the parsed JSON list
        // replaces historyArr.
        val historyStr = SPUtils.getInstance().getString("search_score_history")
        if (TextUtils.isEmpty(historyStr)) historyArr.clear()
        else historyArr =
            GsonUtils.fromJson(historyStr, object : TypeToken<ArrayList<String>>() {}.getType())
        // Here the adapter is built on historyArr itself, unlike addKey, which passes copies.
        val tHistoryAdapter = KQSearchScoreHistoryAdapter(historyArr)
        historyAdapter = tHistoryAdapter
        // A tap reads the entry from historyArr and hands it to the tab callback; it neither
        // searches here nor reorders the history.
        tHistoryAdapter.setOnItemChildClickListener { adapter, view, position ->
            keyword = historyArr[position]
            mMatchScoreTabCallback?.updateKeyword(keyword)
        }

        // Row direction with wrapping lays the chips left to right and continues on a new line
        // when a row is full.
        val tFlexboxLayoutManager = FlexboxLayoutManager(activity)
        tFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
        tFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
        rv_history?.layoutManager = tFlexboxLayoutManager
        rv_history?.adapter = tHistoryAdapter
        if (historyArr.isNotEmpty()) {
            ll_history?.visibility = View.VISIBLE
            rv_history?.visibility = View.VISIBLE
        } else {
            ll_history?.visibility = View.GONE
            rv_history?.visibility = View.GONE
        }
    }

    /**
     * A null list leaves the hot-tag section empty; otherwise each call builds a new layout
     * manager and adapter.
     */
    private fun initHotMatch(bean: MutableList<KQRaceBean>?) {
        bean?.let {
            val tFlexboxLayoutManager = FlexboxLayoutManager(activity)
            tFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
            tFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
            rv_hot_match?.layoutManager = tFlexboxLayoutManager
            hotMatchAdapter = KQSearchScoreRaceHotAdapter(bean)
            // A hot-tag tap makes its name the keyword, puts it first in the history and passes it
            // to the tab callback.
            hotMatchAdapter?.setOnItemChildClickListener { adapter, view, position ->
                keyword = bean[position].name
                addKey(keyword)
                mMatchScoreTabCallback?.updateKeyword(keyword)
            }
            rv_hot_match?.adapter = hotMatchAdapter
        }

    }

    /**
     * Merges event, team and mixed tags in that order and drops any tag whose name was already
     * seen. Example: event [A, B] and team [B, C] give [A, B, C], keeping the B from event.
     */
    override fun getRaceTag(bean: KQRaceTagBean?) {
        bean?.let {
            val str: MutableList<String> = ArrayList()
            val raceArray: MutableList<KQRaceBean> = ArrayList()
            if (bean.event != null) {
                extracted(bean.event!!, str, raceArray)
            }
            if (bean.team != null) {
                extracted(bean.team!!, str, raceArray)
            }
            if (bean.mixed != null) {
                extracted(bean.mixed!!, str, raceArray)
            }
            initHotMatch(raceArray)
        }
    }

    /**
     * str holds the names seen so far across all calls for one bean, which is what makes the
     * removal of repeats work across the three lists.
     */
    private fun extracted(
        lists: List<KQRaceBean>,
        str: MutableList<String>,
        raceArray: MutableList<KQRaceBean>
    ) {
        for (i in lists.indices) {
            if (str.contains(lists[i].name)) {
                continue
            }
            str.add(lists[i].name)
            raceArray.add(lists[i])
        }
    }

    /**
     * The reply body is not read; the update uses the pending attend_id and attend_type. An empty
     * attend_id means nothing is pending, so the reply is ignored.
     */
    override fun attentMatch(bean: KQBaseResponse<*>?) {
        if (TextUtils.equals(attend_id, "")) {
            return
        }
        // Picks the list named by isfinish and finds the first row with the same id. That row
        // takes attend_type and is redrawn alone, and the pending values are reset.
        if (isfinish) {
            if (mSearchFinishedMatchAdapter == null || mSearchFinishedMatchArr.isNullOrEmpty()) {
                return
            }
            for (i in mSearchFinishedMatchArr.indices) {
                if (TextUtils.equals(attend_id, mSearchFinishedMatchArr[i].id)) {
                    mSearchFinishedMatchArr[i].attented = attend_type
                    mSearchFinishedMatchAdapter?.notifyItemChanged(i)
                    attend_id = ""
                    attend_type = ""
                    break
                }
            }
        } else {
            if (mSearchMatchScoreAdapter == null || mSearchMatchScoreArr.isNullOrEmpty()) {
                return
            }
            for (i in mSearchMatchScoreArr.indices) {
                if (TextUtils.equals(attend_id, mSearchMatchScoreArr[i].id)) {
                    mSearchMatchScoreArr[i].attented = attend_type
                    mSearchMatchScoreAdapter?.notifyItemChanged(i)
                    attend_id = ""
                    attend_type = ""
                    break
                }
            }
        }
        // Reached whenever the chosen list is not empty, even if no row matched; onAttendChange
        // then reruns the search.
        EventBus.getDefault().post(KQAttendChangeEvent())
    }

    /**
     * 关注的赛事id
     */
    private var attend_id = ""
    /**
     * 赛事关注类型
     */
    private var attend_type = ""


    /**
     * Butter Knife binds these clicks; the three "more" buttons ask the parent for tabs 1, 2 and
     * 3, and tv_clear empties the history.
     */
    @OnClick(R.id.tv_match_more, R.id.tv_league_match_more, R.id.tv_team_more, R.id.tv_clear)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_match_more -> {
                mMatchScoreTabCallback?.selectedTab(1)
            }
            R.id.tv_league_match_more -> {
                mMatchScoreTabCallback?.selectedTab(2)
            }
            R.id.tv_team_more -> {
                mMatchScoreTabCallback?.selectedTab(3)
            }
            R.id.tv_clear -> {
                removeAllHistory()
            }
        }

    }

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_search_all_score
    }

    /**
     * Same setup as initFinishedMatchList, except that marquee is turned off and attend clicks set
     * isfinish to false.
     */
    private fun initMatchList() {
        if (mSearchMatchScoreAdapter == null) {
            mRvMatch?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mSearchMatchScoreAdapter = KQMatchAdapter(mSearchMatchScoreArr)
            mSearchMatchScoreAdapter!!.setCanMarquee(false)
            mSearchMatchScoreAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (mSearchMatchScoreArr.isNotEmpty() && mSearchMatchScoreArr.size > position) {
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                        KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                        return@setOnItemClickListener
                    }
                    startActivityForResult(
                        Intent(context, KQMatchInfoActivity::class.java)
                            .putExtra("matchroomID", "matchroom_" + mSearchMatchScoreArr[position].id)
                            .putExtra("KQMatchList", mSearchMatchScoreArr[position]), 0x11
                    )
                }
            }
            mSearchMatchScoreAdapter!!.setOnAttendClickListener(object : KQMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: KQMatchList?) {
                    if (isFastClick() || item == null) {
                        return
                    }
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                        return
                    }
                    // Marks the main match list as the one attentMatch must patch.
                    isfinish = false

                    attend_id = item.id
                    attend_type = if (item.attented != null && !TextUtils.equals(item.attented, "0")) "0" else "1"
                    if (item.attented == null) {
                        attend_type = "1"
                        mPresenter?.attentMatch(item.id, item.sport_id, "1")
                    } else {
                        if (TextUtils.equals(item.attented, "0")) {
                            mPresenter?.attentMatch(item.id, item.sport_id, "1")
                        } else {
                            mPresenter?.attentMatch(item.id, item.sport_id, "0")
                        }
                    }
                }
            })
            mRvMatch?.adapter = mSearchMatchScoreAdapter
        } else {
            mSearchMatchScoreAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Unlike the match lists, the layout manager is set again on every call.
     */
    private fun initLeagueMatchList() {
        mRvLeaueMatch?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        if (mSearchLeagueMatchScoreAdapter == null) {
            mSearchLeagueMatchScoreAdapter = KQSearchLeagueMatchScoreAdapter(mSearchLeagueMatchScoreArr)
            // There is no bounds check here. The name sent is nameZh, or shortNameZh when nameZh
            // is empty, and the league's eventId goes in the third argument with an empty fourth.
            mSearchLeagueMatchScoreAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (isFastClick()) {
                        return
                    }
                    val leagueMatchSearchData = mSearchLeagueMatchScoreArr[position]
                    mMatchScoreHistoryItemCallback?.selectSearch(
                        if (TextUtils.isEmpty(leagueMatchSearchData.nameZh)
                        ) leagueMatchSearchData.shortNameZh else leagueMatchSearchData.nameZh,
                        leagueMatchSearchData.sportId,
                        leagueMatchSearchData.eventId.toString(), ""
                    )
                }
            })
            mRvLeaueMatch?.adapter = mSearchLeagueMatchScoreAdapter
        } else {
            mSearchLeagueMatchScoreAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Works like initLeagueMatchList, but the team's eventId goes in the fourth argument with an
     * empty third, so the receiver can tell teams from leagues by position.
     */
    private fun initTeamList() {
        mRvTeam?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        if (mSearchTeamScoreAdapter == null) {
            mSearchTeamScoreAdapter = KQSearchTeamScoreAdapter(mSearchTeamScoreArr)
            mSearchTeamScoreAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (isFastClick()) {
                        return
                    }
                    val leagueMatchSearchData = mSearchTeamScoreArr[position]
                    mMatchScoreHistoryItemCallback?.selectSearch(
                        if (TextUtils.isEmpty(leagueMatchSearchData.nameZh)
                        ) leagueMatchSearchData.shortNameZh else leagueMatchSearchData.nameZh,
                        leagueMatchSearchData.sportId, "",
                        leagueMatchSearchData.eventId.toString()
                    )
                }
            })
            mRvTeam?.adapter = mSearchTeamScoreAdapter
        } else {
            mSearchTeamScoreAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * A section with results replaces its list and becomes visible. An empty section is hidden but
     * keeps its previous rows. The empty-page and history visibility set in each branch is settled
     * by the noData check at the end.
     */
    override fun searchAllMatchScore(data: KQSearchAllMatchScoreBean) {
        if (data.matches.isEmpty()) {
            mLinMatch?.visibility = View.GONE
        } else {
            mLinMatch?.visibility = View.VISIBLE
            rlNothing?.visibility = View.GONE
            fl_history?.visibility = View.GONE
            mSearchMatchScoreArr.clear()
            mSearchMatchScoreArr.addAll(data.matches)
            mSearchMatchScoreAdapter?.notifyDataSetChanged()
        }
        // Playback matches are filled only when the switch is open and the list is neither null
        // nor empty.
        if (isPlaySwitchOpen && data.matches_playback != null && data.matches_playback.isNotEmpty()) {
            mLinFinishedMatch?.visibility = View.VISIBLE
            rlNothing?.visibility = View.GONE
            fl_history?.visibility = View.GONE
            mSearchFinishedMatchArr.clear()
            mSearchFinishedMatchArr.addAll(data.matches_playback)
            mSearchFinishedMatchAdapter?.notifyDataSetChanged()
        } else {
            mLinFinishedMatch?.visibility = View.GONE
        }
        if (data.events.isEmpty()) {
            mLinLeaueMatch?.visibility = View.GONE
        } else {
            mLinLeaueMatch?.visibility = View.VISIBLE
            rlNothing?.visibility = View.GONE
            fl_history?.visibility = View.GONE
            mSearchLeagueMatchScoreArr.clear()
            mSearchLeagueMatchScoreArr.addAll(data.events)
            mSearchLeagueMatchScoreAdapter?.notifyDataSetChanged()
        }
        if (data.teams.isEmpty()) {
            mLinTeam?.visibility = View.GONE
        } else {
            mLinTeam?.visibility = View.VISIBLE
            fl_history?.visibility = View.GONE
            rlNothing?.visibility = View.GONE
            mSearchTeamScoreArr.clear()
            mSearchTeamScoreArr.addAll(data.teams)
            mSearchTeamScoreAdapter?.notifyDataSetChanged()
        }
        // With the switch off, the playback list is left out of the empty check; with it on, a
        // null playback list counts as empty.
        var noData = data.matches.isEmpty() && data.events.isEmpty() && data.teams.isEmpty()
        if (isPlaySwitchOpen) {
            noData = noData && data.matches_playback.isNullOrEmpty()
        }

        if (noData) {
            fl_history?.visibility = View.VISIBLE
            rlNothing?.visibility = View.VISIBLE
        } else {
            fl_history?.visibility = View.GONE
            rlNothing?.visibility = View.GONE
        }
    }

    fun search(word: String) {
        // Returns when the fragment has no activity or its activity is finishing or destroyed, so
        // no toast or request starts.
        if (activity == null || activity!!.isFinishing || activity!!.isDestroyed) {
            return
        }
        keyword = word
        // The request is sent even for an empty keyword, after the toast.
        if (TextUtils.equals(keyword, "")) {
            KQToastUtils.showKqTmsg("请输入要搜索的内容")
        } else {
            addKey(keyword)
        }
        // Results arrive through searchAllMatchScore.
        mPresenter?.searchAllMatchScore(keyword)
    }

    override fun dealDataError(throwable: Throwable) {

    }

    override fun popKqLoading() {
    }

    override fun finishKqLoading() {
    }

}

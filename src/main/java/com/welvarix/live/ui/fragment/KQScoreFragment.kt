/*
 * Shows one tab's list of sports matches for a chosen day, with paging, pull-to-refresh, follow
 * toggles and an optional row of day chips. initKqView builds the lists and listeners, loads the
 * first page and, for result-type tabs, asks the presenter for the days to show. Each reload goes
 * through getData, which turns the current state (page, mDate, sportId, filter ids, isFc, tab
 * type) into one presenter request. The presenter answers through the contract callbacks:
 * getMatchList, getRecentMatchCount, getTimeData, attentMatch and dealDataError. The filter and
 * search screens return through onActivityResult and change the stored ids before a refresh.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.eventbus.KQAttendChangeEvent
import com.welvarix.live.interfaces.KQHomeScoreFlexButtomCallback
import com.welvarix.live.livedata.KQScoreFilterLiveData
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQRaceBean
import com.welvarix.live.model.entity.KQRaceSubTabBean
import com.welvarix.live.model.entity.KQScreenResult
import com.welvarix.live.model.entity.KQSearchTimeBean
import com.welvarix.live.model.entity.KQSelectResult
import com.welvarix.live.model.entity.KQSportMatchList
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.adapter.KQMatchAdapter
import com.welvarix.live.ui.adapter.KQSearchScoreTimeAdapter
import com.welvarix.live.ui.adapter.KQVerticalScrollLayoutAdpter
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.KQProcessDialogs
import com.welvarix.live.widget.KQVerticalScrollLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for KQHomePresenter. The presenter is created and attached in initKqView, so no
 * callback arrives before that.
 */
class KQScoreFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null

    private var selectResult: KQSelectResult? = null

    /**
     * The page number of the next request, starting at 1. Load-more raises it before asking, and
     * getMatchList or dealDataError lowers it again when that page is empty or fails.
     */
    private var page = 1

    @BindView(R.id.rv_score)
    @JvmField
    var rvScore: RecyclerView? = null

    @BindView(R.id.rl_null)
    @JvmField
    var rlNull: FrameLayout? = null

    /**
     * The sport used to build request ids: 1 uses the football fields and 2 uses the basketball
     * fields. screenResult2 and selectSport can change it after creation.
     */
    var sportId: Int = 1
        private set

    @BindView(R.id.rv_time)
    @JvmField
    var mRvTime: RecyclerView? = null

    private var fliterSportId: Int = 1

    /**
     * The value "0" means no filter is set. getData then uses the tab's own event id, and
     * onActivityResult puts these back to "0" before applying a new filter.
     */
    private var footballEventids: String? = "0"
    private var basketballEventids: String? = "0"

    /**
     * Passed to the presenter unchanged on every request. Only the search result path sets them to
     * anything other than "0".
     */
    private var footballTeamids: String? = "0"
    private var basketballTeamids: String? = "0"

    @BindView(R.id.scroll_layout)
    @JvmField
    var scrollLayout: KQVerticalScrollLayout? = null

    /**
     * Backs matchAdapter directly, so every change must be followed by a notify call on the
     * adapter.
     */
    private val matchLists = ArrayList<KQMatchList>()
    private var matchAdapter: KQMatchAdapter? = null
    /**
     * Backs the day-chip adapter. At most one entry has isSelected set, and the last entry is
     * treated as the default day.
     */
    private val mSearchTimeBeanArr = ArrayList<KQSearchTimeBean>()

    private var mSearchScoreTimeAdapter: KQSearchScoreTimeAdapter? = null

    var mVerticalScrollLayoutAdpter: KQVerticalScrollLayoutAdpter? = null

    /**
     * The day being shown, as a "yyyy-MM-dd" string. getData compares it with today's date in the
     * same format.
     */
    var mDate: String? = ""
    /**
     * Hold the follow request still in flight until attentMatch applies it. An empty attendId
     * means no request is pending.
     */
    private var attendId: String? = ""
    private var attendType: String? = ""
    private var isFc: String? = "0"
    private var isHot: String? = ""
    /**
     * The tab type read from the arguments. It decides the request status, whether day chips are
     * shown and how the first load starts.
     */
    private var mType = 0
    private var mHomeScoreFlexButtomCallback: KQHomeScoreFlexButtomCallback? = null
    private var mRaceSubTabBean: KQRaceSubTabBean? = null

    fun setCallback(callback: KQHomeScoreFlexButtomCallback?) {
        mHomeScoreFlexButtomCallback = callback
    }

    /**
     * Any follow change posted on the event bus reloads from the first page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttendChange(event: KQAttendChangeEvent) {
        page = 1
        getData()
    }

    /**
     * Balances the registration done in initKqView so the bus stops delivering to a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The order matters: the presenter and arguments must be ready before getData, and the list,
     * refresh and ranking views must exist before answers arrive.
     */
    protected override fun initKqView(view: View) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mPresenter = KQHomePresenter()
        if (mPresenter != null) {
            mPresenter!!.attachView(this)
        }
        if (arguments != null) {
            // Set by newInstance under the "Data" key. When the bean has no data, sportId keeps
            // its default of 1.
            mRaceSubTabBean = requireArguments().getSerializable("Data") as KQRaceSubTabBean?
            if (mRaceSubTabBean?.getData() != null) {
                sportId = mRaceSubTabBean?.getData()?.getSportId()?:0
            }
            mType = mRaceSubTabBean?.getType()?:0
        }

        // Starts on today. Result tabs can replace it once the day list arrives.
        mDate = KQDateUtil.getNowTime("yyyy-MM-dd")

        initMatchList()
        initMore()
        initVScrollLayout()
        // A change to the "fc" filter restarts paging from the first page. The stored value is
        // taken before the first load, so the observer's first call does not load page 1 again.
        isFc = KQScoreFilterLiveData.getInstance().getIsFc().value ?: isFc
        KQScoreFilterLiveData.getInstance().getIsFc().observe(this) { fc ->
            if (fc == isFc) return@observe
            isFc = fc
            page = 1
            getData()
        }


        // Shows the flex button callback's view while scrolling down and hides it while scrolling
        // up. Moves of 1 to 4 pixels either way are ignored, so dy=3 does nothing, dy=12 shows it,
        // and dy=-7 or dy=0 hides it.
        rvScore?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if ((dy > -5 && dy < 5) && dy != 0) {
                    return
                }
                if (dy > 0) {
                    if (mHomeScoreFlexButtomCallback != null) {
                        mHomeScoreFlexButtomCallback!!.setVisibility(true)
                    }
                } else {
                    if (mHomeScoreFlexButtomCallback != null) {
                        mHomeScoreFlexButtomCallback!!.setVisibility(false)
                    }
                }
            }
        })

        // Result tabs other than the two named ones skip this load. Their first request comes from
        // getRecentMatchCount, which calls getData after it picks a day.
        if(mType==KQHomeScoreSubFragment.MATCH_RESULT&&(TextUtils.equals(mRaceSubTabBean?.getName(),"全部")||TextUtils.equals(mRaceSubTabBean?.getName(),"热门"))){
            getData()
        }else if(mType!=KQHomeScoreSubFragment.MATCH_RESULT){
            getData()
        }

        initTime()
    }

    /**
     * Builds a selected chip bean for mDate. It copies the label and count from the matching chip
     * if there is one, and otherwise uses an unpadded "month-day" label with a count of 0.
     */
    val selectDate: KQSearchTimeBean
        get() {
            val dateSapn = mDate
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date1 = sdf.parse(dateSapn ?: "0")
            val calendar = Calendar.getInstance()
            calendar.time = date1
            val curYear = calendar.get(Calendar.YEAR)
            val curMonth = calendar.get(Calendar.MONTH) + 1
            val curDate = calendar.get(Calendar.DAY_OF_MONTH)
            val calendar1 = com.haibin.calendarview.Calendar()
            calendar1.day = curDate
            calendar1.month = curMonth
            calendar1.year = curYear
            calendar1.upTime = mDate
            var text = "$curMonth-$curDate"
            var count = 0
            for (bean in mSearchTimeBeanArr) {
                if (bean.upTime == mDate) {
                    count = bean.count
                    text = bean.text
                    break
                }
            }
            return KQSearchTimeBean(text, mDate, count, true)
        }

    /**
     * Switching day resets paging and reloads. On result tabs it also moves the chip highlight and
     * scrolls to the chip whose upTime equals the new date.
     */
    fun onTimeChange(date: String?) {
        if (TextUtils.isEmpty(date)) {
            return
        }
        mDate = date
        page = 1
        getData()
        if(mType==KQHomeScoreSubFragment.MATCH_RESULT){
            for (i in mSearchTimeBeanArr.indices) {
                val bean = mSearchTimeBeanArr[i]
                bean.isSelected = TextUtils.equals(bean.upTime, date)
                if (bean.isSelected) {
                    mRvTime?.scrollToPosition(mSearchTimeBeanArr.indexOf(bean))
                }
            }
            mSearchScoreTimeAdapter?.notifyDataSetChanged()
        }
    }

    private fun initVScrollLayout() {
        mVerticalScrollLayoutAdpter = KQVerticalScrollLayoutAdpter()
        scrollLayout?.setAdapter(mVerticalScrollLayoutAdpter)
    }

    /**
     * Keeps only days with a positive count that are not after the current moment, so today
     * (parsed as midnight) is kept. A ten-character "yyyy-MM-dd" key is shortened to its last five
     * characters, "MM-dd", for the label. The last kept entry in map order becomes the selected
     * day and mDate, and the matches are then loaded.
     */
    override fun getRecentMatchCount(matchCountData: Map<String, Int>) {
        val list = ArrayList<KQSearchTimeBean>()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        for (entry in matchCountData.entries) {
            if (entry.value > 0 && sdf.parse(entry.key)
                    .compareTo(Date()) <= 0
            ) {
                var value = entry.key
                if (entry.key.contains("-")) {
                    value = value.subSequence(5, value.length).toString()
                }
                val racetime = KQSearchTimeBean(value, entry.key, entry.value, false)
                list.add(racetime)
            }
        }
        if (list.isNotEmpty()) {
            mRvTime?.visibility = View.VISIBLE
        } else {
            mRvTime?.visibility = View.GONE
        }
        mSearchTimeBeanArr.clear()
        mSearchTimeBeanArr.addAll(list)
        if (list.size > 0) {
            val date = list[list.size - 1]
            if (KQMyUserInstance.getInstance() != null) {
                KQMyUserInstance.getInstance()!!.selectSearchTimeBean = date
            }
            date.isSelected = true
            mDate = date.upTime
        }
        getData()
        mSearchScoreTimeAdapter?.notifyDataSetChanged()
        if (mSearchTimeBeanArr.isNotEmpty()) {
            mRvTime?.scrollToPosition(mSearchTimeBeanArr.size - 1)
        }
    }

    /**
     * The presenter's list is reversed so its first entry ends up last. That last entry is stored
     * as the user's selected day, but mDate, isSelected and the match list are left unchanged.
     */
    override fun getTimeData(searchTimeBeans: ArrayList<KQSearchTimeBean>) {
        mRvTime?.visibility = View.VISIBLE
        mSearchTimeBeanArr.clear()
        mSearchTimeBeanArr.addAll(searchTimeBeans)
        mSearchTimeBeanArr.reverse()
        mSearchScoreTimeAdapter?.notifyDataSetChanged()
        if (mSearchTimeBeanArr.isNotEmpty()) {
            val date = mSearchTimeBeanArr[mSearchTimeBeanArr.size - 1]
            if (KQMyUserInstance.getInstance() != null) {
                KQMyUserInstance.getInstance()!!.selectSearchTimeBean = date
            }
            mRvTime?.scrollToPosition(mSearchTimeBeanArr.size - 1)
        }
    }

    /**
     * Only result tabs show day chips. The two named tabs ask for a plain day list, while the
     * other result tabs ask for days with match counts for their own league.
     */
    private fun initTime() {
        if(mType==KQHomeScoreSubFragment.MATCH_RESULT) {
            mRvTime?.visibility = View.VISIBLE
            if (TextUtils.equals(mRaceSubTabBean?.getName(),"全部")||TextUtils.equals(mRaceSubTabBean?.getName(),"热门")) {
                mPresenter?.getTimeData()
            } else {
                // The tab's event id goes into eventid for sport 1 and into teamid for sport 2,
                // with "-1" in the other slot. Any other sport sends "0" for both.
                val eventid: String?
                val teamid: String?
                when (sportId) {
                    1 -> {
                        eventid = mRaceSubTabBean?.getData()?.getEventId().toString()
                        teamid = "-1"
                    }
                    2 -> {
                        eventid = "-1"
                        teamid = mRaceSubTabBean?.getData()?.getEventId().toString()
                    }
                    else -> {
                        eventid = "0"
                        teamid = "0"
                    }
                }
                mPresenter?.getRecentMatchCount(eventid, teamid, isFc,mType)
            }

            // The chips scroll sideways and share mSearchTimeBeanArr with the adapter, so the
            // presenter callbacks only need to refill the list and notify.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL

            mRvTime?.layoutManager = layoutManager
            mSearchScoreTimeAdapter = KQSearchScoreTimeAdapter(mSearchTimeBeanArr)
            // Clears every flag so that only the tapped chip is selected. It then stores that chip
            // for the user, makes it mDate and reloads from page 1.
            mSearchScoreTimeAdapter?.setOnItemClickListener { _, _, position ->
                for (bean in mSearchTimeBeanArr) {
                    bean.isSelected = false
                }
                val date = mSearchTimeBeanArr[position]
                date.isSelected = true
                mSearchScoreTimeAdapter?.notifyDataSetChanged()
                if (KQMyUserInstance.getInstance() != null) {
                    KQMyUserInstance.getInstance()!!.selectSearchTimeBean = date
                }
                mDate = date.upTime
                page = 1
                getData()
            }
            mRvTime?.adapter = mSearchScoreTimeAdapter
        } else {
            mRvTime?.visibility = View.GONE
        }
    }

    /**
     * Only stores the day; nothing is reloaded until getData runs again.
     */
    fun setDate(date: String?) {
        mDate = date
    }

    /**
     * Reloads from the first page for callers outside this fragment.
     */
    fun upData() {
        page = 1
        getData()
    }


    /**
     * Load-more raises page before requesting. If that page comes back empty or fails, the page is
     * rolled back.
     */
    private fun initMore() {
        refreshLayout?.setOnLoadMoreListener {
            page++
            getData()
        }
        // Turns load-more back on, because getMatchList turns it off once a later page comes back
        // empty.
        refreshLayout?.setOnRefreshListener { reLayout ->
            reLayout.setEnableLoadMore(true)
            page = 1
            getData()
        }
    }

    /**
     * matchAdapter shares matchLists, so setting the list here and clearing or filling it later is
     * enough for the adapter to see changes.
     */
    private fun initMatchList() {
        matchAdapter = KQMatchAdapter(matchLists)
        val layoutManager = LinearLayoutManager(context)
        rvScore?.layoutManager = layoutManager
        rvScore?.adapter = matchAdapter
        // Opens match details only for a logged-in visitor, with request code 17. onActivityResult
        // uses that code to replace the changed row.
        matchAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if (isFastClick) {
                return@setOnItemClickListener
            }
            if (KQMyUserInstance.getInstance() != null && KQMyUserInstance.getInstance()!!
                    .visitorIsLogin()
            ) {
                startActivityForResult(
                    Intent(context, KQMatchInfoActivity::class.java)
                        .putExtra(
                            "matchroomID",
                            "matchroom_" + matchLists[position].id
                        ).putExtra("KQMatchList", matchLists[position]), 17
                )
            } else {
                KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))

            }
        }
        // Chooses the next follow state from the current one: null or "0" sends "1", and any other
        // value sends "0". The sent value is kept in attendType so attentMatch can apply it to the
        // row. Taps from visitors who are not logged in are dropped without a message.
        matchAdapter?.setOnAttendClickListener(object : KQMatchAdapter.OnAttendClickListener {
            override fun onAttendClick(item: KQMatchList?) {
                if (isFastClick) {
                    return
                }
                if (KQMyUserInstance.getInstance() != null && KQMyUserInstance.getInstance()!!
                        .visitorIsLogin()
                ) {
                    attendId = item?.id ?: ""
                    if (item?.attented == null) {
                        mPresenter?.attentMatch(
                            item?.id,
                            item?.sport_id ?: 0,
                            "1"
                        )
                        attendType = "1"
                    } else if (!TextUtils.equals(item!!.attented, "0")) {
                        mPresenter?.attentMatch(
                            item.id,
                            item.sport_id,
                            "0"
                        )
                        attendType = "0"
                    } else {
                        mPresenter?.attentMatch(
                            item.id,
                            item.sport_id,
                            "1"
                        )
                        attendType = "1"
                    }
                }
            }
        })
    }

    /**
     * Finds the row whose id matches the pending attendId, writes attendType into it, refreshes
     * only that row and clears the pending pair. If nothing is pending or no row matches, nothing
     * changes.
     */
    override fun attentMatch(bean: KQBaseResponse<*>?) {
        if (TextUtils.equals(attendId, "")) {
            return
        }
        for (i in 0 until matchLists.size) {
            if (TextUtils.equals(attendId, matchLists[i].id)) {
                matchLists[i].attented = attendType
                matchAdapter?.notifyItemChanged(i)
                attendId = ""
                attendType = ""
                break
            }
        }
    }

    /**
     * Turns the current fields into one presenter request. Result tabs always send status "1" with
     * an empty recommend flag. Other tabs send "2" when mDate is today and "0" otherwise, with
     * isRec "1".
     */
    private fun getData() {
        val status: String
        val isRec: String
        if(mType==KQHomeScoreSubFragment.MATCH_RESULT){
            status="1"
            isRec=""
        }else{
             status =if (TextUtils.equals(KQDateUtil.getNowTime("yyyy-MM-dd"), mDate)) {
                "2"
            } else {
                "0"
            }
            isRec="1"
        }

        // Marked hot for the HOT tab type or for the tab named 热门.
        isHot = if (mType==KQHomeScoreSubFragment.HOT || TextUtils.equals(mRaceSubTabBean?.getName(),"热门")) {
            "1"
        } else {
            ""
        }
        // Event ids set by the filter or a search come first, then the tab's league.
        val eventid: String?
        val teamid: String?
        when (sportId) {
            // For example, after a filter sets "12,15" the request uses "12,15". With "0" it uses
            // the tab's event id, and with neither present it sends an empty string.
            1 -> {
                eventid = footballEventids?.takeIf { it != "0" } ?: mRaceSubTabBean?.getData()?.getEventId()?.toString() ?: ""
                teamid = "-1"
            }
            2 -> {
                eventid = "-1"
                teamid = basketballEventids?.takeIf { it != "0" } ?: mRaceSubTabBean?.getData()?.getEventId()?.toString() ?: ""
            }
            else -> {
                eventid = "0"
                teamid = "0"
            }
        }


        // The answer comes back through getMatchList on success or through dealDataError on
        // failure.
        mPresenter?.getDateMatch(
            page,
            mDate,
            eventid,
            teamid,
            footballTeamids,
            basketballTeamids,
            status,
            isFc,
            isHot,
            isRec
        )
    }

    /**
     * Stops both refresh spinners first so that every outcome below leaves the refresh layout
     * idle.
     */
    override fun getMatchList(bean: KQBaseResponse<KQSportMatchList>) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        if (bean.isSuccess) {
            // An empty answer for page 1 clears the list and ranking strip and shows the empty
            // view.
            if (bean.data == null && page == 1) {
                rlNull?.visibility = View.VISIBLE
                scrollLayout?.visibility = View.GONE
                matchLists.clear()
                matchAdapter?.notifyDataSetChanged()
                mVerticalScrollLayoutAdpter?.clear()
                return
            }
            if (page == 1) {
                // The ranking strip is only replaced on page 1. For the two named tabs it stays
                // hidden on result tabs, and for 全部 it also stays hidden on hot tabs.
                if (bean.data.event_rank != null && bean.data.event_rank.size > 0) {
                    if ("全部" == mRaceSubTabBean?.getName()) {
                        if (mRaceSubTabBean == null || mRaceSubTabBean?.getType() != KQHomeScoreSubFragment.HOT && mRaceSubTabBean?.getType() != KQHomeScoreSubFragment.MATCH_RESULT) {
                            scrollLayout?.visibility = View.VISIBLE
                        } else {
                            scrollLayout?.visibility = View.GONE
                        }
                    } else if ("热门" == mRaceSubTabBean?.getName()) {
                        if (mRaceSubTabBean == null || mRaceSubTabBean?.getType() != KQHomeScoreSubFragment.MATCH_RESULT) {
                            scrollLayout?.visibility = View.VISIBLE
                        } else {
                            scrollLayout?.visibility = View.GONE
                        }
                    } else {
                        scrollLayout?.visibility = View.VISIBLE
                    }
                    // Clears the old rows when a new ranking list arrives. The rows for page 1 are
                    // filled in again further down.
                    matchLists.clear()
                    mVerticalScrollLayoutAdpter?.clear()
                    mVerticalScrollLayoutAdpter?.addList(bean.data.event_rank)
                }
            }
            // No matches on the first page shows the empty view while the ranking strip is left as
            // it is.
            if (bean.data.matchs.size == 0 && page == 1) {
                rlNull?.visibility = View.VISIBLE
                matchLists.clear()
                matchAdapter?.notifyDataSetChanged()
                return
            }
            // An empty later page means the end of the list. The page is stepped back so the next
            // refresh or load asks for a valid page, and load-more is turned off until a refresh.
            if (bean.data.matchs.size == 0 && page > 1) {
                page--
                refreshLayout?.setEnableLoadMore(false)
                return
            }
            rlNull?.visibility = View.GONE
            // Page 1 replaces the rows and later pages append to them.
            if (page == 1) {
                matchLists.clear()
            }
            matchLists.addAll(bean.data.matchs)
            matchAdapter?.notifyDataSetChanged()
        } else {
            rlNull?.visibility = View.VISIBLE
        }
    }

    /**
     * The loading dialog currently on screen, if any.
     */
    private var dialog: Dialog? = null
    /**
     * Dismisses any earlier dialog first so that only one loading dialog is ever tracked.
     */
    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(context)
        dialog?.show()
    }

    /**
     * Also stops the refresh spinners, so hiding the loading state always leaves the list idle.
     */
    override fun finishKqLoading() {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Rolls back page only when a load-more was running, because refresh and day changes already
     * use page 1.
     */
    override fun dealDataError(throwable: Throwable) {
        if (refreshLayout?.state == RefreshState.Loading && page > 1) page--
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        Log.e("Throwable", throwable.toString())
    }

    /**
     * Joins the chosen ids with commas, so three choices a, b and c give "a,b,c". It stores them
     * for the current sport, and autoRefresh then runs the refresh listener, which reloads page 1.
     */
    private fun screenResult(screenResult: KQScreenResult) {
        page = 1
        var ids = ""
        for (a in 0 until screenResult.select_math.size) {
            if (a == 0) {
                ids = screenResult.select_math[a].content.id
            } else {
                ids += "," + screenResult.select_math[a].content.id
            }
        }
        if (sportId == 1) {
            footballEventids = ids
        } else {
            basketballEventids = ids
        }
        refreshLayout?.autoRefresh()
    }

    /**
     * A search result can switch the sport as well as set an event or team id. The parent's sport
     * selector is updated to match before the refresh.
     */
    private fun screenResult2(raceBean: KQRaceBean) {
        page = 1
        if (TextUtils.equals(raceBean.target_category, "event")) {
            if (TextUtils.equals(raceBean.sport, "basketball")) {
                sportId = 2
                basketballEventids = raceBean.target_id.toString() + ""
            }
            if (TextUtils.equals(raceBean.sport, "football")) {
                sportId = 1
                footballEventids = raceBean.target_id.toString() + ""
            }
        }
        if (TextUtils.equals(raceBean.target_category, "team")) {
            if (TextUtils.equals(raceBean.sport, "basketball")) {
                sportId = 2
                basketballTeamids = raceBean.target_id.toString() + ""
            }
            if (TextUtils.equals(raceBean.sport, "football")) {
                sportId = 1
                footballTeamids = raceBean.target_id.toString() + ""
            }
        }
        val homeScoreFragment = parentFragment as KQHomeScoreFragment?
        if (homeScoreFragment != null) {
            homeScoreFragment.changeRadioGroup(sportId)
        }
        refreshLayout?.autoRefresh()
    }

    /**
     * Before the fragment is added, this only stores the sport; initKqView's first load then uses
     * it.
     */
    fun selectSport(sportId: Int) {
        this.sportId = sportId
        if (isAdded) {
            refreshLayout?.finishLoadMore()
            refreshLayout?.finishRefresh()
            page = 1
            getData()
        }
    }

    /**
     * Request 6 comes back from filtering. Every stored id is reset to "0" as soon as data is
     * present, and then result 7 applies a filter selection while result 8 applies a search
     * choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "onActivityResult")
        if (requestCode == 6) {
            if (data == null) {
                return
            }
            footballEventids = "0"
            basketballEventids = "0"
            footballTeamids = "0"
            basketballTeamids = "0"
            if (resultCode == 7) {
                if (data.getSerializableExtra("SCREEN_RESULT") == null) {
                    return
                }
                if (data.getSerializableExtra("SELECT_RESULT") == null) {
                    return
                }
                val screenResult = data.getSerializableExtra("SCREEN_RESULT") as KQScreenResult
                selectResult =
                    data.getSerializableExtra("SELECT_RESULT") as KQSelectResult?
                screenResult(screenResult)

                fliterSportId = data.getIntExtra("sport_id", 1)
            }
            if (resultCode == 8) {
                if (data.getSerializableExtra("RACE_SEARCH_BEAN") == null) {
                    return
                }
                val bean = data.getSerializableExtra("RACE_SEARCH_BEAN") as KQRaceBean
                screenResult2(bean)
            }
        }
        // The details screen returns with code 18 and the updated match. It replaces the row with
        // the same id and refreshes only that row.
        if (requestCode == 17 && resultCode == 18) {
            val matchList =
                data!!.getSerializableExtra("data") as KQMatchList
            for (i in 0 until matchLists.size) {
                if (TextUtils.equals(matchList.id, matchLists[i].id)) {
                    matchLists[i] = matchList
                    matchAdapter?.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_score
    }

    companion object {
        /**
         * Stores the tab bean under "Data", which initKqView reads to set sportId and mType.
         */
        fun newInstance(bean: KQRaceSubTabBean?): KQScoreFragment {
            val args = Bundle()
            args.putSerializable("Data", bean)
            val fragment = KQScoreFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

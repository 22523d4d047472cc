/*
 * A fragment that shows a paged list of matches for one sport tab, a vertical rank strip, and, for
 * tabs of type 3, a horizontal row of selectable dates. initView reads the tab bean, builds both
 * lists and starts the first request. The presenter answers through getRecentMatchCount or
 * getTimeData, which fill the date row, and through getMatchList, which fills the matches. Date
 * clicks, pull-to-refresh, filter results and the shared isFc LiveData all set page to 1 and call
 * getData. getData builds its query from the shared fields page, mDate, sportId, isFc and the
 * event and team id strings. getMatchList advances page after each appended batch, so load-more
 * asks for the next page.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.interfaces.HomeScoreFlexButtomCallback
import com.welvarix.live.livedata.ScoreFilterLiveData
import com.welvarix.live.model.entity.AllSportEvent
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.MatchList
import com.welvarix.live.model.entity.RaceBean
import com.welvarix.live.model.entity.RaceSubTabBean
import com.welvarix.live.model.entity.ScreenResult
import com.welvarix.live.model.entity.SearchTimeBean
import com.welvarix.live.model.entity.SelectResult
import com.welvarix.live.model.entity.SportMatchList
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.act.MatchInfoActivity
import com.welvarix.live.ui.adapter.MatchAdapter
import com.welvarix.live.ui.adapter.SearchScoreTimeAdapter
import com.welvarix.live.ui.adapter.VerticalScrollLayoutAdpter
import com.welvarix.live.util.DateUtil
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.widget.Dialogs
import com.welvarix.live.widget.VerticalScrollLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Every use of the bound view fields below goes through a safe call, so a view that is not bound
 * turns that step into a no-op.
 */
class ScoreFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {
    @BindView(R.id.rv_score)
    var rvScore: RecyclerView? = null

    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @BindView(R.id.scroll_layout)
    var scrollLayout: VerticalScrollLayout? = null

    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    @BindView(R.id.rv_time)
    var mRvTime: RecyclerView? = null


    private var matchAdapter: MatchAdapter? = null
    private var dialog: Dialog? = null
    /**
     * A value of 1 selects the football ids and 2 the basketball ids in getData and initTime, and
     * any other value sends "0" for both. Only initView, screenResult2 and selectSport change it.
     */
    var sportId = 1
        private set
    private var selectResult1: SelectResult? = null
    private var fliterSportId = 1
    /**
     * Page number of the next request, starting at 1. getMatchList raises it after each non-empty
     * batch and lowers it again when a later page comes back empty.
     */
    private var page: Int = 1
    /**
     * Held as yyyy-MM-dd and compared as text with SearchTimeBean.upTime, so both must use the
     * same format.
     */
    var mDate: String? = ""
    /**
     * "0" in these four fields means no filter or search is set. screenResult stores comma-joined
     * ids, and onActivityResult resets all four to "0" for request code 6.
     */
    private var footballEventids = "0"
    private var basketballEventids = "0"
    private var footballTeamids = "0"
    private var basketballTeamids = "0"
    /**
     * MatchAdapter is built on this same list, so each change here must be followed by a notify
     * call before it shows.
     */
    private val matchLists = ArrayList<MatchList>()
    var mVerticalScrollLayoutAdpter: VerticalScrollLayoutAdpter? = null
    private var mSearchScoreTimeAdapter: SearchScoreTimeAdapter? = null
    /**
     * Backing list of SearchScoreTimeAdapter. Its last entry is the one treated as selected by
     * default.
     */
    private val mSearchTimeBeanArr = ArrayList<SearchTimeBean>()

    companion object {
        // Stores the tab bean under the "Data" key, which initView reads back.
        fun newInstance(bean: RaceSubTabBean?): ScoreFragment {
            val bundle = Bundle()
            bundle.putSerializable("Data", bean)
            val fragment =
                ScoreFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mRaceSubTabBean: RaceSubTabBean? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_score
    }

    /**
     * Copied from the tab bean's type. The value 3 turns on the date row and changes state and
     * formatDate in getData.
     */
    private var mType = 0

    /**
     * Arguments are read first because initTime and getData depend on mType, sportId and the tab
     * name. The presenter is created and attached before initTime, since initTime may already call
     * it.
     */
    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        if (arguments != null) {
            mRaceSubTabBean = arguments?.getSerializable("Data") as RaceSubTabBean?
            if (mRaceSubTabBean?.data != null) {
                sportId = mRaceSubTabBean?.data?.sportId ?: 0
            }
            mType = mRaceSubTabBean?.type ?: 0
        }
        // Today is the starting date until a date entry or a caller replaces it.
        mDate = DateUtil.getNowTime("yyyy-MM-dd")
        initTime()
        initMatchList()
        initMore()
        initVScrollLayout()
        // Type 3 tabs other than the two named ones skip the fetch here. getRecentMatchCount picks
        // the latest date and then fetches.
        if (mType == 3) {
            if (mRaceSubTabBean?.name == "全部" || mRaceSubTabBean?.name == "热门") {
                getData()
            }
        } else {
            getData()
        }

        // Each new isFc value from the shared LiveData restarts paging at page 1. The fragment is
        // the lifecycle owner, so updates stop when it is destroyed.
        val scoreFilterLiveData = ScoreFilterLiveData.getInstance()
        scoreFilterLiveData.isFc.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                this@ScoreFragment.isFc = s
                page = 1
                getData()
            }
        })
        // Scrolling down (dy > 0) calls setVisibility(true) and scrolling up calls
        // setVisibility(false). For example, dy = 3 is dropped as jitter, while dy = 0 passes the
        // check and calls setVisibility(false).
        rvScore?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // ignore small scroll jitter
                if (dy > -5 && dy < 5 && dy != 0) {
                    return
                }
                if (dy > 0) {
                    mHomeScoreFlexButtomCallback?.setVisibility(
                        true
                    )
                } else {
                    mHomeScoreFlexButtomCallback?.setVisibility(
                        false
                    )
                }
            }
        })
    }

    /**
     * Builds a selected SearchTimeBean for mDate. The label and count come from the matching date
     * entry when one exists. Otherwise the label is month-day without zero padding (month 3, day 5
     * gives "3-5") and the count is 0.
     */
    fun getSelectDate(): SearchTimeBean {
        var mSearchTimeBean: SearchTimeBean
        val dd = SimpleDateFormat("yyyy-MM-dd")
        val date: Date = dd.parse(mDate ?: "0")
        val c = Calendar.getInstance()
        c.setTime(date)
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH) + 1
        val day = c.get(Calendar.DATE)
        val calendar = com.haibin.calendarview.Calendar()
        calendar.day = day
        calendar.month = month
        calendar.year = year
        calendar.setUpTime(mDate)
        var cout = 0
        var mDate1 = "$month-$day"
        for (mSearchTimeBean1 in mSearchTimeBeanArr) {
            if (mSearchTimeBean1.upTime == mDate) {
                mDate1 = mSearchTimeBean1.text
                cout = mSearchTimeBean1.count
                break
            }
        }
        mSearchTimeBean = SearchTimeBean(
            mDate1,
            mDate,
            cout,
            true
        )
        return mSearchTimeBean
    }

    /**
     * An empty time is ignored. Otherwise paging restarts at page 1 for the new date. For type 3
     * tabs the matching date entry is also marked selected and scrolled into view.
     */
    fun onTimeChange(time: String?) {
        if (TextUtils.isEmpty(time)) {
            return
        }
        mDate = time!!
        page = 1
        getData()
        if (mType == 3) {
            for (mSearchTimeBean in mSearchTimeBeanArr) {
                mSearchTimeBean.isSelected = mSearchTimeBean.upTime == time
                if (mSearchTimeBean.isSelected) {
                    mRvTime?.scrollToPosition(mSearchTimeBeanArr.indexOf(mSearchTimeBean))
                }
            }
            mSearchScoreTimeAdapter?.notifyDataSetChanged()
        }
    }

    private fun initVScrollLayout() {
        mVerticalScrollLayoutAdpter = VerticalScrollLayoutAdpter()
        scrollLayout?.setAdapter(mVerticalScrollLayoutAdpter)
    }

    /**
     * Keeps only dates with a count above 0 and not later than now. Today counts because midnight
     * is earlier than the current time. A key such as "YYYY-MM-DD" is shown as its text from index
     * 5, "MM-DD". The last entry kept, in map iteration order, becomes the selected date and sets
     * mDate. getData runs even when no date is kept, using the unchanged mDate.
     */
    override fun getRecentMatchCount(
        matchCountData: Map<String, Int>
    ) {
        val mSearchTimeBean: MutableList<SearchTimeBean> =
            ArrayList<SearchTimeBean>()
        val df = SimpleDateFormat("yyyy-MM-dd")
        for ((key, value) in matchCountData) {
            if (value > 0 && df.parse(key).compareTo(Date()) <= 0) {
                var text = key
                if (key.contains("-")) {
                    text = text.subSequence(5, text.length).toString()
                }
                val bean = SearchTimeBean(text, key, value, false)
                mSearchTimeBean.add(bean)
            }
        }
        if (mSearchTimeBean.isNotEmpty()) {
            mRvTime?.visibility = View.VISIBLE
        } else {
            mRvTime?.visibility = View.GONE
        }
        mSearchTimeBeanArr.clear()
        mSearchTimeBeanArr.addAll(mSearchTimeBean)
        if (mSearchTimeBean.size > 0) {
            val mSearchTimeBean1 = mSearchTimeBean[mSearchTimeBean.size - 1]
            MyUserInstance.getInstance()?.selectSearchTimeBean = mSearchTimeBean1
            mSearchTimeBean1.isSelected = true
            mDate = mSearchTimeBean1.upTime
        }
        getData()
        mSearchScoreTimeAdapter?.notifyDataSetChanged()
        if (mSearchTimeBeanArr.size > 0) {
            mRvTime?.scrollToPosition(mSearchTimeBeanArr.size - 1)
        }
    }

    /**
     * The presenter's list is reversed, and its last entry after reversal is published to
     * MyUserInstance and scrolled to. Unlike getRecentMatchCount, this leaves mDate and isSelected
     * unchanged and starts no fetch; initView already fetched for these tabs.
     */
    override fun getTimeData(searchTimeBeans: ArrayList<SearchTimeBean>) {
        mRvTime?.visibility = View.VISIBLE
        mSearchTimeBeanArr.clear()
        mSearchTimeBeanArr.addAll(searchTimeBeans)
        mSearchTimeBeanArr.reverse()
        mSearchScoreTimeAdapter?.notifyDataSetChanged()
        if (mSearchTimeBeanArr.size > 0) {
            val mSearchTimeBean = mSearchTimeBeanArr[mSearchTimeBeanArr.size - 1]
            MyUserInstance.getInstance()?.selectSearchTimeBean = mSearchTimeBean
            mRvTime?.scrollToPosition(mSearchTimeBeanArr.size - 1)
        }
    }

    /**
     * Only type 3 tabs get the date row. The two named tabs ask for the full date list. Other tabs
     * ask for match counts for the tab's event, with the other sport set to "-1". For example,
     * sportId 2 with eventId 12 sends ("-1", "12"), and any other sport sends "0" for both.
     */
    private fun initTime() {
        if (mType == 3) {
            mRvTime?.visibility = View.VISIBLE
            if (mRaceSubTabBean?.name == "全部" || mRaceSubTabBean?.name == "热门") {
                mPresenter?.getTimeData()
            } else {
                var footballEventids = "-1"
                var basketballEventids = "-1"
                if (sportId == 1) {
                    footballEventids = mRaceSubTabBean?.data?.eventId.toString()
                } else if (sportId == 2) {
                    basketballEventids = mRaceSubTabBean?.data?.eventId.toString()
                } else {
                    footballEventids = "0"
                    basketballEventids = "0"
                }
                mPresenter?.getRecentMatchCount(footballEventids, basketballEventids, isFc, mType)
            }
            val linearLayoutManager =
                LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            mRvTime?.layoutManager = linearLayoutManager
            mSearchScoreTimeAdapter = SearchScoreTimeAdapter(mSearchTimeBeanArr)
            // Marks only the clicked entry as selected and publishes it to MyUserInstance. It then
            // switches mDate to that entry and reloads from page 1.
            mSearchScoreTimeAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any?, BaseViewHolder?>,
                    view: View,
                    position: Int
                ) {
                    for (mSearchTimeBean in mSearchTimeBeanArr) {
                        mSearchTimeBean.isSelected = false
                    }
                    val mSearchTimeBean = mSearchTimeBeanArr[position]
                    mSearchTimeBean.isSelected = true
                    mSearchScoreTimeAdapter?.notifyDataSetChanged()
                    MyUserInstance.getInstance()
                        ?.selectSearchTimeBean = mSearchTimeBean
                    mDate = mSearchTimeBean.upTime
                    page = 1
                    getData()
                }
            })
            mRvTime?.adapter = mSearchScoreTimeAdapter
        } else {
            mRvTime?.visibility = View.GONE
        }
    }

    /**
     * Only stores the date. A caller must call upData afterwards to load it.
     */
    fun setDate(date: String?) {
        mDate = date
    }

    fun upData() {
        page = 1
        getData()
    }

    private fun initMore() {
        // Load-more fetches the page already advanced by getMatchList, and refresh resets it to 1
        // and re-enables load-more, which the end-of-list branch in getMatchList may have turned off.
        refreshLayout?.setOnLoadMoreListener { getData() }
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            refreshLayout.setEnableLoadMore(
                true
            );page = 1;getData()
        }
    }

    /**
     * matchLists is passed to the adapter by reference, so the item click handlers below can index
     * it with the adapter position.
     */
    private fun initMatchList() {
        matchAdapter = MatchAdapter(matchLists)
        val mLayoutManager =
            LinearLayoutManager(context)
        rvScore?.layoutManager = mLayoutManager
        rvScore?.adapter = matchAdapter
        matchAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any?, BaseViewHolder?>,
                view: View,
                position: Int
            ) {
                if (isFastClick()) {
                    return
                }
                val intent = Intent(context, MatchInfoActivity::class.java)
                // Request code 17 is answered in onActivityResult, where result code 18 replaces
                // the returned row by id.
                startActivityForResult(
                    intent
                        .putExtra("matchroomID", "matchroom_" + matchLists[position].id)
                        .putExtra("MatchList", matchLists[position] as Serializable),
                    17
                )
            }
        })

        // Nothing happens unless a user is logged in. attendType holds the new state: a null or
        // "0" attented becomes "1", and any other value becomes "0". The id and type are stored
        // before the request so attentMatch can update the row.
        matchAdapter!!.setOnAttendClickListener(object : MatchAdapter.OnAttendClickListener {
            override fun onAttendClick(item: MatchList?) {
                if (isFastClick()) {
                    return
                }
                if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    attendId = item?.id ?: ""
                    attendType =
                        if (item?.attented == null) {
                            "1"
                        } else {
                            if (TextUtils.equals(item?.attented, "0")) "1" else "0"
                        }
                    if (item?.attented == null) {
                        mPresenter?.attentMatch(item?.id, item?.sport_id ?: 0, "1")
                    } else {
                        if (TextUtils.equals(item?.attented, "0")) {
                            mPresenter?.attentMatch(item?.id, item!!.sport_id, "1")
                        } else {
                            mPresenter?.attentMatch(item?.id, item!!.sport_id, "0")
                        }
                    }
                }
            }
        })
    }

    private var attendId = ""
    private var attendType = ""
    /**
     * Does not read bean. It applies the pending attendType to the row whose id matches, then
     * clears the pending pair. If no row matches, the pair stays set.
     */
    override fun attentMatch(bean: BaseResponse<*>?) {
        if (attendId == "") {
            return
        }
        for (index in matchLists.indices) {
            if (attendId == matchLists[index].id) {
                matchLists[index].attented = attendType
                matchAdapter?.notifyItemChanged(index)
                attendId = ""
                attendType = ""
                break
            }
        }
    }

    private var isFc = "0"
    private var isHot: String? = ""
    /**
     * For type 3 tabs, state is "1" and formatDate is empty. Otherwise state is "2" when mDate is
     * today and "0" for any other date, and formatDate is "1". For example, a non-type-3 tab
     * showing yesterday sends state "0".
     */
    private fun getData() {
        var state: String? = "1"
        var formatDate: String? = ""
        if (mType == 3) {
            state = "1"
            formatDate = ""
        } else {
            state =
                if (DateUtil.getNowTime("yyyy-MM-dd") == mDate) "2" else "0"
            formatDate = "1"
        }
        // isHot is "1" for type 0 tabs and for the tab named in the comparison, and empty for all
        // others.
        isHot = if (mType == 0 || mRaceSubTabBean?.name == "热门") "1" else ""

        // the sport that is not selected is excluded with "-1"
        var footballEventids = this.footballEventids
        var basketballEventids = this.basketballEventids
        // For football the basketball ids become "-1" and the reverse for basketball; ids set by a
        // filter or search are sent for the chosen sport, otherwise without tab data they are sent
        // as an empty string, and any other sport sends "0" for both.
        if (sportId == 1) {
            footballEventids = if (footballEventids != "0") {
                footballEventids
            } else if (mRaceSubTabBean?.data != null) {
                mRaceSubTabBean!!.data!!.eventId.toString()
            } else {
                ""
            }
            basketballEventids = "-1"
        } else if (sportId == 2) {
            basketballEventids = if (basketballEventids != "0") {
                basketballEventids
            } else if (mRaceSubTabBean?.data != null) {
                mRaceSubTabBean!!.data!!.eventId.toString()
            } else {
                ""
            }
            footballEventids = "-1"
        } else {
            footballEventids = "0"
            basketballEventids = "0"
        }
        // The argument order must match the presenter's getDateMatch signature, which takes page,
        // date, the four id strings, then state, isFc, isHot and formatDate.
        mPresenter?.getDateMatch(
            page,
            mDate,
            footballEventids,
            basketballEventids,
            footballTeamids,
            basketballTeamids,
            state,
            isFc,
            isHot,
            formatDate
        )
    }

    /**
     * Both loaders are stopped before the response is examined. On page 1, a null data clears
     * everything and shows the empty view. An event_rank list on page 1 refreshes the rank strip,
     * which is hidden for the named tab and type pairs. No matches on page 1 shows the empty view.
     * No matches on a later page undoes the increment and turns off load-more. Any other batch is
     * appended and page goes up by one: 20 matches on page 1 leaves page at 2.
     */
    override fun getMatchList(bean: BaseResponse<SportMatchList>) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        if (bean.isSuccess) {
            if (bean.data == null && page == 1) {
                rlNull?.visibility = View.VISIBLE
                scrollLayout?.visibility = View.GONE
                matchLists.clear()
                matchAdapter?.notifyDataSetChanged()
                mVerticalScrollLayoutAdpter?.clear()
                return
            }
            if (page == 1 && bean.data?.event_rank != null && bean.data?.event_rank?.size!! > 0) {
                val hideVscroll =
                    mRaceSubTabBean?.name == "全部" && (mRaceSubTabBean?.type == HomeScoreSubFragment.HOT || mRaceSubTabBean?.type == HomeScoreSubFragment.MATCH_RESULT)
                            || mRaceSubTabBean?.name == "热门" && (mRaceSubTabBean?.type == HomeScoreSubFragment.MATCH_RESULT)
                scrollLayout?.visibility = if (hideVscroll) View.GONE else View.VISIBLE
                // Clearing here is safe without a notify call, because every branch below either
                // notifies or replaces the rows.
                matchLists.clear()
                mVerticalScrollLayoutAdpter?.clear()
                mVerticalScrollLayoutAdpter?.addList(bean.data?.event_rank)
            }
            if (bean.data?.matchs?.size == 0 && page == 1) {
                rlNull?.visibility = View.VISIBLE
                matchLists.clear()
                matchAdapter?.notifyDataSetChanged()
                return
            }
            if (bean.data?.matchs?.size == 0 && page > 1) {
                page--
                refreshLayout?.setEnableLoadMore(false)
                return
            }
            rlNull?.visibility = View.GONE
            if (page == 1) {
                matchLists.clear()
            }
            bean.data?.matchs?.let { matchLists.addAll(it) }
            matchAdapter?.notifyDataSetChanged()
            page++
        } else {
            rlNull?.visibility = View.VISIBLE
        }
    }

    override fun getMatchEvent(bean: BaseResponse<AllSportEvent>) {
        bean.data
    }

    /**
     * Dismisses any earlier dialog before the reference is replaced, so it does not stay on
     * screen.
     */
    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        dialog?.dismiss()
    }

    /**
     * Errors only stop the loaders and log. The list and page are left unchanged.
     */
    override fun onError(throwable: Throwable) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        Log.e("Throwable", throwable.toString())
    }

    /**
     * Joins the selected ids with commas, so ids 4 and 9 give "4,9". An empty selection gives "",
     * which getData sends as it is because it differs from "0". The result goes to the football
     * ids when sportId is 1 and to the basketball ids otherwise. autoRefresh then runs the refresh
     * listener, which fetches.
     */
    private fun screenResult(screenResult: ScreenResult) {
        page = 1
        var select_id: String? = ""
        for (i in screenResult.select_math!!.indices) {
            val math = screenResult.select_math!![i]
            if (i == 0) {
                select_id = math.content.id
            } else {
                select_id = "$select_id,${math.content.id}"
            }
        }
        if (sportId == 1) {
            footballEventids = select_id.toString()
        } else {
            basketballEventids = select_id.toString()
        }
        refreshLayout?.autoRefresh()
    }

    /**
     * A search hit for an event or team switches sportId to the hit's sport and stores its id in
     * the matching field. The parent's radio group is updated before the refresh, which fetches
     * with these values.
     */
    private fun screenResult2(raceBean: RaceBean) {
        page = 1
        if (raceBean.target_category == "event") {
            if (raceBean.sport == "basketball") {
                sportId = 2
                basketballEventids = raceBean.target_id.toString() + ""
            }
            if (raceBean.sport == "football") {
                sportId = 1
                footballEventids = raceBean.target_id.toString() + ""
            }
        }
        if (raceBean.target_category == "team") {
            if (raceBean.sport == "basketball") {
                sportId = 2
                basketballTeamids = raceBean.target_id.toString() + ""
            }
            if (raceBean.sport == "football") {
                sportId = 1
                footballTeamids = raceBean.target_id.toString() + ""
            }
        }
        (parentFragment as HomeScoreFragment?)?.changeRadioGroup(sportId)
        refreshLayout?.autoRefresh()
    }

    /**
     * The sport is always stored. A fetch from page 1 starts only while the fragment is attached,
     * so a detached fragment uses the new sport on its next getData call.
     */
    fun selectSport(selectSportId: Int) {
        sportId = selectSportId
        if (isAdded) {
            refreshLayout?.finishLoadMore()
            refreshLayout?.finishRefresh()
            page = 1
            getData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "onActivityResult")
        // For request code 6 with data, all four filters are cleared first. A result code other
        // than 7 or 8 therefore leaves them at "0" without starting a fetch.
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
                val screenResult = data.getSerializableExtra("SCREEN_RESULT") as ScreenResult
                selectResult1 = data.getSerializableExtra("SELECT_RESULT") as SelectResult
                screenResult(screenResult)
                fliterSportId = data.getIntExtra("sport_id", 1)
            }
            if (resultCode == 8) {
                if (data.getSerializableExtra("RACE_SEARCH_BEAN") == null) {
                    return
                }
                val raceSearchBean = data.getSerializableExtra("RACE_SEARCH_BEAN") as RaceBean
                screenResult2(raceSearchBean)
            }
        }
        // Replaces the first row with the returned match's id and redraws only that row.
        if (requestCode == 17) {
            if (resultCode == 18) {
                val matchList = data?.getSerializableExtra("data") as MatchList
                for (index in matchLists.indices) {
                    if (matchList.id == matchLists[index].id) {
                        matchLists[index] = matchList
                        matchAdapter?.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }

    /**
     * Set by the parent fragment and called by the scroll listener in initView. Until it is set,
     * scrolling has no effect.
     */
    private var mHomeScoreFlexButtomCallback: HomeScoreFlexButtomCallback? = null
    fun setCallback(callback: HomeScoreFlexButtomCallback?) {
        mHomeScoreFlexButtomCallback = callback
    }
}

/*
 * Shows a month calendar in which each day is marked with its match count, and reports the date
 * the user picks. newInstance puts a serializable bean into the arguments. initKqView reads that
 * bean, attaches the presenter, restores a saved date from KQMyUserInstance and calls loadData.
 * The presenter answers through getRecentMatchCount, and initCalendarData then builds the day
 * marks, the selectable range and the selection. mType switches both the range rules and the
 * handling of days marked "无", and each accepted selection is passed to the callback given to
 * setCallBack.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.interfaces.KQHomeCalendarSelectedCallback
import com.welvarix.live.livedata.KQScoreFilterLiveData
import com.welvarix.live.model.entity.KQRaceSubTabBean
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.KQProcessDialogs
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

import java.text.SimpleDateFormat
import java.util.Calendar as JavaCalendar
import java.util.Date
import java.util.HashMap

/**
 * This fragment is the MVP view for KQHomePresenter and also the calendar's selection listener, so
 * both the count data and the user's date picks arrive here.
 */
class KQHomeCalendarFragment : KQBaseMvpFragment<KQHomePresenter?>(), KQHomeContract.View, CalendarView.OnCalendarSelectListener {
    /**
     * The loading dialog now on screen; popKqLoading dismisses the old one before it shows a new
     * one.
     */
    private var dialog: Dialog? = null

    @JvmField
    @BindView(R.id.calendarView)
    var mCalendarView: CalendarView? = null

    @JvmField
    @BindView(R.id.tv_lunar)
    var mTextLunar: TextView? = null

    @JvmField
    @BindView(R.id.tv_year)
    var mTextYear: TextView? = null

    @JvmField
    @BindView(R.id.tv_month_day)
    var mTextMonthDay: TextView? = null

    @JvmField
    @BindView(R.id.tv_current_day)
    var mTextCurrentDay: TextView? = null
    /**
     * Set to the year of each accepted selection in onCalendarSelect.
     */
    private var mYear = 0
    /**
     * Copied from the bean's type, or 0 when the bean or its type is absent, and compared with
     * KQHomeScoreSubFragment.MATCH_RESULT throughout.
     */
    private var mType = 0
    private var mRaceSubTabBean: KQRaceSubTabBean? = null
    private var mHomeCalendarSelectedCallback: KQHomeCalendarSelectedCallback? = null
    override fun setMyLayoutId(): Int = R.layout.fragment_home_calendar

    override fun initKqView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // Arguments are null when the fragment is built without newInstance; mType then stays 0
        // and no data is loaded here.
        if (arguments != null) {
            mRaceSubTabBean =
                requireArguments().getSerializable("Data") as KQRaceSubTabBean?
            mType = mRaceSubTabBean?.type ?: 0
        }
        mCalendarView?.setOnCalendarSelectListener(this)
        // Restores a date saved earlier. upTime must match yyyy-MM-dd, because
        // SimpleDateFormat.parse throws ParseException for other text and nothing here catches it.
        if (KQMyUserInstance.getInstance()?.selectSearchTimeBean != null) {
            val selectSearchTimeBean = KQMyUserInstance.getInstance()?.selectSearchTimeBean
            val format = SimpleDateFormat("yyyy-MM-dd")
            val date = format.parse(selectSearchTimeBean?.upTime ?: "0")
            val cal = JavaCalendar.getInstance()
            cal.time = date
            val year = cal[JavaCalendar.YEAR]
            // java.util.Calendar counts months from 0, while the calendar library uses 1 to 12.
            // For example, March reads as 2 and is stored as 3.
            val month = cal[JavaCalendar.MONTH] + 1
            val day = cal[JavaCalendar.DATE]
            val myScheme = Calendar()
            myScheme.day = day
            myScheme.month = month
            myScheme.year = year
            myScheme.upTime = selectSearchTimeBean?.upTime
            mCalendarView?.selectedCalendar = myScheme
        }
        // Until the user selects a date, the header shows today's date from the view, e.g.
        // "5月12日".
        mTextYear?.text = mCalendarView?.curYear.toString()
        mTextMonthDay?.text = mCalendarView?.curMonth
            .toString() + "月" + mCalendarView?.curDay.toString() + "日"

        mTextLunar?.text = mCalendarView?.curDay.toString() + "日"
        mTextCurrentDay?.text = mCalendarView?.curDay.toString()

        // Stores the latest filter value, which loadData sends with its next request.
        KQScoreFilterLiveData.getInstance().isFc.observe(this){
            isFc = it
        }
        // A request is made only when the bean has data, and its sportId decides how the ids are
        // filled in.
        if (mRaceSubTabBean?.data != null) {
            val dataBean = mRaceSubTabBean!!.data
            if (dataBean != null) {
                loadData(dataBean, dataBean.sportId)
            }
        }
    }

    private var isFc = ""

    /**
     * 设置回调
     *
     * @param callback
     */
    fun setCallBack(callback: KQHomeCalendarSelectedCallback?) {
        mHomeCalendarSelectedCallback = callback
    }

    /**
     * 加载日历数据
     *
     * @param dataBean
     * @param raceId
     */
    fun loadData(dataBean: KQRaceSubTabBean.DataBean, raceId: Int) {
        // raceId decides where eventId goes. For 1, matchId is eventId and subMatchId is "-1". For
        // 2, matchId is "-1" and subMatchId is eventId. For any other value both are "0". E.g.
        // raceId 2 with eventId 57 sends ("-1", "57").
        var matchId = "-1"
        var subMatchId = "0"
        when (raceId) {
            1 -> {
                matchId = dataBean.eventId.toString()
                subMatchId = "-1"
            }

            2 -> subMatchId = dataBean.eventId.toString()
            else -> matchId = "0"
        }
        // The presenter replies through getRecentMatchCount below.
        mPresenter?.getRecentMatchCount(matchId, subMatchId,isFc,  mType)
    }

    /**
     * The keys are yyyy-MM-dd strings and the values are match counts for that day.
     */
    override fun getRecentMatchCount(data: MutableMap<String, Int>) {
        initCalendarData(data)
    }

    /**
     * 初始化日历数据
     *
     * @param map
     */
    private fun initCalendarData(map: Map<String, Int>) {
        // If no entry sets them, these bounds reach setRangeAndSelectedCalendar as zeros.
        var startYear = 0
        var startMonth = 0
        var startDay = 0
        var endYear = 0
        var endMonth = 0
        var endDay = 0
        // The map is keyed by Calendar.toString(), so a second entry for the same day replaces the
        // first.
        val schemes: MutableMap<String, Calendar> = HashMap()
        mCalendarView?.curYear
        mCalendarView?.curMonth
        mCalendarView?.curDay
        val mapSize = map.size
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val calendar = JavaCalendar.getInstance()
        // Counts only the entries that got past parsing and the future-date filter.
        var n = 0
        // Outside MATCH_RESULT the range bounds come from the first and last entries iterated.
        // They match the earliest and latest dates only if the map iterates in date order.
        for ((key, value1) in map) {
            try {
                // Result mode skips days after the present moment. Today's key parses to midnight,
                // which is not after now, so today is kept.
                if (mType == KQHomeScoreSubFragment.MATCH_RESULT) {
                    val date1 = sdf.parse(key)
                    if (date1.compareTo(Date()) > 0) {
                        continue
                    }
                }
                val value = value1
                val date2 = sdf.parse(key)
                val cal = JavaCalendar.getInstance()
                cal.time = date2
                val year1 = cal[JavaCalendar.YEAR]
                val month1 = cal[JavaCalendar.MONTH] + 1
                val day = cal[JavaCalendar.DATE]
                // Outside result mode every day in the data counts toward the range, even days
                // with zero matches.
                if (mType != KQHomeScoreSubFragment.MATCH_RESULT && n == 0) {
                    startYear = year1
                    startMonth = month1
                    startDay = day
                }

                if (mType != KQHomeScoreSubFragment.MATCH_RESULT && n == mapSize - 1) {
                    endYear = year1
                    endMonth = month1
                    endDay = day
                }

                var mCalendar: Calendar?
                if (value > 0) {
                    if (mType == KQHomeScoreSubFragment.MATCH_RESULT) {
                        if (startYear == 0) {
                            startYear = year1
                            startMonth = month1
                            startDay = day
                        }
                        endYear = year1
                        endMonth = month1
                        endDay = day
                    }
                    // A count of 3 gives the label "3场". Days with no matches get the darker
                    // colour and "无", which the select handlers check for.
                    mCalendar = getSchemeCalendar(year1, month1, day, 0xcccccd, "${value}场")
                } else {
                    mCalendar = getSchemeCalendar(year1, month1, day, 0x999999, "无")
                }
                // Keeps the original key string on the day so the callback can use the server's
                // date text.
                mCalendar.upTime = key
                schemes[mCalendar.toString()] = mCalendar
                n++
            } catch (e: Exception) {
            }
        }
        calendar.time = Date()
        mCalendarView?.setSchemeDate(schemes)
        // This selection target only gets fields when a saved date exists; it is passed to the
        // range call and the scroll either way.
        val mCalendar = Calendar()
        if (KQMyUserInstance.getInstance()?.selectSearchTimeBean != null) {
            val selectSearchTimeBean = KQMyUserInstance.getInstance()?.selectSearchTimeBean
            val format = SimpleDateFormat("yyyy-MM-dd")
            val date = format.parse(selectSearchTimeBean?.upTime ?: "0")
            calendar.time = date
            val cal = JavaCalendar.getInstance()
            cal.time = date
            val year2 = cal[JavaCalendar.YEAR]
            val month2 = cal[JavaCalendar.MONTH] + 1
            val day = cal[JavaCalendar.DATE]
            mCalendar.day = day
            mCalendar.month = month2
            mCalendar.year = year2
            mCalendar.upTime = selectSearchTimeBean?.upTime

            mCalendarView?.selectedCalendar = mCalendar
        }
        // The range and selection are applied after the marks, in single-select mode, and the view
        // then scrolls to the selected date.
        mCalendarView?.setRangeAndSelectedCalendar(
            startYear, startMonth,
            startDay, endYear, endMonth, endDay, mCalendar
        )
        mCalendarView?.setSelectSingleMode()
        mCalendarView?.scrollToCalendar(mCalendar.year, mCalendar.month, mCalendar.day)
    }

    /**
     * Builds a marked day: the text and colour are the main mark, plus one empty Scheme and two
     * Schemes with fixed labels and a fixed colour.
     */
    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-0xff7800, "假")
        calendar.addScheme(-0xff7800, "节")
        return calendar
    }

    /**
     * Dismisses any earlier dialog first so that only one loading dialog is open at a time.
     */
    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(context)
        dialog?.show()
    }

    override fun finishKqLoading() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    @OnClick(R.id.iv_index_calendar)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_index_calendar -> {}
            else -> {}
        }
    }

    companion object {
        /**
         * Stores the bean under "Data", the key initKqView reads; a null bean gives mType 0 and no
         * load.
         */
        fun newInstance(raceSubTabBean: KQRaceSubTabBean?): KQHomeCalendarFragment {
            val myFragment = KQHomeCalendarFragment()
            val bundle = Bundle()
            bundle.putSerializable("Data", raceSubTabBean)
            myFragment.arguments = bundle
            return myFragment
        }
    }

    override fun dealDataError(e: Throwable) {
    }

    /**
     * In result mode, tapping a day outside the range that is marked "无" shows a no-data toast.
     */
    override fun onCalendarOutOfRange(calendar: Calendar) {
        if (mType == KQHomeScoreSubFragment.MATCH_RESULT) {
            if (calendar.hasScheme()) {
                if (TextUtils.equals(calendar.scheme, "无")) {
                    KQToastUtils.showKqTmsg("当前日期无数据")
                }
            }
        }
    }

    /**
     * In result mode a day marked "无" only shows the toast and returns early, so the header and
     * the callback keep the earlier date.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        if (mType == KQHomeScoreSubFragment.MATCH_RESULT) {
            if (calendar.hasScheme()) {
                if (TextUtils.equals(calendar.scheme, "无")) {
                    KQToastUtils.showKqTmsg("当前日期无数据")
                    return
                }
            }
        }
        this.mTextLunar?.visibility = View.VISIBLE
        this.mTextYear?.visibility = View.VISIBLE
        this.mTextMonthDay?.text = "${calendar.month}月${calendar.day}日"
        this.mTextYear?.text = calendar.year.toString()
        this.mTextLunar?.text = calendar.lunar
        this.mYear = calendar.year
        this.mTextCurrentDay?.text = calendar.day.toString()

        // Passes both the day and isClick, so the receiver can tell user taps from selections made
        // in code.
        mHomeCalendarSelectedCallback?.onCalendarSelect(calendar,isClick)
    }

}

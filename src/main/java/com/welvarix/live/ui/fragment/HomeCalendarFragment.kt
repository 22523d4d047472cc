/*
 * Shows a month calendar for one race tab, fetches match counts per day, and marks each day either
 * with its count or as having no data. initView reads the RaceSubTabBean that newInstance stored
 * and listens for date picks. It restores a previously chosen date from MyUserInstance, then calls
 * loadData, which turns the tab's ids into an eventId/sportId pair and asks HomePresenter for
 * counts. The presenter answers through getRecentMatchCount, and initCalendarData then builds the
 * marked days, sets the selectable range and scrolls to the selected day. Each accepted pick
 * updates the header labels and goes to the callback given in setCallBack.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.interfaces.HomeCalendarSelectedCallback
import com.welvarix.live.livedata.ScoreFilterLiveData
import com.welvarix.live.model.entity.RaceSubTabBean
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.util.ToastUtils
import com.welvarix.live.widget.Dialogs
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.CalendarView.OnCalendarSelectListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class HomeCalendarFragment : BaseMvpFragment<HomePresenter?>(), HomeContract.View, OnCalendarSelectListener {
    @JvmField
    @BindView(R.id.tv_month_day)
    var mTextMonthDay: TextView? = null

    @JvmField
    @BindView(R.id.tv_year)
    var mTextYear: TextView? = null

    @JvmField
    @BindView(R.id.tv_lunar)
    var mTextLunar: TextView? = null

    @JvmField
    @BindView(R.id.calendarView)
    var mCalendarView: CalendarView? = null

    @JvmField
    @BindView(R.id.tv_current_day)
    var mTextCurrentDay: TextView? = null

    private var mRaceSubTabBean: RaceSubTabBean? = null
    private var mHomeCalendarSelectedCallback: HomeCalendarSelectedCallback? = null
    private var dialog: Dialog? = null
    /**
     * Copied from the bean's type, 0 when absent. Type 3 drops future days, builds the range only
     * from days with matches, and refuses days marked "无".
     */
    private var mType = 0
    private var mYear = 0
   /**
    * Latest value from ScoreFilterLiveData, sent with every count request; it is empty until the
    * observer delivers a value.
    */
   private var isFc = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_calendar
    }


    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        if (arguments != null) {
            mRaceSubTabBean = requireArguments().getSerializable("Data") as RaceSubTabBean?
            mType = mRaceSubTabBean?.type ?: 0
        }
        mCalendarView?.setOnCalendarSelectListener(this)

        // Restores an earlier pick: upTime is parsed as yyyy-MM-dd and copied field by field into
        // a library Calendar.
        MyUserInstance.getInstance()?.run {
            if(selectSearchTimeBean != null){
                val selectSearchTimeBean = MyUserInstance.getInstance()?.selectSearchTimeBean
                val formatter = SimpleDateFormat("yyyy-MM-dd")
                val date = formatter.parse(selectSearchTimeBean?.upTime ?: "0")
                val localCalendar = Calendar.getInstance()
                localCalendar.time = date
                val year = localCalendar[Calendar.YEAR]
                // Calendar.MONTH is zero-based, so March reads 2 and becomes 3 here.
                val month = localCalendar[Calendar.MONTH] + 1
                val day = localCalendar[Calendar.DATE]
                val calendar = com.haibin.calendarview.Calendar()
                calendar.day = day
                calendar.month = month
                calendar.year = year
                calendar.upTime = selectSearchTimeBean?.upTime
                mCalendarView?.setSelectedCalendar(calendar)
            } }
        // The header first shows today's date from the view, not the restored pick;
        // onCalendarSelect overwrites it later.
        mTextYear?.text = mCalendarView?.curYear.toString() + ""
        mTextMonthDay?.text = mCalendarView?.curMonth.toString() + "月" + mCalendarView?.curDay.toString() + "日"
        mTextLunar?.text = mCalendarView?.curDay.toString() + "日"
        mTextCurrentDay?.text = mCalendarView?.curDay.toString()+""

        val instance2 = ScoreFilterLiveData.getInstance()
        instance2.getIsFc().observe(this, Observer<String> { value ->
            isFc = value
        })

        // Counts are requested only when the bean carries data, with data.sportId choosing the id
        // mapping in loadData.
        val data = mRaceSubTabBean?.data
        if (data != null) {
            loadData(data, data.sportId)
        }
    }


    /**
     * The callback receives every selection that onCalendarSelect accepts; picks made before this
     * is set are not forwarded.
     */
    fun setCallBack(callBack: HomeCalendarSelectedCallback?) {
        mHomeCalendarSelectedCallback = callBack
    }

    /**
     * For type 3, tapping a day outside the range that is marked "无" shows a toast; other
     * out-of-range taps do nothing.
     */
    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
        if(mType == 3 && calendar.hasScheme() && TextUtils.equals(calendar.scheme,"无")){
            ToastUtils.showT("当前日期无数据")
            return
        }

    }

    /**
     * The "无" check runs first, so a refused day leaves the header and the callback on the
     * previous pick.
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        if(mType == 3 && calendar.hasScheme() && TextUtils.equals(calendar.scheme,"无")){
            ToastUtils.showT("当前日期无数据")
            return
        }
        mTextLunar?.visibility = View.VISIBLE
        mTextYear?.visibility = View.VISIBLE
        mTextMonthDay?.text = calendar.month.toString() + "月" + calendar.day + "日"
        mTextYear?.text = calendar.year.toString() + ""
        mTextLunar?.text = calendar.lunar
        mYear = calendar.year
        mTextCurrentDay?.text = calendar.day.toString() + ""
        mHomeCalendarSelectedCallback?.onCalendarSelect(calendar,isClick)
    }

    /**
     * Type 1 sends (data.eventId, "-1"); type 2 sends ("-1", data.eventId); any other type sends
     * ("0", "0"). For example, type 2 with eventId 7 requests ("-1", "7").
     */
    fun loadData(data: RaceSubTabBean.DataBean, type: Int) {
        var eventId = "-1"
        var sportId = "0"
        when(type){
            1->{
                eventId = data.eventId.toString()
                sportId = "-1"
            }
            2->{
                sportId = data.eventId.toString()
                eventId="-1"
            }
            else ->{
                eventId ="0"
                sportId="0"
            }
        }
        mPresenter?.getRecentMatchCount(eventId,sportId,isFc,mType)
    }

    /**
     * The presenter delivers the date-to-count map here, and the calendar is rebuilt from it.
     */
    override fun getRecentMatchCount(mapData: MutableMap<String?, Int?>) {
        initCalendarData(mapData)
    }



    /**
     * Keys are yyyy-MM-dd strings and values are match counts. If no entry survives, all six range
     * fields stay 0.
     */
    private fun initCalendarData(mapData: MutableMap<String?, Int?>) {
        var minYear = 0
        var minMonths = 0
        var minDay = 0

        var maxYear = 0
        var maxMonths = 0
        var maxDay = 0

        val map: MutableMap<String?, com.haibin.calendarview.Calendar?> = HashMap()
        val year = mCalendarView?.curYear
        val month = mCalendarView?.curMonth
        val day = mCalendarView?.curDay

        var index = 0
        val mapSize: Int = mapData.size
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val localCalendar = Calendar.getInstance()
        for (entry in mapData.entries) {
            // entries that can't be read are skipped
            try {
                if(mType == 3){
                    // A date string parses to midnight, so today's entry is kept and only later
                    // days are skipped.
                    if( formatter.parse(entry.key).compareTo(Date()) >0){
                        continue
                    }
                }
                val key = entry.key
                val value = entry.value
                val date = formatter.parse(key)
                localCalendar.time = date
                val year = localCalendar[Calendar.YEAR]
                val month = localCalendar[Calendar.MONTH] + 1
                val day = localCalendar[Calendar.DATE]
                // For types other than 3, min comes from the first entry in map iteration order
                // and max from the entry whose index equals the last position. index counts only
                // entries that finished the try block.
                if(mType != 3){
                    if(index == 0){
                        minYear=year
                        minMonths=month
                        minDay=day
                    }
                    if(index == mapSize - 1){
                        maxYear=year
                        maxMonths=month
                        maxDay=day
                    }
                }
                // A null count throws here, and the catch skips that entry.
                val calendar = if (value!! > 0) {
                    if (mType == 3) {
                        // For type 3, min is the first day with matches that the loop meets, and
                        // max is the last such day.
                        if(minYear == 0){
                            minYear=year
                            minMonths=month
                            minDay=day
                        }
                        maxYear=year
                        maxMonths=month
                        maxDay=day
                    }
                    // A count of 4 gives the label "4场" in 0xCCCCCD; a zero or negative count
                    // gives "无" in 0x999999.
                    getSchemeCalendar(year, month, day, 0xCCCCCD, value.toString()+"场")
                } else {
                    getSchemeCalendar(year, month, day, 0x999999, "无")

                    }


                calendar.upTime = key
                // Keyed by the Calendar's string form, which is how setSchemeDate matches marks to
                // days.
                map[calendar.toString()] = calendar
                index++
            }catch (e :Exception){

            }

        }
        localCalendar.time = Date()
        mCalendarView?.setSchemeDate(map as Map<String?, com.haibin.calendarview.Calendar>?)


        //选中的
        val selectCalendar = com.haibin.calendarview.Calendar()
        if (MyUserInstance.getInstance()?.selectSearchTimeBean != null){
            val selectSearchTimeBean = MyUserInstance.getInstance()?.selectSearchTimeBean
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val date = formatter.parse(selectSearchTimeBean?.upTime ?: "0")
            val mDate = Calendar.getInstance()
            localCalendar.time = date
            mDate.time = date
            val year = mDate[Calendar.YEAR]
            val month = mDate[Calendar.MONTH] + 1
            val day = mDate[Calendar.DATE]
            selectCalendar.day = day
            selectCalendar.month = month
            selectCalendar.year = year
            selectCalendar.upTime = selectSearchTimeBean?.upTime
            mCalendarView?.setSelectedCalendar(selectCalendar)
        }

        // Applies the computed min/max as the only selectable days and passes selectCalendar as
        // the selection.
        mCalendarView?.setRangeAndSelectedCalendar(
            minYear,
            minMonths,
            minDay,
            maxYear,
            maxMonths,
            maxDay,
            selectCalendar
        )
        // Single-select mode is set after the range is applied, and the view then scrolls to the
        // selected day.
        mCalendarView?.setSelectSingleMode()
        mCalendarView?.scrollToCalendar(selectCalendar.year, selectCalendar.month, selectCalendar.day)


    }

    /**
     * Builds one marked day: the main label and color, an empty Scheme, and two extra schemes that
     * share the color -0xff7800.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        calendar.addScheme(com.haibin.calendarview.Calendar.Scheme())
        calendar.addScheme(-0xff7800, "假")
        calendar.addScheme(-0xff7800, "节")
        return calendar
    }

    override fun onError(e: Throwable) {}
    /**
     * Any earlier dialog is dismissed before a new one is created, because only the latest dialog
     * stays referenced.
     */
    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        dialog?.dismiss()
    }

    @OnClick(R.id.tv_year)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_year -> {
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Stores the bean under "Data", the same key that initView reads back.
         */
        fun newInstance(bean: RaceSubTabBean?): HomeCalendarFragment {
            val fragment = HomeCalendarFragment()
            val bundle = Bundle()
            bundle.putSerializable("Data", bean)
            fragment.arguments = bundle
            return fragment
        }
    }
}

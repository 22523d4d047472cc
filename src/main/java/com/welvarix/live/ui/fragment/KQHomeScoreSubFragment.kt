/*
 * Builds the sub-tab pages of one score category and keeps a calendar panel matched to the tab in
 * view. initView reads the type argument, maps it to a sport id and asks the presenter for
 * sub-tabs. The reply comes to getRaceSubTab, which fills three parallel lists and hands them to a
 * KQTabFragmentAdapter and a MagicIndicator. The calendar panel opens and closes with its button
 * and reloads from the current tab's bean when the page changes. When a date is clicked, the day
 * goes to the visible KQScoreFragment and a KQSearchTimeBean is stored on the shared user
 * instance.
 */
package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.interfaces.KQHomeCalendarSelectedCallback
import com.welvarix.live.interfaces.KQHomeScoreFlexButtomCallback
import com.welvarix.live.livedata.KQScoreFilterLiveData
import com.welvarix.live.model.entity.KQLiveCategory
import com.welvarix.live.model.entity.KQRaceSubTabBean
import com.welvarix.live.model.entity.KQSearchTimeBean
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQTabFragmentAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.haibin.calendarview.Calendar

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Hosts one score ViewPager per sub-tab of a single sport type, plus a calendar panel that follows
 * the selected tab.
 */
class KQHomeScoreSubFragment :
        KQBaseMvpFragment<KQHomePresenter?>(),
        KQHomeContract.View, KQHomeCalendarSelectedCallback {
    @JvmField
    @BindView(R.id.magic_indicator)
    var magicIndicator: MagicIndicator? = null

    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager? = null

    /**
     * initChild hands this to every KQScoreFragment. Changing it later does not reach pages that
     * are already built.
     */
    var mHomeScoreFlexButtomCallback: KQHomeScoreFlexButtomCallback? = null

    @JvmField
    @BindView(R.id.iv_calendar)
    var mIvCalendar: ImageView? = null

    @JvmField
    @BindView(R.id.ll_calendar)
    var mLLcalendar: CardView? = null

    @JvmField
    @BindView(R.id.fl_calendar)
    var mFlcalendar: FrameLayout? = null
    /**
     * The selected tab's index. onPageSelected updates it, and showCalendarView uses it to choose
     * the bean.
     */
    private var mCurrentTab = 0
    /**
     * Read from the "type" argument. It is 0 when no argument is given, and 0 is also HOT.
     */
    private var mType: Int = 0

    private val mFragments = arrayListOf<Fragment>()
    /**
     * Shared by reference with the pager adapter, which reads each page title from it.
     */
    internal val mTitles = arrayListOf<KQLiveCategory>()

    /**
     * Null until the calendar is first opened. From then on, page changes reload the calendar
     * through it.
     */
    var mHomeCalendarFragment: KQHomeCalendarFragment? = null

    /**
     * Set once in initView. It is sent with the sub-tab request and stored in the 全部 bean.
     */
    var mSportId = 0
    var mRaceSubTabBean: KQRaceSubTabBean? = null

    /**
     * 此处返回需要布局文件的id
     * @return
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_score_sub
    }

    fun setCallback(homeScoreFlexButtomCallback: KQHomeScoreFlexButtomCallback?) {
        mHomeScoreFlexButtomCallback = homeScoreFlexButtomCallback
    }

    /**
     * 初始化view
     * @param view
     */
    override fun initView(view: View) {
        val bundle = arguments
        if (bundle != null) {
            mType = bundle.getInt("type")
        }
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // Opening makes the panel visible and then builds or reloads the calendar. Closing only
        // hides the panel and leaves the calendar fragment in place.
        mLLcalendar?.setOnClickListener {
            if (mFlcalendar?.visibility == View.VISIBLE) {
                mFlcalendar?.visibility = View.GONE
                mIvCalendar?.setBackgroundResource(R.mipmap.flag_calendar)
            } else {
                mFlcalendar?.visibility = View.VISIBLE
                showCalendarView()
                mIvCalendar?.setBackgroundResource(R.mipmap.flag_calendar_selected)
            }
        }

        // Maps the page type to a sport id: football 1, basketball 2, hot and match result 0. Any
        // other type keeps the default 0.
        if (mType == FOOTBALL) {
            mSportId = 1
        } else if (mType == BASKETBALL) {
            mSportId = 2
        } else if (mType == HOT) {
            mSportId = 0
        } else if (mType == MATCH_RESULT) {
            mSportId = 0
        }
        // The synthetic "全部" tab is built before the request so that initChild can always put it
        // at index 0.
        mRaceSubTabBean = KQRaceSubTabBean("全部", mType, KQRaceSubTabBean.DataBean(mSportId, 0))
        // The reply arrives in getRaceSubTab. Until then the pager has no adapter, and
        // showCalendarView finds no beans, so opening the panel shows it empty.
        mPresenter?.getRaceSubTab(mSportId, mType)

        val scoreFilterLiveData = KQScoreFilterLiveData.getInstance()
        // Only caches the filter value in isFc; this fragment does not refresh anything when it
        // changes.
        scoreFilterLiveData.isFc.observe(this, Observer {
            isFc = it
        })
    }

    private fun showCalendarView() {
        // The tab bean, ViewPager page and fragment share one index, so mCurrentTab must stay
        // below the list size.
        if (mRaceSubTabBeanArr != null && mRaceSubTabBeanArr.size >= mCurrentTab + 1) {
            val raceSubTabBean = mRaceSubTabBeanArr[mCurrentTab]
            // The size check uses the pager's current item, or 0 when there is no pager. The index
            // below returns early instead when the pager is null.
            if (mFragments != null && mFragments.size > mViewPager?.currentItem?:0) {
                val userInstance = KQMyUserInstance.instance
                if (userInstance != null) {
                    // The cast assumes every page is a KQScoreFragment, which holds because
                    // initChild adds only ScoreFragments.
                    val scoreFragment = mFragments[mViewPager?.currentItem ?: return] as KQScoreFragment
                    // Copies the page's selected date into the shared user instance before the
                    // calendar opens, so the calendar can start from it.
                    userInstance.selectSearchTimeBean = scoreFragment.selectDate
                }
            }
            // The calendar fragment is added once and reused; later openings only reload it with
            // the current tab's data.
            if (mHomeCalendarFragment == null) {
                mHomeCalendarFragment = KQHomeCalendarFragment.newInstance(raceSubTabBean)
                mHomeCalendarFragment?.setCallBack(this)
                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved, so it will not throw late in the lifecycle.
                childFragmentManager.beginTransaction().add(R.id.fl_calendar, mHomeCalendarFragment ?: return).commitAllowingStateLoss()
            } else {
                val dataBean = raceSubTabBean?.data
                if (mHomeCalendarFragment != null && dataBean != null) {
                    // Reloads the existing calendar with the current tab's DataBean. A tab whose
                    // bean has no data leaves the calendar as it was.
                    mHomeCalendarFragment?.loadData(dataBean, dataBean.sportId)
                }
            }
        }
    }

    override fun getRaceSubTab(data: ArrayList<KQRaceSubTabBean>?) {
        // An empty or null reply builds no tabs at all, not even "全部".
        if (data != null && data.size > 0) {
            initChild(data)
        }
    }

    override fun onError(e: Throwable) {}
    override fun showLoading() {}
    override fun hideLoading() {}

    private var mAdapter: KQTabFragmentAdapter? = null
    private val mRaceSubTabBeanArr = arrayListOf<KQRaceSubTabBean?>()
    /**
     * Holds the latest filter value observed in initView, and starts as an empty string.
     */
    private var isFc: String? = ""
    /**
     * Keeps mTitles, mRaceSubTabBeanArr and mFragments in step, so that index i in each refers to
     * the same tab. For a match-result page with two server tabs, the order is 全部, 热门, A, B,
     * giving four entries in each list.
     */
    private fun initChild(arrayList: ArrayList<KQRaceSubTabBean>) {
        // Clearing all three lists first lets a repeated reply rebuild the tabs without leftovers.
        mTitles.clear()
        mRaceSubTabBeanArr.clear()
        mFragments.clear()
        mTitles.add(KQLiveCategory("全部"))
        // This bean was made in initView and carries the page's type and sport id.
        mRaceSubTabBeanArr.add(mRaceSubTabBean)
        mFragments.add(KQScoreFragment.newInstance(mRaceSubTabBean))
        if (mType == MATCH_RESULT) {
            mTitles.add(KQLiveCategory("热门"))
            // Built with sport id 0, whatever this page's sport id is.
            val subTabBean = KQRaceSubTabBean("热门", mType, KQRaceSubTabBean.DataBean(0, 0))
            mRaceSubTabBeanArr.add(subTabBean)
            mFragments.add(KQScoreFragment.newInstance(subTabBean))
        }
        // Each server tab is stamped with this page's type, so its KQScoreFragment knows which list
        // it belongs to.
        for (raceSubTabBean in arrayList) {
            raceSubTabBean.type = mType
            mTitles.add(KQLiveCategory(raceSubTabBean.name))
            mFragments.add(KQScoreFragment.newInstance(raceSubTabBean))
            mRaceSubTabBeanArr.add(raceSubTabBean)
        }

        // Needs setCallback to have been called before the data arrives; otherwise the child
        // fragments get null.
        for (fragment in mFragments) {
            if (fragment is KQScoreFragment) {
                fragment.setCallback(mHomeScoreFlexButtomCallback)
            }
        }
        // With no attached context the adapter stays null, so the pager gets no adapter.
        mAdapter = context?.let { KQTabFragmentAdapter(mFragments, mTitles, childFragmentManager, it) }
        // Keeps one page on each side of the shown page alive.
        mViewPager?.offscreenPageLimit = 1
        mViewPager?.adapter = mAdapter
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The same index addresses mRaceSubTabBeanArr, mFragments and mTitles.
                mCurrentTab = position
                // Reloads the calendar only if it has been created; otherwise showCalendarView
                // loads it on first opening.
                if (mHomeCalendarFragment != null && mRaceSubTabBeanArr.size > 0) {
                    // There is one bean per page, so the position is in range once the lists are
                    // filled.
                    val raceSubTabBean = mRaceSubTabBeanArr[mCurrentTab]
                    val dataBean = raceSubTabBean?.data
                    if (mHomeCalendarFragment != null && dataBean != null) {
                        mHomeCalendarFragment?.loadData(dataBean, dataBean.sportId)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        initTab()
    }

    private fun initTab() {
        val commonNavigator = CommonNavigator(context)
        val tabNavigatorAdapter = TabNavigatorAdapter(this)
        commonNavigator.adapter = tabNavigatorAdapter
        // TabPageChangeListener is added as well as the listener from initChild, and both run on
        // each page change.
        mViewPager?.addOnPageChangeListener(TabPageChangeListener())
        magicIndicator?.navigator = commonNavigator
        // Keeps the indicator's selection and scrolling in step with the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager)
        // Starts on "全部".
        mViewPager?.let {
            it.currentItem = 0
        }
    }

    /**
     * @param calendar
     * @param isClick 日历是否是点击的
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        // Only a clicked date does anything. A date selected without a click changes nothing here.
        if (isClick) {
            // Opens or closes the panel the same way as the calendar button.
            if (mFlcalendar?.visibility == View.VISIBLE) {
                mFlcalendar?.visibility = View.GONE
                mIvCalendar?.setBackgroundResource(R.mipmap.flag_calendar)
            } else {
                mFlcalendar?.visibility = View.VISIBLE
                mIvCalendar?.setBackgroundResource(R.mipmap.flag_calendar_selected)
            }
            // Passes the chosen day to the visible page so it can reload its matches.
            if (mFragments != null && mFragments.size > mViewPager?.currentItem?:0) {
                val scoreFragment = mFragments[mViewPager?.currentItem ?: return] as KQScoreFragment
                // The visible page receives the calendar's upTime text as the new day.
                scoreFragment.onTimeChange(calendar.upTime)
            }

            //从日历的 scheme 中取出场次数，保存所选日期
            if (calendar.getUpTime().contains("-")) {
                // The scheme text is expected to be a count followed by "场". The character just
                // before "场" is dropped, so a scheme of "12 场" gives the count 12.
                if (calendar.getScheme().length > 0 && calendar.getScheme().contains("场")) {
                    val temp = calendar.getScheme()
                    if (!temp.subSequence(0, temp.indexOf("场", 0, false) - 1).isNullOrEmpty()) {
                        // Drops the first five characters of upTime, which is the year and its
                        // separator in a "yyyy-MM-dd" value, to leave the month and day.
                        val calendarUpTime = calendar.getUpTime().subSequence(5, calendar.getUpTime().length)
                        // The bean takes the shortened month-day text, the full upTime, the count
                        // parsed from the scheme, and true, in that order.
                        val searchTimeBean = KQSearchTimeBean(calendarUpTime.toString(),
                                calendar.getUpTime(),
                                temp.subSequence(0, temp.indexOf("场", 0, false) - 1).toString().toInt(),
                                true)
                        val userInstance = KQMyUserInstance.instance
                        if (userInstance != null) {
                            // showCalendarView also writes this field from the visible page's
                            // date, so whichever write happens last is kept.
                            userInstance.selectSearchTimeBean = searchTimeBean
                        }
                    }
                }
            }
        }
    }

    /**
     * The type codes are also the "type" argument values that newInstance writes and initView
     * reads.
     */
    companion object {
        /**
         * HOT is a val and the other codes are var. If those are reassigned, the checks in
         * initView and initChild follow the new values.
         */
        val HOT = 0
        var FOOTBALL = 1
        var BASKETBALL = 2
        var MATCH_RESULT = 3
        /**
         * A fragment made without newInstance has no "type" argument and so works as type 0.
         */
        fun newInstance(type: Int): KQHomeScoreSubFragment {
            val fragment = KQHomeScoreSubFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}

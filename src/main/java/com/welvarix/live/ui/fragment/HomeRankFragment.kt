/*
 * Shows two ranking lists in a ViewPager with sliding tabs, plus four range buttons (day, week,
 * month, all) shared by both tabs. Each tab remembers its own range in richPage or starPage, and
 * nowPage tracks the visible tab. Tapping a range button stores it for the visible tab, moves the
 * highlight and asks only that tab's child fragment to reload. Swiping between tabs only restores
 * that tab's highlight and reloads nothing. initView must run before any click, because it creates
 * the child fragments that upDate reloads.
 */
package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.flyco.tablayout.SlidingTabLayout
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.ItemMemberPagerAdapter
import com.welvarix.live.util.KQWordUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class HomeRankFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View, OnRefreshListener, View.OnClickListener {

    @BindView(R.id.tl_my_income)
    @JvmField
    var tlMyIncome: SlidingTabLayout? = null

    @BindView(R.id.vp_my_income)
    @JvmField
    var vpMyIncome: ViewPager? = null

    @BindView(R.id.tv_rank_day)
    @JvmField
    var tvRankDay: TextView? = null

    @BindView(R.id.tv_rank_week)
    @JvmField
    var tvRankWeek: TextView? = null

    @BindView(R.id.tv_rank_month)
    @JvmField
    var tvRankMonth: TextView? = null

    @BindView(R.id.tv_rank_all)
    @JvmField
    var tvRankAll: TextView? = null


    /**
     * The list order gives the page index: index 0 is the rich list and index 1 the star list, and
     * nowPage depends on this order.
     */
    var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Nothing fills this list in this class; the tab labels come from the string array passed to
     * setViewPager.
     */
    var titles: MutableList<String> = ArrayList()

    /**
     * A direct reference to each page, so upDate can reload the visible page without searching the
     * list.
     */
    var richFragment: HomeRankChildFragment? = null
    var starFragment: HomeRankChildFragment? = null
    override fun getLayoutId(): Int = R.layout.fragment_home_rank

    /**
     * nowPage: selected tab, 0 = rich, 1 = star.
     * richPage / starPage: range of each tab, 0 = day, 1 = week, 2 = month, 3 = all.
     */
    var nowPage = 0
    var richPage = 0
    var starPage = 0

    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter!!.attachView(this)
        // Clearing first means a repeated initView replaces the pair of pages instead of adding a
        // second pair.
        fragments.clear()
        // The string given here matches the tab index that upDate later passes as the first
        // argument of initData.
        richFragment = HomeRankChildFragment("0")
        richFragment?.let { fragments.add(it) }
        starFragment = HomeRankChildFragment("1")
        starFragment?.let { fragments.add(it) }

        vpMyIncome?.adapter = ItemMemberPagerAdapter(childFragmentManager, fragments, titles)
        // The cast succeeds because fragments was created as an ArrayList.
        tlMyIncome?.setViewPager(vpMyIncome, arrayOf(KQWordUtil.getString(R.string.RichRank), KQWordUtil.getString(R.string.StarRank)), activity, fragments as ArrayList<Fragment>)
        vpMyIncome?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Restores the highlight from the selected tab's remembered range without reloading.
            // For example, if rich is on month (2) and star is on day (0), swiping to star
            // highlights the day button.
            override fun onPageSelected(position: Int) {
                nowPage = position
                when (nowPage) {
                    0 -> {
                        changeTitle(richPage)
                    }
                    1 -> {
                        changeTitle(starPage)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onError(throwable: Throwable) {
        throwable.toString();
    }

    @OnClick(R.id.tv_rank_day, R.id.tv_rank_week, R.id.tv_rank_month, R.id.tv_rank_all)
    override fun onClick(v: View) {
        // isFastClick drops rapid repeated taps, so one burst of taps triggers at most one reload.
        if (isFastClick()) return
        when (v.id) {
            R.id.tv_rank_day -> {
                upDate(0)
            }
            R.id.tv_rank_week -> {
                upDate(1)
            }
            R.id.tv_rank_month -> {
                upDate(2)
            }
            R.id.tv_rank_all -> {
                upDate(3)
            }
        }
    }

    /**
     * Sends tab and range as strings, so tapping week on the star tab calls initData("1", "1").
     * Any nowPage other than 0 or 1 changes nothing.
     */
    private fun upDate(page: Int) {
        when (nowPage) {
            0 -> {
                richPage = page
                changeTitle(richPage)
                richFragment?.initData("" + nowPage, "" + richPage)
            }
            1 -> {
                starPage = page
                changeTitle(starPage)
                starFragment?.initData("" + nowPage, "" + starPage)
            }
        }
    }

    /**
     * Exactly one of the four buttons gets the rounded background and the other three are cleared.
     * A value outside 0..3 leaves all four buttons as they were.
     */
    private fun changeTitle(p: Int) {
        when (p) {
            0 -> {
                tvRankDay?.setBackgroundResource(R.drawable.shape_corner_white3)
                tvRankWeek?.background = null;
                tvRankMonth?.background = null;
                tvRankAll?.background = null;
            }
            1 -> {
                tvRankWeek?.setBackgroundResource(R.drawable.shape_corner_white3)
                tvRankDay?.background = null;
                tvRankMonth?.background = null;
                tvRankAll?.background = null;
            }
            2 -> {
                tvRankMonth?.setBackgroundResource(R.drawable.shape_corner_white3)
                tvRankWeek?.background = null;
                tvRankDay?.background = null;
                tvRankAll?.background = null;
            }
            3 -> {
                tvRankAll?.setBackgroundResource(R.drawable.shape_corner_white3)
                tvRankWeek?.background = null;
                tvRankMonth?.background = null;
                tvRankDay?.background = null;
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    override fun onSaveInstanceState(outState: Bundle) {
    }
}

/*
 * Shows one of four child fragments in one content container, picked by a radio group of tabs.
 * initView installs the check listener before initFragments fills the fragment list, so a button
 * checked during setup already finds a filled list. Switching never removes a fragment: each is
 * added to the child fragment manager once and after that only hidden or shown. The starting tab
 * comes from setCurrentPostion, which must run before initView, and setCurrentTab changes the tab
 * later by label.
 */
package com.welvarix.live.ui.fragment

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.presenter.KQHomePresenter

class TodaysheadlinesWorldCupFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    @JvmField
    @BindView(R.id.rg_world_cup)
    var mRgWorldCup: RadioGroup? = null

    @JvmField
    @BindView(R.id.btn_score)
    var btnScore: RadioButton? = null

    @JvmField
    @BindView(R.id.btn_ranking)
    var btnRanking: RadioButton? = null

    @JvmField
    @BindView(R.id.btn_teams_standing)
    var btnTeamsStanding: RadioButton? = null

    @JvmField
    @BindView(R.id.btn_quzi)
    var btnQuzi: RadioButton? = null

    private val mFragments: MutableList<Fragment> = mutableListOf()
    private var currentTab = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_today_headlines_world_cup
    }
    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // Button ids map to list positions 0 to 3, in the order initFragments adds the fragments;
        // any other id is ignored.
        mRgWorldCup?.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.btn_score -> addFragment(mFragments[0])
                R.id.btn_ranking -> addFragment(mFragments[1])
                R.id.btn_teams_standing -> addFragment(mFragments[2])
                R.id.btn_quzi -> addFragment(mFragments[3])
            }
        }
        initFragments()
    }

    /**
     * A fragment not yet added is added to fl_content after the others are hidden; one already
     * added is only shown again, so its state is kept across tab switches.
     */
    private fun addFragment(tabFragment: Fragment?) {
        if (tabFragment == null) {
            return
        }
        if (tabFragment.isAdded) {
            showFragment(tabFragment)
        } else {
            hideElseFragment(tabFragment)
            childFragmentManager
                .beginTransaction()
                .add(R.id.fl_content, tabFragment)
                .commit()
        }
    }

    private fun initFragments() {
        mFragments.add(WorldCupScoreFragment.newInstance())
        mFragments.add(WorldCupRankingFragment.newInstance())
        mFragments.add(WorldCupTeamStandingsFragment.newInstance())
        mFragments.add(WorldCupQuizFragment.newInstance())
        // Checking a button fires the listener, which adds that tab's fragment; for tab 0 the
        // score fragment is also passed to addFragment directly.
        when (currentTab) {
            0 -> btnScore?.isChecked = true
            1 -> btnRanking?.isChecked = true
            2 -> btnTeamsStanding?.isChecked = true
            3 -> btnQuzi?.isChecked = true
        }
        if(currentTab == 0){
            addFragment(mFragments[0])
        }
    }

    fun setCurrentPostion(currentWorldCupTab: Int) {
        currentTab = currentWorldCupTab
    }

    /**
     * Each of the four labels checks its button, and the listener then switches the content; a
     * null or unknown label leaves the tab as it is.
     */
    fun setCurrentTab(tab:String?){
        tab?.let {
            when(it){
                "竞猜" ->btnQuzi?.isChecked =true
                "赛程" ->btnScore?.isChecked =true
                "球队榜" ->btnTeamsStanding?.isChecked =true
                "积分榜" ->btnRanking?.isChecked =true
            }
        }
    }

    private fun showFragment(fragment: Fragment?) {
        hideElseFragment(fragment)
        val transaction = childFragmentManager.beginTransaction()
        fragment?.let { transaction.show(it).commit() }
    }

    /**
     * Hides every added fragment except the target in one transaction; with a null target nothing
     * is hidden, and the transaction is committed even when it is empty.
     */
    private fun hideElseFragment(fragment: Fragment?) {
        val transaction = childFragmentManager.beginTransaction()
        for (i in 0 until mFragments.size) {
            val fragment1 = mFragments[i]
            if (fragment != fragment1
                && fragment != null
                && fragment1 != null
                && fragment1.isAdded
            ) {
                transaction.hide(fragment1)
            }
        }
        transaction.commit()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(throwable: Throwable) {

    }
}

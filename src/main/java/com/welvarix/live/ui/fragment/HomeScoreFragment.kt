/*
 * Hosts five child pages in fl_content: four HomeScoreSubFragment kinds and a FllowFragment.
 * Switching among them hides and shows the pages instead of replacing them. The rg_sport radio
 * group picks a page by its index in mFragments. Each page is added on its first selection and
 * only shown after that, while every other added page is hidden. Sub pages show or hide the
 * ll_flex filter bar through a callback. The ALL and FC buttons restyle that bar and post "0" or
 * "1" to the shared ScoreFilterLiveData isFc value. The search button opens SearchScoreActivity.
 * initView registers the radio listener and then calls initFragments, which fills the list that
 * the listener indexes into.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.interfaces.HomeScoreFlexButtomCallback
import com.welvarix.live.livedata.ScoreFilterLiveData
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.act.SearchScoreActivity

class HomeScoreFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {
    @BindView(R.id.rg_sport)
    @JvmField
    var rgSport: RadioGroup? = null


    /**
     * 显示隐藏过滤按钮
     */
    @BindView(R.id.ll_flex)
    @JvmField
    var mLlFlex: LinearLayout? = null

    @BindView(R.id.iv_all)
    @JvmField
    var mIVall: ImageView? = null

    @BindView(R.id.tv_all)
    @JvmField
    var mTVall: TextView? = null


    @BindView(R.id.iv_fc)
    @JvmField
    var mIVfc: ImageView? = null

    @BindView(R.id.tv_fc)
    @JvmField
    var mTVfc: TextView? = null

    @BindView(R.id.iv_search)
    @JvmField
    var mIVsearch: ImageView? = null

    @BindView(R.id.tv_search)
    @JvmField
    var mTVsearch: TextView? = null

    @BindView(R.id.ll_all)
    @JvmField
    var mLLall: LinearLayout? = null

    @BindView(R.id.ll_fc)
    @JvmField
    var mLLfc: LinearLayout? = null

    @BindView(R.id.ll_search)
    @JvmField
    var mLLsearch: LinearLayout? = null

    /**
     * Order is fixed: 0 hot, 1 football, 2 basketball, 3 match result, 4 follow. Both the radio
     * listener and changeRadioGroup rely on these indices.
     */
    private val mFragments = ArrayList<Fragment>()

    /**
     * Each read begins a new transaction. So hideElseFragment and the following show or add are
     * committed as separate transactions.
     */
    private val transaction: FragmentTransaction
        get() = childFragmentManager.beginTransaction()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_score
    }

    override fun onError(throwable: Throwable) {

    }

    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter!!.attachView(this)
        // The listener is registered before initFragments fills the list. It only runs on a later
        // check change, and by then the list holds all five pages.
        rgSport?.setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.btn_hot -> addFragment(mFragments.get(0))
                R.id.btn_football -> addFragment(mFragments.get(1))
                R.id.btn_basketball -> addFragment(mFragments.get(2))
                R.id.btn_match_result -> addFragment(mFragments.get(3))
                R.id.btn_follow -> {
                    addFragment(mFragments.get(4))
                    // The follow page hides the filter bar, and a sub page can show it again
                    // through its callback.
                    mLlFlex?.visibility = View.GONE
                }
            }
        }
        initFragments()
    }

    private fun initFragments() {
        mFragments.add(HomeScoreSubFragment.newInstance(HomeScoreSubFragment.HOT))
        mFragments.add(HomeScoreSubFragment.newInstance(HomeScoreSubFragment.FOOTBALL))
        mFragments.add(HomeScoreSubFragment.newInstance(HomeScoreSubFragment.BASKETBALL))
        mFragments.add(HomeScoreSubFragment.newInstance(HomeScoreSubFragment.MATCH_RESULT))
        mFragments.add(FllowFragment())
        // At this point no page is added yet, so the hide step finds nothing to hide and the hot
        // page is simply added.
        addFragment(mFragments.get(0))

        // 处理footerbutton 回调 显示隐藏
        for (fragment in mFragments) {
            if (fragment is HomeScoreSubFragment) {
                fragment.setCallback(object : HomeScoreFlexButtomCallback {
                    override fun setVisibility(visibility: Boolean) {
                        // true shows the bar only when it is GONE, and false hides it only when it
                        // is VISIBLE. A bar that is INVISIBLE stays as it is in both cases.
                        if (visibility and (mLlFlex?.visibility == View.GONE)) {
                            mLlFlex?.visibility = View.VISIBLE
                        }
                        if (!visibility) {
                            if (mLlFlex?.visibility == View.VISIBLE) {
                                mLlFlex?.visibility = View.GONE
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     * Index 1 selects football and 2 selects basketball, and any other index is ignored. Checking
     * a button fires the radio listener, which switches the visible page.
     */
    fun changeRadioGroup(index: Int) {
        when (index) {
            1 -> rgSport?.check(R.id.btn_football)
            2 -> rgSport?.check(R.id.btn_basketball)
        }
    }

    /**
     * On the first selection, the other pages are hidden and this one is added. On later
     * selections the page is already added and is only shown again.
     */
    private fun addFragment(tabFragment: Fragment?) {
        if (tabFragment == null) return
        if (tabFragment.isAdded) {
            showFragment(tabFragment)
        } else {
            hideElseFragment(tabFragment)
            childFragmentManager.beginTransaction().add(R.id.fl_content, tabFragment).commit()
        }
    }


    private fun showFragment(fragment: Fragment?) {
        hideElseFragment(fragment)
        val transaction = transaction
        if (fragment != null) {
            transaction.show(fragment).commit()
        }
    }

    /**
     * Hides every added page except the target. A null target hides nothing, but the empty
     * transaction is still committed.
     */
    private fun hideElseFragment(fragment: Fragment?) {
        val transaction = transaction
        val size = mFragments.size
        for (i in 0 until size) {
            val tabFragment = mFragments[i]
            if (fragment !== tabFragment && fragment != null) {
                if (tabFragment.isAdded) {
                    transaction.hide(tabFragment)
                }
            }
        }
        transaction.commit()
    }

    /**
     * isFastClick drops rapid repeated taps before any restyling or posting.
     */
    @OnClick(R.id.ll_all, R.id.ll_fc, R.id.ll_search)
    fun onClick(v: View) {
        if (isFastClick()) return
        when (v.id) {
            R.id.ll_all -> {
                selectTab(ALL)
                // postValue delivers the value to observers on the main thread later, not at once.
                // Here "0" means all matches and "1" means the FC filter.
                ScoreFilterLiveData.getInstance().isFc.postValue("0")
            }
            R.id.ll_fc -> {
                selectTab(FC)
                ScoreFilterLiveData.getInstance().isFc.postValue("1")
            }
            // Opening search leaves the ALL and FC styling unchanged, so selectTab is not called
            // with SEARCH here.
            R.id.ll_search -> startActivity(Intent(activity, SearchScoreActivity::class.java))
        }
    }

    /**
     * Sets the background, text color and icon of all three items together, so only the chosen
     * item ends up in the selected style. A value that matches no constant changes nothing.
     */
    private fun selectTab(tab: Int) {
        if (tab == ALL) {
            mLLall?.setBackgroundResource(R.drawable.shape_corner_white_20)
            mLLfc?.setBackgroundResource(R.color.transparent)
            mLLsearch?.setBackgroundResource(R.color.transparent)
            mTVall?.setTextColor(resources.getColor(R.color.match_tab_selected_color))
            mTVfc?.setTextColor(resources.getColor(R.color.white))
            mTVsearch?.setTextColor(resources.getColor(R.color.white))
            mIVall?.setBackgroundResource(R.mipmap.flag_all_match_selected)
            mIVfc?.setBackgroundResource(R.mipmap.flag_fc_match)
            mIVsearch?.setBackgroundResource(R.mipmap.flag_search_match)
        } else if (tab == FC) {
            mLLall?.setBackgroundResource(R.color.transparent)
            mLLfc?.setBackgroundResource(R.drawable.shape_corner_white_20)
            mLLsearch?.setBackgroundResource(R.color.transparent)
            mTVall?.setTextColor(resources.getColor(R.color.white))
            mTVfc?.setTextColor(resources.getColor(R.color.match_tab_selected_color))
            mTVsearch?.setTextColor(resources.getColor(R.color.white))
            mIVall?.setBackgroundResource(R.mipmap.flag_all_match)
            mIVfc?.setBackgroundResource(R.mipmap.flag_fc_match_selected)
            mIVsearch?.setBackgroundResource(R.mipmap.flag_search_match)
        } else if (tab == SEARCH) {
            mLLall?.setBackgroundResource(R.color.transparent)
            mLLfc?.setBackgroundResource(R.color.transparent)
            mLLsearch?.setBackgroundResource(R.drawable.shape_corner_white_20)
            mTVall?.setTextColor(resources.getColor(R.color.white))
            mTVfc?.setTextColor(resources.getColor(R.color.white))
            mTVsearch?.setTextColor(resources.getColor(R.color.match_tab_selected_color))
            mIVall?.setBackgroundResource(R.mipmap.flag_all_match)
            mIVfc?.setBackgroundResource(R.mipmap.flag_fc_match)
            mIVsearch?.setBackgroundResource(R.mipmap.flag_search_match_selected)
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Tab ids compared in selectTab. ALL and FC are passed from onClick.
     */
    companion object {
        private val ALL = 0
        private var FC = 1
        private var SEARCH = 2
    }

}

/*
 * Hosts a score screen that swaps five child fragments inside R.id.fl_content as radio buttons
 * change, and keeps a filter row that switches between "all" and "fc" modes. initKqView sets the
 * match-result button from the user config, attaches a KQHomePresenter and registers the radio
 * listener. It then builds the fragment list and shows index 0. The list must be filled before any
 * radio change, because the listener reads it by fixed index. Each KQHomeScoreSubFragment reports
 * through a callback whether the flex row mLlFlex should show. Filter taps restyle the tab row and
 * post "0" or "1" to the shared KQScoreFilterLiveData.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.livedata.KQScoreFilterLiveData
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQSearchScoreActivity
import com.welvarix.live.util.KQMyUserInstance

//首页比分
class KQHomeScoreFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    //fragment list
    private val mFragments = mutableListOf<Fragment>()

    override fun setMyLayoutId():Int {
        return R.layout.fragment_home_score
    }

    @BindView(R.id.rg_sport)
    @JvmField
    var rgSport: RadioGroup? = null

    @BindView(R.id.ll_flex)
    @JvmField
    var mLlFlex: LinearLayout? = null

    @BindView(R.id.btn_match_result)
    @JvmField
    var btn_match_result: View? = null

    @BindView(R.id.line_finish)
    @JvmField
    var line_finish: View? = null

    @BindView(R.id.iv_all)
    @JvmField
    var mIVall: ImageView? = null

    @BindView(R.id.ll_all)
    @JvmField
    var mLLall: LinearLayout? = null

    @BindView(R.id.tv_all)
    @JvmField
    var mTVall: TextView? = null

    @BindView(R.id.iv_fc)
    @JvmField
    var mIVfc: ImageView? = null

    @BindView(R.id.ll_fc)
    @JvmField
    var mLLfc: LinearLayout? = null

    @BindView(R.id.tv_fc)
    @JvmField
    var mTVfc: TextView? = null

    @BindView(R.id.iv_search)
    @JvmField
    var mIVsearch: ImageView? = null

    @BindView(R.id.ll_search)
    @JvmField
    var mLLsearch: LinearLayout? = null

    @BindView(R.id.tv_search)
    @JvmField
    var mTVsearch: TextView? = null

    override fun initKqView(view: View) {

        // The match-result radio button and its divider show only when switch_playback_check is
        // exactly "1". A missing instance, a missing config or any other value hides both.
        if (KQMyUserInstance.getInstance()?.userConfig != null
                && KQMyUserInstance.getInstance()?.userConfig?.config != null
                && TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.switch_playback_check)) {
            btn_match_result?.visibility = View.VISIBLE
            line_finish?.visibility = View.VISIBLE
        } else {
            btn_match_result?.visibility = View.GONE
            line_finish?.visibility = View.GONE
        }

        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        // Each checked id maps to a fixed position in mFragments: 0 hot, 1 football, 2 basketball,
        // 3 match result, 4 follow. The follow tab also hides mLlFlex itself, because
        // KQFllowFragment is not wired to the visibility callback. The other tabs leave that row
        // to their sub-fragment's callback.
        rgSport?.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.btn_hot -> {
                    addFragment(mFragments[0])
                }
                R.id.btn_football -> {
                    addFragment(mFragments[1])
                }
                R.id.btn_basketball -> {
                    addFragment(mFragments[2])
                }
                R.id.btn_match_result ->{
                    addFragment(mFragments[3])
                }
                R.id.btn_follow -> {
                    addFragment(mFragments[4])
                    mLlFlex?.visibility = View.GONE
                }
            }
        }

        // This runs after the listener is registered. A checked change that arrives before it
        // would index an empty list.
        initFragments()

    }

    private fun initFragments() {
        mFragments.add(KQHomeScoreSubFragment.newInstance(KQHomeScoreSubFragment.HOT))          //0-热门
        mFragments.add(KQHomeScoreSubFragment.newInstance(KQHomeScoreSubFragment.FOOTBALL))     //1-足球
        mFragments.add(KQHomeScoreSubFragment.newInstance(KQHomeScoreSubFragment.BASKETBALL))   //2-篮球
        mFragments.add(KQHomeScoreSubFragment.newInstance(KQHomeScoreSubFragment.MATCH_RESULT)) //3-赛果
        mFragments.add(KQFllowFragment())                                      //4-关注

        for (fragment in mFragments){
            if(fragment is KQHomeScoreSubFragment){
                // true shows mLlFlex and false hides it. The visibility checks only skip sets that
                // would change nothing.
                fragment.setCallback { type ->
                    if(type){
                        if(mLlFlex?.visibility == View.GONE){
                            mLlFlex?.visibility = View.VISIBLE
                        }
                    }

                    if(!type){
                        if(mLlFlex?.visibility == View.VISIBLE){
                            mLlFlex?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // The hot tab is shown first, matching index 0.
        addFragment(mFragments[0])
    }


    /**
     * Each fragment is added to the manager once and is then only hidden or shown, never removed.
     * Example: from hot to football, football is added and hot is hidden. Going back to hot calls
     * showFragment, which hides football and shows hot.
     */
    private fun addFragment(tabFragment: Fragment?) {
        if (tabFragment == null) {
            return
        }

        if (tabFragment.isAdded) {
            showFragment(tabFragment)
            return
        }
        // The hide and the add are committed as two separate transactions, in that order.
        hideElseFragment(tabFragment)
        childFragmentManager
                .beginTransaction()
                .add(R.id.fl_content, tabFragment).commit()
    }


    /**
     * hideElseFragment runs before the null check, so a null argument hides every added fragment
     * and shows nothing.
     */
    private fun showFragment(fragment : Fragment?) {
        hideElseFragment(fragment)
        val transaction = childFragmentManager.beginTransaction()
        if (fragment == null) {
            return
        }
        transaction.show(fragment).commit()
    }

    /**
     * Hides every added fragment in mFragments except the given one, all in one transaction. The
     * commit happens even when nothing was hidden.
     */
    private fun hideElseFragment(fragment : Fragment?) {
        val transaction = childFragmentManager.beginTransaction()
        mFragments.size.also {
            for (i in 0 until it) {
                val fr:Fragment = mFragments[i]
                if (fragment != fr && fr.isAdded) {
                    transaction.hide(fr)
                }
            }
        }
        transaction.commit()
    }

    /**
     * The contract's loading and error callbacks do nothing on this screen.
     */
    override fun popKqLoading() {
    }

    override fun dealDataError(throwable: Throwable) {
    }

    override fun finishKqLoading() {
    }


    companion object {
        /**
         * Values that selectTab compares against to choose which filter section looks selected.
         */
        private val ALL = 0
        private val FC = 1
        private val SEARCH = 2
    }

    @OnClick(R.id.ll_all, R.id.ll_fc, R.id.ll_search)
    fun onClick(view: View) {
        if (isFastClick()) return
        when (view.id) {
            R.id.ll_all -> {
                selectTab(ALL)
                // Observers of isFc get "0" for all matches. postValue hands the value to the main
                // thread later, so the restyle above happens first.
                KQScoreFilterLiveData.getInstance().isFc.postValue("0")

            }
            R.id.ll_fc -> {
                selectTab(FC)
                KQScoreFilterLiveData.getInstance().isFc.postValue("1")
            }
            R.id.ll_search -> {
                // Search opens a separate activity and leaves the selected filter tab and the isFc
                // value unchanged.
                startActivity(Intent(activity, KQSearchScoreActivity::class.java))
            }
            else -> {
            }
        }
    }

    /**
     * Exactly one section gets the rounded white background, the selected text colour and the
     * selected icon. The other two get a transparent background, white text and the plain icon.
     * Any other value leaves all views as they were.
     */
    private fun selectTab(tab : Int) {
        if (tab == ALL) {
            mLLall?.setBackgroundResource(R.drawable.shape_corner_white_20)
            mLLfc?.setBackgroundResource(R.color.transparent)
            mLLsearch?.setBackgroundResource(R.color.transparent)
            mTVall?.setTextColor(resources.getColor(R.color.match_tab_selected_color))
            mTVfc?.setTextColor(resources.getColor(R.color.white))
            mTVsearch?.setTextColor(resources.getColor(R.color.white))
            mIVall?.setBackgroundResource(R.mipmap.kq_flag_all_match_selected)
            mIVfc?.setBackgroundResource(R.mipmap.kq_flag_fc_match)
            mIVsearch?.setBackgroundResource(R.mipmap.kq_flag_search_match)
        } else if (tab == FC) {
            mLLall?.setBackgroundResource(R.color.transparent)
            mLLfc?.setBackgroundResource(R.drawable.shape_corner_white_20)
            mLLsearch?.setBackgroundResource(R.color.transparent)
            mTVall?.setTextColor(resources.getColor(R.color.white))
            mTVfc?.setTextColor(resources.getColor(R.color.match_tab_selected_color))
            mTVsearch?.setTextColor(resources.getColor(R.color.white))
            mIVall?.setBackgroundResource(R.mipmap.kq_flag_all_match)
            mIVfc?.setBackgroundResource(R.mipmap.kq_flag_fc_match_selected)
            mIVsearch?.setBackgroundResource(R.mipmap.kq_flag_search_match)
        } else if (tab == SEARCH) {
            mLLall?.setBackgroundResource(R.color.transparent)
            mLLfc?.setBackgroundResource(R.color.transparent)
            mLLsearch?.setBackgroundResource(R.drawable.shape_corner_white_20)
            mTVall?.setTextColor(resources.getColor(R.color.white))
            mTVfc?.setTextColor(resources.getColor(R.color.white))
            mTVsearch?.setTextColor(resources.getColor(R.color.match_tab_selected_color))
            mIVall?.setBackgroundResource(R.mipmap.kq_flag_all_match)
            mIVfc?.setBackgroundResource(R.mipmap.kq_flag_fc_match)
            mIVsearch?.setBackgroundResource(R.mipmap.kq_flag_search_match_selected)
        }
    }

    /**
     * Only 1 (football) and 2 (basketball) move the radio group, and other values do nothing. A
     * check that changes the selection fires the listener in initKqView, which swaps the shown
     * fragment.
     */
    fun changeRadioGroup(index: Int) {
        when(index){
            1->{
                rgSport?.check(R.id.btn_football)
            }
            2->{
                rgSport?.check(R.id.btn_basketball)
            }

        }
    }



}

/*
 * Runs a score search screen: a search box above a tab strip and a ViewPager of result fragments.
 * initIndicator builds the tab titles and initFragmxents builds the matching fragments, and both
 * read isPlaySwitchOpen. That flag must be settled before either runs, or the titles and pages
 * fall out of step. Queries go from the search box through search() into every fragment. Fragment
 * callbacks come back the other way, rewriting the search box, the shared keyword and the visible
 * page. mCurrentIndex records the page the user is on.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.interfaces.KQMatchScoreTabCallback
import com.welvarix.live.model.entity.KQLiveCategory
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQTabFragmentAdapter
import com.welvarix.live.ui.fragment.KQSearchAllScoreFragment
import com.welvarix.live.ui.fragment.KQSearchMatchScoreFragment
import com.welvarix.live.ui.fragment.KQSearchOtherScoreFragment
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQTextPagerTitleView
import com.welvarix.live.util.KQToastUtils
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Implements the home contract's view side but only lays out pages. Its data error hook does
 * nothing.
 */
class KQSearchScoreActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {

    @JvmField
    @BindView(R.id.magic_indicator)
    var magicIndicator: MagicIndicator? = null

    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.et_search)
    var etSearch: EditText? = null

    /**
     * Last keyword pushed back from a fragment callback. selectedTab reuses it when it refreshes
     * the match or replay tab.
     */
    var keyword = ""

    /**
     * Tab titles, index-aligned with mFragments: 0 all, 1 matches, then 2 replay only when the
     * switch is on, then leagues and teams.
     */
    private val mTitles: ArrayList<KQLiveCategory> = ArrayList()
    private lateinit var mTabFragmentAdapter: KQTabFragmentAdapter

    private val mFragments: MutableList<Fragment> = mutableListOf()
    var mSearchAllScoreFragment: KQSearchAllScoreFragment? = null
    var mSearchMatchScoreFragment: KQSearchMatchScoreFragment? = null
    var mSearchFinishedMatchFragment: KQSearchMatchScoreFragment? = null
    var mLeagueMatchFragment: KQSearchOtherScoreFragment? = null
    var mTeamFragment: KQSearchOtherScoreFragment? = null
    /**
     * Index of the selected page. It is updated both by onPageSelected and by tab title clicks,
     * and applied once when the pager is set up.
     */
    private var mCurrentIndex = 0

    // 是否开启回放开关
    private var isPlaySwitchOpen: Boolean = true

    /**
     * Titles and fragments are built before the adapter is created, so the adapter sees full
     * lists. The offscreen limit equals the page count, so every fragment stays alive and search()
     * can reach each one even when it is off screen.
     */
    override fun initData() {
        initIndicator()
        initFragmxents()
        val titles = if (mTitles == null) ArrayList() else mTitles
        mTabFragmentAdapter = KQTabFragmentAdapter(mFragments,
                titles, supportFragmentManager, this)
        mViewPager?.offscreenPageLimit = mFragments.size
        mViewPager?.adapter = mTabFragmentAdapter
        mViewPager?.currentItem = mCurrentIndex
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
            }
        })
    }

    private fun initFragmxents() {
        mSearchAllScoreFragment = KQSearchAllScoreFragment()
        // Tab callback from the "all" page. A keyword update refills the box and runs a full
        // search. A tab switch moves the pager and refreshes the target page with the stored
        // keyword and no filters.
        mSearchAllScoreFragment?.setCallback(object : KQMatchScoreTabCallback {
            override fun updateKeyword(text: String?) {
                keyword = text ?: ""
                etSearch?.setText(text)
                search(text)
            }

            override fun selectedTab(position: Int) {
                mViewPager?.currentItem = position
                if (position == 1) {
                    mSearchMatchScoreFragment?.updateData(keyword, 0, "", "")
                } else if (position == 2 && isPlaySwitchOpen) {
                    mSearchFinishedMatchFragment?.updateData(keyword, 0, "", "")
                }
            }
        })
        // Second callback form: a chosen suggestion carries league, venue and team filters. The
        // box text is set, the pager jumps to the match tab (index 1), and only that fragment is
        // reloaded with the filters.
        mSearchAllScoreFragment?.setCallback { keyword, hot_league_id, venue_id, team_id ->
            this.keyword = keyword
            etSearch?.setText(keyword)
            mViewPager?.currentItem = 1
            mSearchMatchScoreFragment?.updateData(keyword, hot_league_id, venue_id, team_id)
        }
        mSearchAllScoreFragment?.also { mFragments.add(it) }
        mSearchMatchScoreFragment = KQSearchMatchScoreFragment()
        mSearchMatchScoreFragment?.also { mFragments.add(it) }

        // The replay page is a second match-score fragment whose arguments carry isfinished "1".
        // It is added only when the switch is on, which keeps it at index 2 to match the replay
        // title.
        if (isPlaySwitchOpen) {
            mSearchFinishedMatchFragment = KQSearchMatchScoreFragment()
            val bundle = Bundle().apply {
                putString("isfinished", "1")
            }
            mSearchFinishedMatchFragment?.arguments = bundle
            mSearchFinishedMatchFragment?.also { mFragments.add(it) }
        }

        mLeagueMatchFragment = KQSearchOtherScoreFragment()
        val bundle = Bundle().apply {
            putInt("type", 1)
        }
        mLeagueMatchFragment?.arguments = bundle
        // League and team pages use the same fragment class told apart by the "type" argument (1
        // or 2). Their picks go to the match tab the same way the "all" page's do.
        mLeagueMatchFragment?.setCallback { keyword, hot_league_id, venue_id, team_id ->
            this.keyword = keyword
            etSearch?.setText(keyword)
            mViewPager?.currentItem = 1
            mSearchMatchScoreFragment?.updateData(keyword, hot_league_id, venue_id, team_id)
        }
        mLeagueMatchFragment?.also { mFragments.add(it) }
        mTeamFragment = KQSearchOtherScoreFragment()
        val bundles = Bundle().apply {
            putInt("type", 2)
        }
        mTeamFragment?.arguments = bundles
        mTeamFragment?.setCallback { keyword, hot_league_id, venue_id, team_id ->
            this.keyword = keyword
            etSearch?.setText(keyword)
            mViewPager?.currentItem = 1
            mSearchMatchScoreFragment?.updateData(keyword, hot_league_id, venue_id, team_id)
        }
        mTeamFragment?.also { mFragments.add(it) }

    }


    /**
     * The replay switch is true only when the user config exists and switch_playback_check equals
     * "1". A missing instance, config or field turns it off.
     */
    override fun initView() {
        //获取用户信息的开关配置
        isPlaySwitchOpen = KQMyUserInstance.getInstance()?.userConfig?.config != null
                && TextUtils.equals("1",
                KQMyUserInstance.getInstance()?.userConfig?.config?.switch_playback_check)
        hideTitle(true)
        // Returning false reports the editor action as not consumed. The raw, untrimmed text is
        // searched, so an empty box reaches search().
        etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                var text = etSearch?.text?.toString() ?: ""
                search(text)
            }
            false
        }
        // Focus is turned back on, and the keyboard request is posted 500 ms later.
        etSearch?.setOnClickListener {
            etSearch?.isFocusable = true;
            etSearch?.isFocusableInTouchMode = true;
            etSearch?.postDelayed({
                SoftKeyBoardUtil.showKeyBoard(etSearch)
            }, 500)
        }
    }

    @OnClick(R.id.iv_back_arrow, R.id.tv_cancel)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back_arrow -> {
                finish()
            }
            R.id.tv_cancel -> {
                // Trims every char at or below a space, so whitespace and control characters are
                // dropped. "  goal " becomes "goal", and a blank box starts no search.
                val text = etSearch?.text?.toString()?.trim { it <= ' ' }
                if (!TextUtils.isEmpty(text))
                    search(text)
            }
            else -> {
            }
        }
    }

    /**
     * Empty text shows a prompt toast but still continues. Null becomes "" before it is forwarded.
     * Each existing fragment gets the same query, and the replay page gets it only while the
     * switch is on.
     */
    fun search(text: String?) {
        if (TextUtils.equals(text, ""))
            KQToastUtils.showKqTmsg("请输入要搜索的内容")
        mSearchAllScoreFragment?.search(text ?: "")
        mSearchMatchScoreFragment?.search(text ?: "")
        if (mSearchFinishedMatchFragment != null && isPlaySwitchOpen
        )
            mSearchFinishedMatchFragment?.search(text ?: "")
        mLeagueMatchFragment?.search(text ?: "")
        mTeamFragment?.search(text ?: "")
    }

    /**
     * Each title added here needs a fragment at the same index in initFragmxents. Adjust mode
     * spreads the tabs across the full width.
     */
    private fun initIndicator() {
        mTitles.add(KQLiveCategory("全部"))
        mTitles.add(KQLiveCategory("比赛"))
        if (isPlaySwitchOpen)
            mTitles.add(KQLiveCategory("回放"))
        mTitles.add(KQLiveCategory("联赛"))
        mTitles.add(KQLiveCategory("球队"))
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mTitles.size
            }

            // Each title is 15sp whether selected or not, so only the colour marks the selection.
            // A click sets both the pager page and mCurrentIndex.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = KQTextPagerTitleView(context)
                simplePagerTitleView.setNormalColor(resources.getColor(R.color.color_7F7F7F))
                simplePagerTitleView.selectedColor = resources.getColor(R.color.color_319CFC)
                simplePagerTitleView.setNormalTextSize(15f)
                simplePagerTitleView.setSelectedTextSize(15f)
                simplePagerTitleView.text = mTitles[index].title
                simplePagerTitleView.setOnClickListener {
                    mViewPager?.currentItem = index
                    mCurrentIndex = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY keeps the underline at a fixed 22dp wide, 3dp tall and 3dp corner
                // radius, whatever the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 22.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(resources.getColor(R.color.color_319CFC))
                return indicator
            }
        }
        commonNavigator.isAdjustMode = true
        magicIndicator?.navigator = commonNavigator
        // Binding makes the indicator follow pager scrolls and page changes. The pager has no
        // adapter yet at this point, since initData sets it after this method returns.
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }

    override fun getLayoutId(): Int {
        return R.layout.search_score_activity
    }

    override fun dealDataError(throwable: Throwable) {

    }
}

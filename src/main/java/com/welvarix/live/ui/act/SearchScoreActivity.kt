/*
 * Runs a score search screen: a history and hot-search overlay in fl_history sits above a
 * four-page pager whose tab strip is built from mTitles. initView wires the overlay and the search
 * box, while initData fills the titles, builds the pages in a fixed order and binds the tab strip
 * to the pager. Every query, whether from the keyboard action, the search button, a history pick
 * or inputSearch, ends in search, which records non-empty text in the history fragment and
 * forwards it to all four pages. Picks made on pages 0, 2 and 3 jump to page 1 and hand it a type,
 * eventId and teamId.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.interfaces.MatchScoreHistoryCallback
import com.welvarix.live.interfaces.MatchScoreHistoryItemCallback
import com.welvarix.live.interfaces.MatchScoreTabCallback
import com.welvarix.live.model.entity.LiveCategory
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.TabFragmentAdapter
import com.welvarix.live.ui.fragment.SearchAllScoreFragment
import com.welvarix.live.ui.fragment.SearchMatchScoreFragment
import com.welvarix.live.ui.fragment.SearchOtherScoreFragment
import com.welvarix.live.ui.fragment.SearchScoreHistoryAndHotFragment
import com.welvarix.live.util.ToastUtils

import com.welvarix.live.util.TextPagerTitleView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Acts as a HomeContract.View for HomePresenter, but the only contract method shown, onError, does
 * nothing.
 */
class SearchScoreActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {

    @JvmField
    @BindView(R.id.magic_indicator)
    var magicIndicator: MagicIndicator? = null

    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.fl_history)
    var flHistory : FrameLayout? = null

    @JvmField
    @BindView(R.id.et_search)
    var etSearch : EditText? = null

    /**
     * Index of the selected page; it starts at 0, so the pager opens on the first tab, and both
     * swipes and tab taps update it.
     */
    private var mCurrentIndex = 0

    //搜索查询内容
    var keyword = ""

    /**
     * Page 1 of the pager, the target that the other pages' item callbacks jump to.
     */
    var mSearchMatchScoreFragment: SearchMatchScoreFragment? = null

    /**
     * Pages 2 and 3 are two instances of one class told apart only by the "type" argument, 1 or 2,
     * set in initFragmxents.
     */
    var mLeagueMatchFragment: SearchOtherScoreFragment? = null
    var mTeamFragment: SearchOtherScoreFragment? = null
    var mSearchAllScoreFragment: SearchAllScoreFragment? = null

    private var mTabFragmentAdapter: TabFragmentAdapter? = null

    /**
     * Tab titles filled by initIndicator; position i labels mFragments[i], so the two lists must
     * stay in the same order.
     */
    private val mTitles: ArrayList<LiveCategory> = arrayListOf()
    /**
     * Overlay fragment added straight into fl_history, outside the pager and its adapter.
     */
    var historyFragment: SearchScoreHistoryAndHotFragment? = null

    /**
     * Pager pages by index: 0 all, 1 match, 2 league, 3 team; the callbacks hardcode 1 for the
     * match page.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()



    /**
     * Errors from the presenter are swallowed, so nothing is shown to the user.
     */
    override fun onError(throwable: Throwable) {

    }

    override fun getLayoutId(): Int {
        return R.layout.search_score_activity
    }


    /**
     * initIndicator runs first so mTitles already holds four titles when TabFragmentAdapter is
     * built from it.
     */
    override fun initData() {
        initIndicator()
        initFragmxents()
        this.mTabFragmentAdapter = TabFragmentAdapter(
            mFragments,
            mTitles ?: arrayListOf(),
            supportFragmentManager,
            this
        )
        // With four pages the limit is 4, so no page's view is torn down while off screen.
        mViewPager?.offscreenPageLimit = mFragments.size
        mViewPager?.adapter = mTabFragmentAdapter
        mViewPager?.currentItem = mCurrentIndex
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps mCurrentIndex in step when the user swipes instead of tapping a tab.
            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun initFragmxents() {
        mSearchAllScoreFragment = SearchAllScoreFragment().apply {
            // A tab request moves the pager to that index; for index 1 the match page is first
            // reset with type 0 and empty ids.
            setCallback(object : MatchScoreTabCallback{
                override fun selectedTab(type: Int) {
                    mViewPager?.currentItem = type
                    if (type == 1) {
                        mSearchMatchScoreFragment?.updateData(0, "", "")
                    }
                }
            })
        }
        // A second callback of a different interface type on the same fragment: picking a result
        // item jumps to page 1 with that item's type and ids.
        mSearchAllScoreFragment?.setCallback(object : MatchScoreHistoryItemCallback{
            override fun selectSearch(type: Int, eventId: String, teamId: String) {
                mViewPager?.currentItem = 1
                mSearchMatchScoreFragment?.updateData(type, eventId, teamId)
            }
        })
        mFragments.add(mSearchAllScoreFragment!!)
        mSearchMatchScoreFragment = SearchMatchScoreFragment()
        mFragments.add(mSearchMatchScoreFragment!!)
        mLeagueMatchFragment = SearchOtherScoreFragment()
        // A fresh Bundle per fragment, reassigned below for the team page, keeps the two
        // SearchOtherScoreFragment pages from sharing one arguments object.
        var arg = Bundle()
        arg.putInt("type", 1)
        mLeagueMatchFragment?.setArguments(arg)

        // As on page 0, a chosen league item sends its ids to the match page and shows it.
        mLeagueMatchFragment?.setCallback(object : MatchScoreHistoryItemCallback{
            override fun selectSearch(type: Int, eventId: String, teamId: String) {
                mViewPager?.currentItem = 1
                mSearchMatchScoreFragment?.updateData(type, eventId, teamId)
            }
        })

        mFragments.add(mLeagueMatchFragment!!)
        mTeamFragment = SearchOtherScoreFragment()
         arg = Bundle()
        arg.putInt("type", 2)
        mTeamFragment?.setArguments(arg)

        // The team page uses the same redirect, so all three item callbacks drive page 1
        // identically.
        mTeamFragment?.setCallback(object : MatchScoreHistoryItemCallback{
            override fun selectSearch(type: Int, eventId: String, teamId: String) {
                mViewPager?.currentItem = 1
                mSearchMatchScoreFragment?.updateData(type, eventId, teamId)
            }
        })

        mFragments.add(mTeamFragment!!)

    }

    override fun initView() {
        hideTitle(true)
        historyFragment = SearchScoreHistoryAndHotFragment()
        // The transaction is committed asynchronously, but the fragment reference is set at once,
        // so the callback below can be attached right away.
        supportFragmentManager.beginTransaction().add(R.id.fl_history, historyFragment!!).commit()
        historyFragment?.setCallback(object : MatchScoreHistoryCallback {
            // A history pick fills the box, runs the full search and hides the overlay.
            override fun selectSearch(text: String) {
                etSearch?.setText(text)
                search(text)
                flHistory?.visibility = View.GONE
            }
        })
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Hides the overlay as soon as the box holds any text; clearing the box does not bring
            // it back.
            override fun afterTextChanged(p0: Editable?) {
                val len = etSearch?.text?.toString()?.length ?: 0
                if (len != 0){
                    flHistory?.visibility = View.GONE
                }
            }
        })
        etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                // The keyboard path searches the untrimmed text, so an empty box reaches search
                // and shows its empty-input toast; returning false leaves the editor's default
                // handling in place.
                if (p1 == EditorInfo.IME_ACTION_SEARCH){
                    val searchStr = etSearch?.text?.toString() ?: ""
                    search(searchStr)
                }
                return false
            }
        })
    }

    @OnClick(R.id.iv_back_arrow, R.id.rl_search)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back_arrow -> {
                finish()
            }
            R.id.rl_search -> {
                // Trims every char up to the space character; for example, "  abc " becomes "abc",
                // while "   " becomes empty and nothing is searched, so this path never reaches
                // the toast.
                val searchStr = etSearch?.text?.toString()?.trim { it <= ' ' }
                if (!TextUtils.isEmpty(searchStr)) {
                    search(searchStr)
                }
            }
        }
    }

    /**
     * Text equal to "" shows the toast and is not saved, yet is still forwarded to every page;
     * null is not equal to "", so it is saved and forwarded as "".
     */
    fun search(searchStr : String?){
        if (TextUtils.equals(searchStr, "")){
            ToastUtils.showT("请输入要搜索的内容")
        } else {
            //搜索时保存数据
            historyFragment?.addKey(searchStr ?: "")
        }

        mSearchAllScoreFragment?.search(searchStr ?: "")
        mSearchMatchScoreFragment?.search(searchStr ?: "")
        mLeagueMatchFragment?.search(searchStr ?: "")
        mTeamFragment?.search(searchStr ?: "")

    }

    /**
     * Public entry point that mirrors the text into the box before searching, so the box and the
     * results match.
     */
    fun inputSearch(text: String?){
        etSearch?.setText(text)
        search(text)
    }

    private fun initIndicator() {
        mTitles?.add(LiveCategory("全部"))
        mTitles?.add(LiveCategory("比赛"))
        mTitles?.add(LiveCategory("联赛"))
        mTitles?.add(LiveCategory("球队"))

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four titles evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles?.size ?: 0
            }
            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // A fixed-width line: 22dp wide, 3dp tall, with 3dp rounded corners, in the
                // selected title colour.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 22.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(resources.getColor(R.color.color_319CFC))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = TextPagerTitleView(context)
                simplePagerTitleView.normalColor =resources.getColor(R.color.color_7F7F7F)
                simplePagerTitleView.selectedColor =resources.getColor(R.color.color_319CFC)
                simplePagerTitleView.normalTextSize =15.0f
                simplePagerTitleView.selectedTextSize = 15.0f
                // The title at index i comes from mTitles[i], matching the page order in
                // mFragments.
                simplePagerTitleView.text = mTitles?.get(index)?.title
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener{
                    // A tap switches the page, records the index directly and also hides the
                    // history overlay.
                    override fun onClick(v: View?) {
                        mViewPager?.currentItem = index
                        mCurrentIndex = index
                        flHistory?.visibility = View.GONE
                    }
                })

                return simplePagerTitleView

            }
        }
        commonNavigator.isAdjustMode = true
        magicIndicator?.setNavigator(commonNavigator)
        // Keeps the indicator line and title colours in step with the pager's scrolling and
        // selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager)

    }


}

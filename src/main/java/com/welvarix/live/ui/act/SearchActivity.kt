/*
 * Runs a search screen: a text field, a history panel shown while the field is empty, and a
 * four-tab pager of result lists whose tab strip is a MagicIndicator. initView attaches the
 * history fragment and wires the field's listeners. It then calls initIndicator to fill mTitles
 * and build the tab strip, then initFragments to fill mFragments, and only then builds the pager
 * adapter from both lists. A keyword comes in through the keyboard's search action or through
 * inputSearch, and search forwards it to every result fragment and records it in the history
 * fragment.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQLiveCategory
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQTabFragmentAdapter
import com.welvarix.live.ui.fragment.LiveListFragment
import com.welvarix.live.ui.fragment.SearchAllFragment
import com.welvarix.live.ui.fragment.SearchHistoryFragment
import com.welvarix.live.ui.fragment.SearchMatchFragment
import com.welvarix.live.ui.fragment.SearchUserFragment
import com.welvarix.live.util.KQTextPagerTitleView
import com.welvarix.live.util.KQToastUtils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class SearchActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {
    @BindView(R.id.et_search)
    @JvmField
    var et_search: EditText? = null
    @BindView(R.id.iv_2)
    @JvmField
    var iv_2: ImageView? = null
    @BindView(R.id.tv_cancel)
    @JvmField
    var tv_cancel: TextView? = null
    @BindView(R.id.viewPager)
    @JvmField
    var mViewPager: ViewPager? = null
    @BindView(R.id.lin_content)
    @JvmField
    var linContent: LinearLayout? = null
    @BindView(R.id.fl_history)
    @JvmField
    var flHistory: FrameLayout? = null
    @BindView(R.id.magic_indicator)
    @JvmField
    var magic_indicator: MagicIndicator? = null
    @BindView(R.id.rl_null)
    @JvmField
    var rl_null: RelativeLayout? = null
    /**
     * Pages of the pager, matched by position to mTitles, so tab i shows mFragments[i];
     * initFragments must add them in the same order as initIndicator adds titles.
     */
    private val mFragments = ArrayList<Fragment>()
    var allFragment: SearchAllFragment? = null
    var userFragment: SearchUserFragment? = null
    var matchFragment: SearchMatchFragment? = null
    var liveFragment: LiveListFragment? = null
    var historyFragment: SearchHistoryFragment? = null
    private var mTabFragmentAdapter: KQTabFragmentAdapter? = null
    /**
     * Shared with both the tab strip adapter and KQTabFragmentAdapter; getCount and getTitleView
     * read it on demand, so it must be filled before either draws.
     */
    val mTitles = ArrayList<KQLiveCategory>()
    /**
     * Handed to each result fragment when it is built; nothing in this class assigns it, so the
     * fragments start with its initial value.
     */
    var keyword = ""

    override fun getLayoutId(): Int {
        return R.layout.search_activity
    }

    override fun initView() {
        hideTitle(true)
        historyFragment = SearchHistoryFragment()
        val beginTransaction = supportFragmentManager.beginTransaction()
        // The history fragment lives in its own container outside the pager, so it is not part of
        // mFragments.
        beginTransaction.add(R.id.fl_history, historyFragment!!).commit()
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // An empty field brings back the history panel; any text hides it, so history only
            // shows while nothing is typed.
            override fun afterTextChanged(editable: Editable) {
                val length = et_search?.text?.toString()?.length ?: 0
                if (length == 0) {
                    flHistory?.visibility = View.VISIBLE
                    linContent?.visibility = View.GONE
                } else {
                    flHistory?.visibility = View.GONE
                    linContent?.visibility = View.GONE
                }
            }
        })
        // Returning false leaves the action unconsumed, so the field's default editor handling
        // still runs after the search starts.
        et_search?.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search(et_search?.text?.toString() ?: "")
            }
            false
        }
        initIndicator()
        initFragments()
        mTabFragmentAdapter = KQTabFragmentAdapter(mFragments, mTitles, supportFragmentManager, this)
        // Setting the limit to the page count (4 here) keeps every result page retained rather
        // than destroyed when it scrolls out of view.
        mViewPager?.offscreenPageLimit = mFragments.size
        mViewPager?.adapter = mTabFragmentAdapter
        mViewPager?.currentItem = 0
        iv_2?.setOnClickListener { et_search?.setText("") }
        tv_cancel?.setOnClickListener { finish() }
    }

    private fun initFragments() {
        allFragment = SearchAllFragment()
        // Same pattern for every result page: create it, set any arguments, pass the current
        // keyword, then append it to mFragments in tab order.
        allFragment!!.setKeyword(keyword)
        mFragments.add(allFragment!!)
        userFragment = SearchUserFragment.newInstance("3")
        userFragment!!.setKeyword(keyword)
        mFragments.add(userFragment!!)
        matchFragment = SearchMatchFragment()
        val b = Bundle()
        // The match and live pages each receive a differing "type" int through their arguments
        // Bundle.
        b.putInt("type", 13)
        matchFragment!!.arguments = b
        matchFragment!!.setKeyword(keyword)
        mFragments.add(matchFragment!!)
        liveFragment = LiveListFragment()
        val bundle = Bundle()
        bundle.putInt("type", 2)
        liveFragment!!.arguments = bundle
        liveFragment!!.setKeyword(keyword)
        mFragments.add(liveFragment!!)
    }

    override fun initData() {

    }

    private fun initIndicator() {
        mTitles.add(KQLiveCategory("全部"))
        mTitles.add(KQLiveCategory("用户"))
        mTitles.add(KQLiveCategory("赛程"))
        mTitles.add(KQLiveCategory("直播"))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = KQTextPagerTitleView(context)
                simplePagerTitleView.normalColor = resources.getColor(R.color.color_7F7F7F)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.color_319CFC)
                simplePagerTitleView.setNormalTextSize(15f)
                simplePagerTitleView.setSelectedTextSize(15f)
                simplePagerTitleView.text = mTitles[index].title
                // Tapping a title jumps the pager to the same index, which relies on mTitles and
                // mFragments being aligned.
                simplePagerTitleView.setOnClickListener { mViewPager?.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth of 22dp rather than
                // stretching it to the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 22.toDouble()).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.toDouble()).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.toDouble()).toFloat()
                indicator.setColors(resources.getColor(R.color.color_319CFC))
                return indicator
            }
        }
        commonNavigator.isAdjustMode = true
        magic_indicator?.navigator = commonNavigator
        // Binding makes the tab strip follow the pager's scroll and selection, so swiping pages
        // moves the indicator too.
        ViewPagerHelper.bind(magic_indicator, mViewPager)
    }

    fun search(keyword: String) {
        // An empty keyword only shows a toast; no fragment is queried and nothing is added to
        // history, but the keyboard step below still runs.
        if (TextUtils.equals(keyword, "")) {
            KQToastUtils.showT("请输入要搜索的内容")

        } else {
            // Shows the results area; the text watcher hides it again on the next edit, so results
            // stay visible only until the field changes.
            linContent?.visibility = View.VISIBLE
            allFragment?.search(keyword)
            matchFragment?.search(keyword)
            liveFragment?.search(keyword)
            userFragment?.search(keyword)
            historyFragment?.addKey(keyword)
        }
        // Runs on both branches after the keyword check; toggleSoftInput flips the keyboard's
        // current state, and only when the input method reports itself active.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }

    }

    /**
     * Fills the field and then searches, letting another screen part trigger a search with a
     * keyword; setText also fires the text watcher, which hides the history panel for a non-empty
     * keyword before search shows the results.
     */
    fun inputSearch(keyword: String) {
        et_search?.setText(keyword)
        search(keyword)
    }

    override fun onError(t: Throwable) {

    }
}

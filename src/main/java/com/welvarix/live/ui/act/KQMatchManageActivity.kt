/*
 * Shows the followed matches in two swipeable tabs, each a SportPage fragment that pages its
 * sport's list through KQHomePresenter and reports back whether its list ended up empty. The
 * activity keeps one empty flag per tab and shows or hides rlNothing from the flag of the selected
 * tab, both when a page loads and when the tab changes. bindTabs links a MagicIndicator to the
 * pager so that taps and swipes stay in step. Inside a page, reload resets to page 1, load-more
 * moves the page forward, and a list result either replaces or appends depending on that counter.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQSportMatchList
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQBaseFragmentAdapter
import com.welvarix.live.ui.adapter.KQFllowMatchAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import java.io.Serializable

/**
 * The followed matches, one tab per sport (football, basketball). A tap opens the match; the
 * follow button unfollows it. rlNothing shows while the selected tab has no match.
 */
class KQMatchManageActivity : KQBaseMvpActivity<KQBasePresenter<*>>() {
    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.magic_indicator)
    var magicIndicator: MagicIndicator? = null

    /**
     * Indexed by sport - 1, so sport 1 maps to slot 0 and sport 2 to slot 1, matching the pager
     * positions built in initView. Flags start false, so rlNothing stays hidden until a page
     * reports an empty list.
     */
    private val emptyPages = BooleanArray(2)

    override fun getLayoutId(): Int = R.layout.kq_match_manage_activity

    override fun initView() {
        setTitle("关注的比赛")
        val pages = ArrayList<Fragment>()
        // The sport is passed through arguments so the value survives if the framework recreates
        // the fragment. Sport 1 lands at position 0 and sport 2 at position 1.
        for (sport in 1..2) pages.add(SportPage().apply { arguments = Bundle().apply { putInt("sport", sport) } })
        mViewPager?.adapter = KQBaseFragmentAdapter(pages, arrayListOf("足球", "篮球"), supportFragmentManager)
        mViewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Reapplies the stored flag of the newly selected tab, so swiping between an empty tab
            // and a filled tab toggles rlNothing without reloading either tab.
            override fun onPageSelected(position: Int) = showNothing()
        })
        bindTabs(this, magicIndicator, mViewPager, listOf("足球", "篮球"))
    }

    override fun initData() {
    }

    /**
     * Called by SportPage after each list result. A sport outside 1..2 would index past
     * emptyPages.
     */
    private fun onPageLoaded(sport: Int, empty: Boolean) {
        emptyPages[sport - 1] = empty
        showNothing()
    }

    private fun showNothing() {
        // Only the selected tab decides visibility. A background page that finishes loading
        // updates its own flag, and that flag takes effect only once its tab is selected. If
        // mViewPager is null, position 0 is used.
        rlNothing?.visibility = if (emptyPages[mViewPager?.currentItem ?: 0]) View.VISIBLE else View.GONE
    }

    /** The followed matches of one sport ("sport" 1 football, 2 basketball). */
    class SportPage : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
        private val matches = ArrayList<KQMatchList>()
        private var adapter: KQFllowMatchAdapter? = null
        private var refreshLayout: RefreshLayout? = null
        private var page = 1
        /**
         * Falls back to 1 only when arguments is null.
         */
        private val sport get() = arguments?.getInt("sport") ?: 1

        override fun getLayoutId(): Int = R.layout.fragment_pre_match

        override fun initView(view: View) {
            // The presenter is attached here, before the reload at the end of this method sends
            // the first request.
            mPresenter = KQHomePresenter()
            mPresenter?.attachView(this)
            refreshLayout = view.findViewById(R.id.refreshLayout)
            val list = view.findViewById<RecyclerView>(R.id.rv_fllow_match)
            list.layoutManager = LinearLayoutManager(context)
            adapter = KQFllowMatchAdapter(matches)
            adapter?.setOnItemClickListener { _, _, position ->
                if (isFastClick()) return@setOnItemClickListener
                val match = matches[position]
                // The room id is the match id with a fixed prefix. For example, id 57 gives
                // "matchroom_57".
                startActivity(Intent(context, KQMatchInfoActivity::class.java)
                    .putExtra("matchroomID", "matchroom_" + match.id).putExtra("KQMatchList", match as Serializable))
            }
            adapter?.setOnAttendClickListener(object : KQFllowMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: KQMatchList?) {
                    // The reply arrives in attentMatch, which reloads from page 1 so the list is
                    // fetched again.
                    item?.let { mPresenter?.attentMatch(it.id, it.sport_id, "0") }
                }
            })
            list.adapter = adapter
            refreshLayout?.setOnRefreshListener { reload() }
            refreshLayout?.setOnLoadMoreListener {
                // page is raised before the request so that getFllowMatchList sees page > 1 and
                // appends. An empty or failed result steps it back.
                page++
                mPresenter?.getFllowAttentMatchlist(page, "20", sport, "0")
            }
            reload()
        }

        private fun reload() {
            page = 1
            // Load-more is enabled again because an earlier empty page may have switched it off.
            refreshLayout?.setEnableLoadMore(true)
            mPresenter?.getFllowAttentMatchlist(page, "20", sport, "0")
        }

        override fun getFllowMatchList(kqMatchList: KQSportMatchList?) {
            // Page 1 means a reload, so old items are dropped. Later pages append to what is
            // already there.
            if (page == 1) matches.clear()
            val more = kqMatchList?.matchs
            // Example: an empty result on page 3 sets page back to 2 and disables load-more, so a
            // later request does not skip a page. An empty result on page 1 only leaves the list
            // cleared.
            if (more.isNullOrEmpty() && page > 1) {
                page--
                refreshLayout?.setEnableLoadMore(false)
            }
            more?.let { matches.addAll(it) }
            // After this, the activity is told whether the whole accumulated list is empty, not
            // just this batch.
            adapter?.notifyDataSetChanged()
            (activity as? KQMatchManageActivity)?.onPageLoaded(sport, matches.isEmpty())
        }

        override fun attentMatch(reponse: KQBaseResponse<*>?) {
            reload()
        }

        override fun finishKqLoading() {
            // Both finish calls run whichever gesture started the request, so any spinning
            // indicator stops.
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
        }

        override fun dealDataError(throwable: Throwable?) {
            // Undoes the increment made by load-more, so the next load-more asks for the same page
            // again. Page 1 is left as it is.
            if (page > 1) page--
        }
    }

    companion object {
        /** Puts one tab per title on the indicator, moving the pager on a tap. */
        fun bindTabs(context: Context, indicator: MagicIndicator?, pager: ViewPager?, titles: List<String>) {
            val navigator = CommonNavigator(context)
            // Adjust mode spreads the tabs over the full width of the indicator.
            navigator.isAdjustMode = true
            navigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = titles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = SimplePagerTitleView(context)
                    titleView.normalColor = context.resources.getColor(R.color.color_7F7F7F)
                    titleView.selectedColor = context.resources.getColor(R.color.color_319CFC)
                    titleView.textSize = 15f
                    titleView.text = titles[index]
                    // A tap moves the pager. The ViewPagerHelper.bind call below keeps the
                    // indicator following swipes.
                    titleView.setOnClickListener { pager?.currentItem = index }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val line = LinePagerIndicator(context)
                    line.mode = LinePagerIndicator.MODE_EXACTLY
                    // MODE_EXACTLY draws a fixed 22dp line instead of one matching the title
                    // width.
                    line.lineWidth = UIUtil.dip2px(context, 22.0).toFloat()
                    line.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                    line.setColors(context.resources.getColor(R.color.color_319CFC))
                    return line
                }
            }
            indicator?.navigator = navigator
            ViewPagerHelper.bind(indicator, pager)
        }
    }
}

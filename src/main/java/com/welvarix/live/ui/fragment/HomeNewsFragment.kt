/*
 * Builds the home news screen as a swipeable set of pages with a tab strip on top, choosing which
 * pages to show from switches in the user config held by KQMyUserInstance. initView fills mTitles
 * and mFragments side by side, hands both to KQBaseFragmentAdapter on the ViewPager, then calls
 * initTab. initTab builds a MagicIndicator navigator from the same title list and binds it to the
 * pager. setCurrentItem can be called before the view exists, in which case the position waits in
 * firstPos until initTab applies it.
 */
package com.welvarix.live.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQLoginActivity
import com.welvarix.live.ui.adapter.KQBaseFragmentAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.nasinet.nasinet.utils.AppManager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class HomeNewsFragment : KQBaseMvpFragment<KQHomePresenter>() ,KQHomeContract.View{


    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.magic_indicator)
    var magicIndicator: MagicIndicator? = null

    /**
     * mTitles and mFragments must stay index-aligned: every branch adds one title and one fragment
     * together, so the title at index i labels fragment i in both the adapter and the tab strip.
     */
    val mTitles = ArrayList<String>()
    private val mFragments = mutableListOf<Fragment>()

    private var mTabFragmentAdapter: KQBaseFragmentAdapter? = null
    /**
     * Nothing in this class assigns it, so the world cup page is always told to start on its
     * sub-tab 0.
     */
    private var currentWorldCupTab = 0
    var action: Boolean = false

    var firstPos = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_news
    }

    override fun initView(view: View) {
        // Clearing both lists first makes a repeated initView rebuild the tabs rather than append
        // a second copy of every page.
        mTitles.clear()
        mFragments.clear()

        // Switches ending in _check or named switch_worldcup show their tab on "1", while the two
        // hidden_info switches show theirs on "0". TextUtils.equals is false for null, so when the
        // config is missing all five optional tabs are left out.
        if (TextUtils.equals("1", KQMyUserInstance.getInstance()?.userConfig?.config?.switch_worldcup)) {
            mTitles.add("世界杯")
            val todaysheadlinesWorldCupFragment = TodaysheadlinesWorldCupFragment()
            todaysheadlinesWorldCupFragment.setCurrentPostion(currentWorldCupTab)
            mFragments.add(todaysheadlinesWorldCupFragment)
        }
        if (TextUtils.equals("1",  KQMyUserInstance.getInstance()?.userConfig?.config?.switch_shortvideo_check)) {
            mTitles.add("微视频")
            val microVideoFragment = MicroVideoFragment()
            mFragments.add(microVideoFragment)
        }
        if (TextUtils.equals("0",  KQMyUserInstance.getInstance()?.userConfig?.config?.switch_android_hidden_info)) {
            mTitles.add("资讯")
            val newsFragment = KQNewsFragment()
            mFragments.add(newsFragment)
        }
        if (TextUtils.equals("0",  KQMyUserInstance.getInstance()?.userConfig?.config?.switch_android_hidden_info_community)) {
            mTitles.add("社区")
            val mUserTrendsFragment = KQUserTrendsFragment()
            val bundle = Bundle()
            bundle.putInt("type", 2)
            mUserTrendsFragment.arguments = bundle
            mFragments.add(mUserTrendsFragment)
        }
        if (TextUtils.equals("1",  KQMyUserInstance.getInstance()?.userConfig?.config?.switch_redform_check)) {
            mTitles.add("红单")
            val redFormFragment = RedFormFragment()
            mFragments.add(redFormFragment)
        }

        // This tab is added with no condition and last, so the lists are never empty and 资料库
        // always sits at the final index.
        mTitles.add("资料库")
        val webFragment = KQWebFragment()
        val bundle = Bundle()
        // With a domain D this yields "D/database?sp_source=1"; a null domain is formatted as the
        // text "null" in front of the path.
        bundle.putString("url",  String.format("%s/database?sp_source=%s",
                KQMyUserInstance.getInstance()?.userConfig?.config?.site_h5_prep_domain
                , "1"))
        webFragment.arguments = bundle

        mFragments.add(webFragment)


        mTabFragmentAdapter = KQBaseFragmentAdapter(mFragments, mTitles, childFragmentManager)


        // Setting the limit to the page count keeps every page alive once created, so swiping back
        // and forth does not destroy and rebuild them; with six tabs the limit is six.
        mViewPager?.offscreenPageLimit = mFragments.size
        mViewPager?.adapter = mTabFragmentAdapter



        initTab(view)

    }
    private fun initTab(view :View) {
        // The indicator is looked up again from the inflated view, replacing whatever the binding
        // set, so the navigator is attached to this exact view.
        magicIndicator = view.findViewById(R.id.magic_indicator)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {


            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val colorTransitionPagerTitleView = SimplePagerTitleView(context)
                // resources needs the fragment to be attached, which holds while the strip builds
                // title views for a shown pager.
                colorTransitionPagerTitleView.normalColor = this@HomeNewsFragment.resources.getColor(R.color.color_7F7F7F)
                colorTransitionPagerTitleView.selectedColor = this@HomeNewsFragment.resources.getColor(R.color.color_319CFC)
                colorTransitionPagerTitleView.textSize = 15f
                colorTransitionPagerTitleView.text = mTitles[index]
                colorTransitionPagerTitleView.setOnClickListener {
                    // The tab is matched by its title, not its index, because the index of "资料库"
                    // shifts with the enabled switches. It opens KQLoginActivity instead of
                    // switching unless visitorIsLogin2() is true, but swiping can still reach that
                    // page.
                    when (mTitles[index]) {
                        "资料库" -> {
                            if (KQMyUserInstance.getInstance()?.visitorIsLogin2() != true) {
                                AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
                            } else {
                                mViewPager?.setCurrentItem(index)
                            }
                        }
                        else -> {
                            mViewPager?.setCurrentItem(index)
                        }
                    }
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 22.0).toFloat()
                linePagerIndicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                linePagerIndicator.setColors(this@HomeNewsFragment.resources.getColor(R.color.color_319CFC))
                return linePagerIndicator
            }
        }

        // When only 资料库 is present the strip is hidden. Up to six tabs share the width evenly;
        // with seven, adjust mode is off and the titles keep their own width and scroll.
        if (mTitles.size == 1) {
            this.magicIndicator?.visibility = View.GONE
        } else { // 平分效果
            commonNavigator.isAdjustMode = mTitles.size <= 6
        }

        this.magicIndicator?.setNavigator(commonNavigator)
        // Binding forwards the pager's scroll and page-change events to the indicator so the
        // underline follows swipes as well as taps.
        ViewPagerHelper.bind(this.magicIndicator, mViewPager)
        // This applies a position requested through setCurrentItem before the pager existed;
        // otherwise firstPos is 0 and the first tab is shown.
        mViewPager?.setCurrentItem(firstPos)
    }

    /**
     * These contract callbacks do nothing here, so presenter errors and loading states produce no
     * visible change on this screen.
     */
    override fun onError(throwable: Throwable) {
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    /**
     * A null pager means the view is not built yet, so the position is stored in firstPos for
     * initTab instead of being dropped.
     */
    fun setCurrentItem(position : Int){
        if (mViewPager==null){
            firstPos = position
        }else{
            mViewPager?.setCurrentItem(position)
        }
    }

}

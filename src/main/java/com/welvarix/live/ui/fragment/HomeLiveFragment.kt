/*
 * Builds the live tab screen: a fixed first tab plus one tab per live category from the signed-in
 * user's config, each tab backed by its own child fragment in a ViewPager. initView fills mTitles
 * and mFragments in step, hands both to a tab adapter, wires the search button and then calls
 * initTab. initTab builds a MagicIndicator tab strip that reads the same mTitles list, so the
 * lists must be filled before it runs.
 */
package com.welvarix.live.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQLiveCategory
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.SearchActivity
import com.welvarix.live.ui.adapter.KQTabFragmentAdapter
import com.welvarix.live.util.KQMyUserInstance

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/*
 *title：直播
 */
class HomeLiveFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    /**
     * The loading and error callbacks of the home contract do nothing here.
     */
    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
    }

    override fun showLoading() {
    }

    @JvmField
    @BindView(R.id.magic_indicator)
    var magicIndicator: MagicIndicator? = null

    @JvmField
    @BindView(R.id.ll_search)
    var llSearch: LinearLayout? = null

    /**
     * Kept index-aligned with mFragments: position 0 is the fixed tab and later positions are the
     * categories from config.
     */
    val mTitles = ArrayList<KQLiveCategory>()
    private val mFragments = ArrayList<Fragment>()
    private var mTabFragmentAdapter: KQTabFragmentAdapter? = null

    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager? = null

    override fun initView(view: View) {

        // The presenter is created and attached here rather than injected, so it exists only once
        // the view is set up.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        val userConfig=KQMyUserInstance.getInstance()?.userConfig

        //填充数据
        mTitles.add(KQLiveCategory().apply { title="关注" })
        // If the user config or its category list is null, initView returns here with only the
        // fixed title added, so the pager adapter, search click and tab strip are never set up.
        mTitles.addAll(userConfig?.live_category ?: return)
        // Index 0 gets the followed-streams fragment and every other index gets a category list;
        // for example, three config categories give four titles and four fragments.
        for (i in mTitles.indices) {
            val fragment: Fragment
            if (i == 0) {
                fragment= LiveAttendFragment()
            } else {
                fragment= LiveListFragment(1, mTitles[i])
            }
            // Each page receives its category id through arguments under the key "id".
            with(Bundle()) {
                putString("id", mTitles[i].id)
                fragment.arguments = this
            }
            mFragments.add(fragment)
        }
        // When the fragment has no activity the adapter stays null, and the pager is given a null
        // adapter.
        mTabFragmentAdapter = activity?.let {
            KQTabFragmentAdapter(
                mFragments,
                mTitles,
                childFragmentManager,it
            )
        }
        // Setting the limit to the page count keeps every tab's fragment alive, so switching tabs
        // does not rebuild them.
        mViewPager?.offscreenPageLimit = mFragments.size
        mViewPager?.adapter = mTabFragmentAdapter
        mViewPager?.currentItem = 0

        llSearch?.setOnClickListener {
            // Repeated quick taps are ignored so the search screen is not opened twice.
            if (isFastClick()) {
                return@setOnClickListener
            }
            startActivity(Intent(activity, SearchActivity::class.java))
        }

        // Runs last because the navigator adapter reads mTitles for its count and titles.
        initTab(view)
    }


    private fun initTab(it: View) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.setNormalColor(resources.getColor(R.color.color_7F7F7F))
                simplePagerTitleView.setSelectedColor(resources.getColor(R.color.color_319CFC))
                simplePagerTitleView.textSize = 15f

                val tabName = mTitles[index].title
                simplePagerTitleView.text = tabName

                // A tab tap moves the pager, and the bind call below sends pager scrolls back to
                // the strip.
                simplePagerTitleView.setOnClickListener { mViewPager?.currentItem = index }

                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val titleIndicator = LinePagerIndicator(context)
                titleIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                // MODE_EXACTLY draws the underline at this fixed width of 22dp, whatever the title
                // width.
                titleIndicator.lineWidth = UIUtil.dip2px(context, 22.0).toFloat()
                titleIndicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                titleIndicator.setColors(resources.getColor(R.color.color_319CFC))
                return titleIndicator
            }
        }
        //设置导航
        magicIndicator?.navigator = commonNavigator
        // Binding forwards the pager's scroll and selection events to the indicator so the
        // underline follows swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager)
        mViewPager?.currentItem = 0
    }

    /**
     * The layout must contain the magic_indicator, ll_search and viewPager views bound above.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_live
    }
}

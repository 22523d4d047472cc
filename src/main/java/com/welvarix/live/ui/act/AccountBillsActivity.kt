/*
 * Shows account bill details as one swipeable page per profit/consume type. initView creates and
 * attaches a HomePresenter, and initData asks it for the type list. The result arrives in
 * getProfitConsumeType, which either shows an empty placeholder or calls setupViewPager.
 * setupViewPager builds one AccountBillFragment per type plus matching titles, sets the pager
 * adapter, and then initIndicator wires a MagicIndicator tab strip to the same ViewPager. The
 * adapter is built only on the first non-empty result.
 */
package com.welvarix.live.ui.act

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.ProfitConsumeType
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.BaseFragmentAdapter
import com.welvarix.live.ui.fragment.AccountBillFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class AccountBillsActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {
    @JvmField
    @BindView(R.id.ll_account_bills)
    var llAccountBills: LinearLayout?=null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: FrameLayout?=null

    @JvmField
    @BindView(R.id.magic_indicator)
    var magicIndicator: MagicIndicator? = null

    @JvmField
    @BindView(R.id.vp)
    var viewPager: ViewPager? = null
    /**
     * Shared lists that are cleared and refilled in place; entry i of fragments and titles both
     * belong to type i of the received list.
     */
    var fragments: MutableList<Fragment> = ArrayList()
    var titles = arrayListOf<String>()
    var adapter: BaseFragmentAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_account_bills
    }

    override fun initView() {
        // Every presenter call in this class goes through a safe call, so a request made before
        // this assignment would be skipped silently.
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        setTitle("账户明细")
    }

    override fun initData() {
        mPresenter?.getProfitConsumeType()
    }

    override fun onError(throwable: Throwable) {

    }

    override fun getProfitConsumeType(data: BaseResponse<ArrayList<ProfitConsumeType>>) {

        // An empty list swaps in the rl_nothing placeholder and returns before setupViewPager, so
        // no adapter or indicator gets built.
        if (data.data.isEmpty()){
            rlNothing?.visibility = View.VISIBLE
            llAccountBills?.visibility = View.GONE
            return
        }else{
            rlNothing?.visibility = View.GONE
            llAccountBills?.visibility = View.VISIBLE
        }
        setupViewPager(viewPager, data.data)
    }

    /**
     *  初始化viewPage指示器
     */
    private fun initIndicator(viewPager: ViewPager?, titles: ArrayList<String>?) {
        val commonNavigator = CommonNavigator(this)
        val adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Null titles yield zero tabs rather than a crash.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                titleView.setContentView(R.layout.item_magicindicator_layout)
                val tv_title = titleView.findViewById<TextView>(R.id.tv_title)
                // The tab index equals the title index, which equals the fragment index built in
                // initFragment.
                tv_title.text = titles?.get(index)
                // 设置显示形式
                titleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Selection state is shown only by swapping the title's background drawable
                    // and text color; deselection restores the other pair.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tv_title.background =
                            resources.getDrawable(R.drawable.shape_corner_319cfc)
                        tv_title.setTextColor(resources.getColor(R.color.white));
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tv_title.background =
                            resources.getDrawable(R.drawable.shape_corner_e3f1fe)
                        tv_title.setTextColor(resources.getColor(R.color.color_319CFC))
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {

                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {

                    }
                })
                // A tab click moves the pager, and ViewPagerHelper.bind below carries pager swipes
                // back to the tab strip.
                titleView.setOnClickListener { viewPager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn under the tabs, so the title styling is the only selection
                // cue.
                return null
            }
        }
        commonNavigator.adapter = adapter
        // Adjust mode spreads the tabs across the full width. For example, 3 types give
        // fixed-width tabs, while 6 types give a scrollable strip. Null titles fall back to adjust
        // mode.
        commonNavigator.isAdjustMode =
            titles?.run { this.size <= 4 } ?: true
        magicIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, viewPager)
        viewPager?.currentItem = 0
    }

    private fun setupViewPager(mViewPager: ViewPager?, profitConsumeTypeArrayList: ArrayList<ProfitConsumeType>) {

        // The adapter is built once, so a later callback with different types leaves the existing
        // pages and tabs unchanged.
        if (adapter == null) {
            if (titles.isNotEmpty()) {
                titles.clear()
            }
            for (profitConsumeType in profitConsumeTypeArrayList) {
                titles.add(profitConsumeType.name)
            }

            // The fragment list and titles passed here have the same length and order as
            // profitConsumeTypeArrayList.
            adapter = BaseFragmentAdapter(
                initFragment(profitConsumeTypeArrayList), titles,
                supportFragmentManager
            )
            mViewPager?.adapter = adapter
            initIndicator(mViewPager, titles)
        }
    }

    /**
     * Each fragment receives the whole type list plus its own type. The returned list is the
     * shared fragments field itself, so the adapter holds that same instance.
     */
    private fun initFragment(profitConsumeTypeArrayList: ArrayList<ProfitConsumeType>): MutableList<Fragment> {
        if (fragments.isNotEmpty()) fragments.clear()
        for (profitConsumeType in profitConsumeTypeArrayList)
            fragments.add(

                AccountBillFragment.newInstance(

                    profitConsumeTypeArrayList,
                    profitConsumeType
                )
            )
        return fragments

    }
}

/*
 * Shows an account bill screen with one tab per profit/consume type fetched through the presenter.
 * initView attaches a KQHomePresenter, initData asks it for the types, and the presenter answers
 * through getProfitConsumeType. An empty answer shows the empty-state view; otherwise
 * setupViewPager builds one KQAccountBillFragment per type, sets the pager adapter, and
 * initIndicator builds a tab strip bound to the pager. The titles and fragments lists are fields
 * shared between these steps, and the adapter field keeps the pager from being built twice.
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
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQProfitConsumeType
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQBaseFragmentAdapter
import com.welvarix.live.ui.fragment.KQAccountBillFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 账户明细
 */
class KQAccountBillsActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {

    @BindView(R.id.magic_indicator)
    @JvmField
    var magicIndicator: MagicIndicator? = null

    @BindView(R.id.vp)
    @JvmField
    var viewPager: ViewPager? = null

    /**
     * Empty-state container, shown in place of llAccountBills when no types come back.
     */
    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: FrameLayout? = null

    @BindView(R.id.ll_account_bills)
    @JvmField
    var llAccountBills: LinearLayout? = null

    /**
     * Stays null until the first non-empty response; setupViewPager uses that null as its only
     * build-once check.
     */
    var adapter: KQBaseFragmentAdapter? = null
    var fragments: MutableList<Fragment> = ArrayList()
    /**
     * The same list object is handed to the adapter and the indicator, so both see the same titles
     * in the same order.
     */
    var titles: ArrayList<String> = ArrayList()

    override fun initData() {
        // Relies on initView having set mPresenter; if it is still null, the safe call sends no
        // request.
        mPresenter?.getProfitConsumeType()
    }

    override fun initView() {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        title = "账户明细"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_bills
    }

    override fun getProfitConsumeType(data: KQBaseResponse<ArrayList<KQProfitConsumeType>>) {
        // The two containers are always toggled together, so exactly one of them is visible after
        // each response.
        if (data.data.isEmpty()) {
            rlNothing?.visibility = View.VISIBLE
            llAccountBills?.visibility = View.GONE
        } else {
            rlNothing?.visibility = View.GONE
            llAccountBills?.visibility = View.VISIBLE
            setupViewPager(viewPager, data.data)
        }
    }

    private fun initIndicator(viewPager: ViewPager?, titles: ArrayList<String>?) {
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // One tab per title; with a null list the strip has no tabs.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view =
                    CommonPagerTitleView(context)
                // The tab's look comes from this layout's tv_title, which the listener below
                // restyles on selection.
                view.setContentView(R.layout.item_magicindicator_layout)
                val view2 = view.findViewById<View>(R.id.tv_title) as TextView

                view2.text = titles?.get(index)

                view.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            view2.background = resources.getDrawable(R.drawable.shape_corner_319cfc)
                            view2.setTextColor(resources.getColor(R.color.white))
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            view2.background = resources.getDrawable(R.drawable.shape_corner_e3f1fe)
                            view2.setTextColor(resources.getColor(R.color.color_319CFC))
                        }

                        // Left empty, so the colours switch at once on selection instead of
                        // blending while swiping.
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
                    }

                // Tapping a tab moves the pager to that page; the binding below then marks the tab
                // as selected.
                view.setOnClickListener {
                    viewPager?.currentItem = index
                }
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No underline indicator is drawn; the selected tab is shown only by its
                // background and text colour.
                return null
            }
        }
        // With more than four titles adjust mode is off, so tabs keep their own width and the
        // strip scrolls, e.g. 5 types give a scrolling strip and 3 types share the full width.
        if ((titles?.size ?: 0) > 4) {
            navigator.isAdjustMode = false
        } else {
            navigator.isAdjustMode = true
        }
        magicIndicator?.navigator = navigator
        // Links pager scrolling and page changes to the indicator so the selected tab follows the
        // page.
        ViewPagerHelper.bind(magicIndicator, viewPager)
        viewPager?.setCurrentItem(0)
    }

    /**
     * A failed request changes nothing on screen here.
     */
    override fun dealDataError(throwable: Throwable) {
    }


    private fun setupViewPager(
        mViewPager: ViewPager?,
        profitConsumeTypeArrayList: ArrayList<KQProfitConsumeType>
    ) {
        // Later responses are ignored once an adapter exists, so the tabs reflect only the first
        // non-empty list.
        if (adapter == null) {
            if (titles.isNotEmpty()) {
                titles.clear()
            }
            for (bean in profitConsumeTypeArrayList) {
                titles.add(bean.name)
            }
            // Fragments are built in the same order as titles, so tab i and page i belong to the
            // same type.
            val fragments = initFragment(profitConsumeTypeArrayList)
            adapter =
                KQBaseFragmentAdapter(fragments, titles, supportFragmentManager)
            mViewPager?.adapter = adapter
            initIndicator(mViewPager, titles)
        }
    }

    private fun initFragment(profitConsumeTypeArrayList: ArrayList<KQProfitConsumeType>): MutableList<Fragment> {
        // Fills the fragments field itself, so the list returned is that field and not a copy.
        if (fragments.isNotEmpty()) {
            fragments.clear()
        }
        for (bean in profitConsumeTypeArrayList) {
            // Each fragment receives the full type list plus its own entry.
            fragments.add(
                KQAccountBillFragment.newInstance(
                    profitConsumeTypeArrayList,
                    bean
                )
            )
        }
        return fragments
    }
}

package com.welvarix.live.ui.fragment

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQNewsCategory
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQBaseFragmentAdapter
import com.welvarix.live.widget.KQBoldColorTransitionPagerTitleView
import com.stx.xhb.xbanner.XBanner

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 新闻tab模块
 */
class KQNewsFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    @BindView(R.id.magic_indicator)
    @JvmField
    var magicIndicator: MagicIndicator? = null

    @BindView(R.id.viewPager)
    @JvmField
    var mViewPager: ViewPager? = null

    @BindView(R.id.xb_ad)
    @JvmField
    var xbAd: XBanner? = null

    private var mTabFragmentAdapter: KQBaseFragmentAdapter? = null

    // 选项卡所使用的文本
    private val mTitles = ArrayList<String>()

    // 将要填充进ViewPager的页面
    private val mFragments = ArrayList<Fragment>()

    override fun setMyLayoutId() = R.layout.fragment_news

    override fun initKqView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        initBanner()
        mPresenter?.getNewsCategory()
    }

    private fun initBanner() {
        val ads = ArrayList<Any>()
        xbAd?.setData(R.layout.image_fresco, ads, null)
        xbAd?.setOnItemClickListener({ _, _, _, _ ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }
        })
    }

    private fun initTab() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val titleView = KQBoldColorTransitionPagerTitleView(context)
                titleView.selectedColor= Color.BLACK
                titleView.normalColor = resources.getColor(R.color.color_979797)
                titleView.selectedColor=  Color.BLACK
                titleView.textSize = 15f
                titleView.text = mTitles[index]
                titleView.setOnClickListener { mViewPager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        magicIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }

    override fun dealDataError(throwable: Throwable) {

    }

    override fun popKqLoading() {

    }

    override fun finishKqLoading() {

    }

    override fun getNewsCategory(bean: KQBaseResponse<ArrayList<KQNewsCategory>>) {
        mTitles.add("全部")
        mFragments.add(KQNewsMultipleFragment.newInstance())
        bean.data.forEachIndexed { index, item ->
            mTitles.add(item.name)
            mFragments.add(KQNewsSubFragment.newInstance(item.category, item.name, item.app_bg_img))
        }

        mTabFragmentAdapter = KQBaseFragmentAdapter(mFragments, mTitles, childFragmentManager)
        mViewPager?.offscreenPageLimit = mFragments.size
        mViewPager?.adapter = mTabFragmentAdapter
        initTab()
    }

    fun setCurrentItem(position: Int) {
        mViewPager?.currentItem = position
    }
}

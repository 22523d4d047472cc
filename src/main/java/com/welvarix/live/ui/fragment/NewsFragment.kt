/*
 * Shows a banner carousel above a ViewPager of news pages, with a MagicIndicator title strip.
 * initView attaches a HomePresenter, sets an empty banner, and requests scroll ads, the recommend
 * list and the news categories. When categories arrive through getNewsCategory, a fixed "全部" tab
 * comes first, followed by one NewsSubFragment per category. The pager adapter is then installed
 * and initTab builds the title strip bound to the pager.
 */
package com.welvarix.live.ui.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.Banners
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.NewsCategory
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.BaseFragmentAdapter
import com.welvarix.live.widget.BoldColorTransitionPagerTitleView
import com.stx.xhb.xbanner.XBanner

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 资讯
 */
class NewsFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {

    @JvmField
    @BindView(R.id.viewPager)
    var mViewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.magic_indicator)
    var magicIndicator: MagicIndicator? = null

    @JvmField
    @BindView(R.id.xb_ad)
    var xbAd: XBanner? = null

    /**
     * Created in getNewsCategory and never before, so the pager has no adapter until categories
     * arrive.
     */
    private var mTabFragmentAdapter: BaseFragmentAdapter? = null

    /**
     * mTitles and mFragments stay index-aligned: title i labels fragment i. Both are read by
     * BaseFragmentAdapter, and mTitles also by the navigator. getNewsCategory only appends to
     * them.
     */
    private val mTitles: java.util.ArrayList<String> = java.util.ArrayList()
    private val mFragments: MutableList<Fragment> = java.util.ArrayList()

    override fun initView(view: View) {
        mPresenter = HomePresenter()
        // The view is attached before any request so the presenter's replies reach this fragment.
        mPresenter?.attachView(this)
        initBanner()
        mPresenter?.getHomeScrollAd()
        mPresenter?.getRecommendList(1)
        mPresenter?.getNewsCategory()
    }

    private fun initBanner() {
        val data: MutableList<Any> = java.util.ArrayList()
        // An empty list gives the banner a layout before any ad data exists.
        xbAd?.setData(R.layout.image_fresco, data, null)
        xbAd?.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, o: Any?, view: View?, position: Int) {
                if (isFastClick()) {
                }
            }
        })
    }

    /**
     * Collects each banner's image_url in order, so position in loadImage indexes the matching
     * URL.
     */
    private fun setBanners(banners: List<Banners>) {

        val imagesUrl = java.util.ArrayList<String>()
        banners.forEach {
            imagesUrl.add(it.image_url)
        }
        xbAd?.setData(R.layout.image_fresco_3, imagesUrl, null)
        xbAd?.loadImage { banner, model, view, position ->
            if (imagesUrl.size != 0) {
                val myImageView = view.findViewById<ImageView>(R.id.my_image_view)
                // Glide is only called while the fragment has an activity. The image is
                // center-cropped and shows the zhanwei placeholder until it loads.
                activity?.let {
                    Glide.with(it).applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.zhanwei)).load(imagesUrl[position]).into(myImageView)
                }
            }
        }
        // Auto-play is turned on only after the real data is set.
        xbAd?.setAutoPlayAble(true)
        xbAd?.startAutoPlay()
    }


    private fun initTab() {
        // getCount and getTitleView read mTitles live, so the strip must be built after the titles
        // are filled.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = BoldColorTransitionPagerTitleView(context)
                simplePagerTitleView.selectedColor = Color.BLACK
                // Unselected titles use the grey color resource and the selected title is black.
                simplePagerTitleView.normalColor = resources.getColor(R.color.color_979797)
                simplePagerTitleView.selectedColor = Color.BLACK
                simplePagerTitleView.setTextSize(15f)
                simplePagerTitleView.text = mTitles[index]
                // Tapping a title moves the pager to the same index.
                simplePagerTitleView.setOnClickListener { mViewPager?.setCurrentItem(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        magicIndicator?.navigator = commonNavigator
        // Keeps the strip's selection in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }

    /**
     * For categories [A, B], the titles become ["全部", A, B] and the fragments become
     * [NewsMultipleFragment, NewsSubFragment(A), NewsSubFragment(B)].
     */
    override fun getNewsCategory(bean: BaseResponse<java.util.ArrayList<NewsCategory>>) {
        mTitles?.add("全部")
        mFragments.add(NewsMultipleFragment.newInstance())
        var k = 0
        while (k < bean.data.size) {
            mTitles?.add(bean.data[k].name)
            mFragments.add(NewsSubFragment.newInstance(bean.data[k].category, bean.data[k].name, bean.data[k].app_bg_img))
            k++
        }
        if (mTitles != null) {
            mTabFragmentAdapter = BaseFragmentAdapter(mFragments, mTitles!!, childFragmentManager)
            // Equal to the fragment count, for example 3, so every tab's fragment is kept once
            // created instead of being rebuilt on swipe.
            mViewPager?.offscreenPageLimit = mFragments.size
            mViewPager?.adapter = mTabFragmentAdapter
            initTab()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun getHomeScrollAd(bean: BaseResponse<java.util.ArrayList<Banners>>) {
    }

    override fun onError(e: Throwable) {}

    /**
     * Index 0 is the "全部" tab. Before categories load the pager has no adapter to move through.
     */
    fun setCurrentItem(position: Int) {
        mViewPager?.setCurrentItem(position)
    }

}

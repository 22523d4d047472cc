/*
 * Fills a home tab with an auto-playing banner carousel, a two-column grid of followed anchors who
 * are live, and a two-column grid of recommended anchors. `initView` attaches a new
 * `KQHomePresenter`, builds both grids, then asks for banner ads and home live data. The presenter
 * answers through `getHomeScrollAd` and `getLiveHomeData`. These copy results into lists the
 * adapters were built with and switch which views are visible. Pull-to-refresh re-requests only
 * the home live data, so banners load once per `initView`. Taps on banners or grid items open a
 * web page, an external viewer or the player activity.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.Banners
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.HomeLiveData
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.MyAttendLiveActivity
import com.welvarix.live.ui.act.KQSuperPlayerActivity
import com.welvarix.live.ui.act.KQWebViewActivity
import com.welvarix.live.ui.adapter.HomeRecommendLiveAdapter
import com.welvarix.live.util.KQGridSpacingItemDecoration
import com.welvarix.live.util.KQMyUserInstance
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.stx.xhb.xbanner.XBanner

/**
 * Home tab fragment that shows a banner carousel, a grid of followed anchors who are live, and a
 * grid of recommended anchors. Its data comes from KQHomePresenter callbacks.
 */
class LiveAttendFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    @JvmField
    @BindView(R.id.xb_ad)
    var xbAd: XBanner? = null

    /**
     * Container for the whole followed-anchors section; `getLiveHomeData` shows it only when
     * `visitorIsLogin2()` returns true.
     */
    @JvmField
    @BindView(R.id.lin_attend)
    var linAttend: LinearLayout? = null

    @JvmField
    @BindView(R.id.rv_live_attend)
    var rvLiveAttend: RecyclerView? = null

    @JvmField
    @BindView(R.id.iv_attend_empty)
    var ivAttendEmpty: ImageView? = null

    @JvmField
    @BindView(R.id.tv_attend_more)
    var tvAttendMore: TextView? = null

    /**
     * Shown in place of the recommended grid when `rec_anchors` is null or empty.
     */
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    @JvmField
    @BindView(R.id.rv_live_recommend)
    var rvLiveRecommend: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Each `getHomeScrollAd` response is appended here without clearing. The banner click listener
     * indexes this list by carousel position.
     */
    private val banners: MutableList<Banners> = ArrayList()
    /**
     * `attendLives` and `recommendLives` are passed to the adapters at construction. The setters
     * change them in place with clear and `addAll`, then call `notifyDataSetChanged`.
     */
    private val attendLives = ArrayList<KQHotLive>()
    private val recommendLives = ArrayList<KQHotLive>()

    /**
     * Both stay null until `initFirst`; the null checks in `initAttendLive` and
     * `initRecommendLive` make each grid's setup run once.
     */
    var recommendLiveAdapter: HomeRecommendLiveAdapter? = null
    var attendLiveAdapter: HomeRecommendLiveAdapter? = null

    /**
     * The presenter must be attached before any request. The grids are built before `getData`, so
     * a fast callback already finds the adapters set.
     */
    override fun initView(view: View) {
        //注册view
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        initFirst()
        initBanner()
        mPresenter?.getHomeScrollAd()
        getData()
        // Load-more is off, so only pull-to-refresh reaches this fragment, and it reloads live
        // data but not banners.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mPresenter?.getLiveHomeData()
            }

        })
    }

    private fun getData() {
        mPresenter?.getLiveHomeData()
    }

    /**
     * `bean.data` is added without a null check.
     */
    override fun getHomeScrollAd(bean: KQBaseResponse<ArrayList<Banners>>) {
        banners.addAll(bean.data)
        setBanners(banners)
    }

    /**
     * Installs an empty data set so the click listener can be attached before ad data arrives;
     * `setBanners` later replaces it with the `image_fresco_3` layout and real URLs.
     */
    private fun initBanner() {
        val list: MutableList<Banners> = ArrayList()
        xbAd?.setData(R.layout.image_fresco, list, null)
        xbAd?.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                // Repeated taps are dropped while `isFastClick()` returns true.
                if (isFastClick()) {
                    return
                }
                // A tap does nothing when no banners are loaded or the tapped banner has a null or
                // empty `jump_url`.
                if (banners.size == 0 || banners[position].jump_url == null || TextUtils.equals(banners[position].jump_url, "")) {
                    return
                }
                // jump_type "1" opens the in-app KQWebViewActivity, and "2" hands the URL to an
                // external ACTION_VIEW handler. Any other value does nothing.
                when (banners[position].jump_type) {
                    "1" -> context?.let { KQWebViewActivity.start(it, banners[position].title, banners[position].jump_url) }
                    "2" ->
                        if (!TextUtils.isEmpty(banners[position].jump_url)) {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            val content_url = Uri.parse(banners[position].jump_url)
                            intent.data = content_url
                            // `requireContext()` throws `IllegalStateException` if the fragment is
                            // no longer attached.
                            requireContext().startActivity(intent)
                        }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Maps each banner to its `image_url` in the same order, so a position means the same banner
     * here and in the click listener. With 3 banners, position 1 loads `imgesUrl[1]` and a tap
     * opens `banners[1]`'s `jump_url`.
     */
    private fun setBanners(banners: List<Banners>) {
        val imgesUrl: MutableList<String> = ArrayList()
        for (item in banners) {
            imgesUrl.add(item.image_url)
        }
        xbAd?.setData(R.layout.image_fresco_3, imgesUrl, null)
        xbAd?.loadImage(object : XBanner.XBannerAdapter {
            override fun loadBanner(banner: XBanner?, model: Any?, view: View, position: Int) {
                if (imgesUrl.size == 0) {
                    return
                }
                val img = view.findViewById<ImageView>(R.id.my_image_view)
                // When the fragment has no activity, the image is not loaded and the view stays as
                // inflated.
                activity?.let {
                    Glide.with(it).applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.zhanwei))
                        .load(imgesUrl[position]).into(img)
                }
            }
        })
        // Autoplay starts only after real data is set, since `initBanner` installed an empty list.
        xbAd?.setAutoPlayAble(true)
        xbAd?.startAutoPlay()
    }

    /**
     * Two columns with 10 dp spacing converted to pixels. If `context` is null, the adapter stays
     * null and the grid gets no adapter.
     */
    private fun initAttendLive() {
        if (attendLiveAdapter == null) {
            val gridLayoutManager = GridLayoutManager(context, 2)
            rvLiveAttend?.layoutManager = gridLayoutManager
            attendLiveAdapter = context?.let { HomeRecommendLiveAdapter(it, attendLives) }
            rvLiveAttend?.adapter = attendLiveAdapter
            rvLiveAttend?.addItemDecoration(
                KQGridSpacingItemDecoration(
                    2,
                    DipPxUtils.dip2px(context, 10f), false
                )
            )
            attendLiveAdapter?.setOnItemClickListener { _, _, position ->
                if (isFastClick()) {
                    return@setOnItemClickListener
                }
                // A tap only opens the player when visitorIsLogin() returns true. The KQHotLive is
                // passed as the "studio_info" extra.
                if (KQMyUserInstance.getInstance()
                        ?.visitorIsLogin() == true && attendLives[position] != null
                ) {
                    startActivity(
                        Intent(context, KQSuperPlayerActivity::class.java)
                            .putExtra(
                                "studio_info",
                                attendLives[position]
                            )
                    )
                }
            }
        }
    }

    /**
     * Same setup as the followed grid, using `recommendLives` and the same login-gated player
     * launch on tap.
     */
    private fun initRecommendLive() {
        if (recommendLiveAdapter == null) {
            val gridLayoutManager = GridLayoutManager(context, 2)
            rvLiveRecommend?.layoutManager = gridLayoutManager
            recommendLiveAdapter = context?.let { HomeRecommendLiveAdapter(it, recommendLives) }
            rvLiveRecommend?.adapter = recommendLiveAdapter
            rvLiveRecommend?.addItemDecoration(
                KQGridSpacingItemDecoration(
                    2,
                    DipPxUtils.dip2px(context, 10f), false
                )
            )
            recommendLiveAdapter?.setOnItemClickListener { _, _, position ->
                if (isFastClick()) {
                    return@setOnItemClickListener
                }
                if (KQMyUserInstance.getInstance()
                        ?.visitorIsLogin() == true && recommendLives[position] != null
                ) {
                    startActivity(
                        Intent(context, KQSuperPlayerActivity::class.java)
                            .putExtra(
                                "studio_info",
                                recommendLives[position]
                            )
                    )
                }
            }
        }
    }

    /**
     * Does no empty check, since `getLiveHomeData` only calls it after ruling out an empty
     * followed list.
     */
    private fun setAttendLive(anchors: ArrayList<KQHotLive>) {
        attendLives.clear()
        attendLives.addAll(anchors)
        attendLiveAdapter?.notifyDataSetChanged()
    }

    /**
     * On null or empty input, the empty view is shown and `recommendLives` keeps its previous
     * contents while hidden. For example, 4 anchors then an empty refresh leaves 4 items in the
     * hidden grid.
     */
    private fun setRecommendLive(anchors: ArrayList<KQHotLive>?) {
        if (anchors == null || anchors.size == 0) {
            rlNull?.visibility = View.VISIBLE
            rvLiveRecommend?.visibility = View.GONE
        } else {
            rlNull?.visibility = View.GONE
            rvLiveRecommend?.visibility = View.VISIBLE
            recommendLives.clear()
            recommendLives.addAll(anchors)
            recommendLiveAdapter?.notifyDataSetChanged()
        }
    }

    private fun initFirst() {
        initAttendLive()
        initRecommendLive()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
    }

    /**
     * Refresh and load-more are finished first, so the pull spinner stops even when the response
     * or its data is null and nothing else changes.
     */
    override fun getLiveHomeData(bean: KQBaseResponse<HomeLiveData>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (bean == null) {
            return
        }
        if (bean.data == null) {
            return
        }
        // This visibility check uses `visitorIsLogin2()`, while grid taps check
        // `visitorIsLogin()`.
        if (KQMyUserInstance.getInstance()?.visitorIsLogin2() == true) {
            linAttend?.visibility = View.VISIBLE
            // An `attent_count` of 0 means nothing is followed, so the empty image shows
            // `bg_attend_empty_attend` and the grid and "more" link are hidden.
            if (bean.data.attent_count == 0) {
                ivAttendEmpty?.visibility = View.VISIBLE //空界面
                ivAttendEmpty?.setImageResource(R.mipmap.bg_attend_empty_attend)
                rvLiveAttend?.visibility = View.GONE
                tvAttendMore?.visibility = View.GONE
            } else {
                if (bean.data.attent_count != 0) {
                    // followed anchors exist, but none of them is live
                    if (bean.data.attent_anchors.size == 0) {
                        ivAttendEmpty?.visibility = View.VISIBLE //空界面
                        ivAttendEmpty?.setImageResource(R.mipmap.bg_attend_empty_live)
                        rvLiveAttend?.visibility = View.GONE
                        tvAttendMore?.visibility = View.GONE
                        setRecommendLive(bean.data.rec_anchors)
                        // Returning here keeps the code below from re-showing the followed grid
                        // over the empty image, so recommendations are set before leaving.
                        return
                    }
                }
                ivAttendEmpty?.visibility = View.GONE
                rvLiveAttend?.visibility = View.VISIBLE
                tvAttendMore?.visibility = View.VISIBLE
                // Reached only when at least one followed anchor is live.
                setAttendLive(bean.data.attent_anchors)
            }
        } else {
            linAttend?.visibility = View.GONE
        }
        // Reached after a shown followed grid, a zero `attent_count`, or a non-login visitor; the
        // empty-live path set recommendations itself.
        setRecommendLive(bean.data.rec_anchors)
    }

    /**
     * The "more" link and the empty-state image both open `MyAttendLiveActivity`.
     */
    @OnClick(R.id.tv_attend_more, R.id.iv_attend_empty)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_attend_more, R.id.iv_attend_empty -> //我的关注
                startActivity(Intent(activity, MyAttendLiveActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_attend
    }
}

/*
 * Shows the home recommend tab: a scrolling ad banner, a horizontal match strip, a horizontal
 * strip of recommended anchors, three two-column live grids and an announcement marquee. initView
 * builds every list once, then asks KQHomePresenter for the ad list and the recommend data. The
 * presenter answers through getHomeScrollAd and getRecommendList, which copy the results into this
 * fragment's own lists and notify the matching adapter. Item taps pass isFastClick and login
 * checks, then goLive picks the entry path by room_type: direct for free rooms, a password dialog
 * for private rooms and a price dialog for paid ones. Pull-to-refresh reloads only the recommend
 * data, while the banner is fetched once.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQLivePriceDialog
import com.welvarix.live.dialog.KQPassWordDialog
import com.welvarix.live.model.entity.Announcement
import com.welvarix.live.model.entity.Banners
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.HomeRecommendData
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.act.KQSuperPlayerActivity
import com.welvarix.live.ui.act.SystemMessageActivity
import com.welvarix.live.ui.act.KQWebViewActivity
import com.welvarix.live.ui.adapter.HomeRecommendAnchorAdapter
import com.welvarix.live.ui.adapter.HomeRecommendLiveAdapter
import com.welvarix.live.ui.adapter.HomeTopMatchAdapter
import com.welvarix.live.util.KQGridSpacingItemDecoration
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQStringUtil
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQWordUtil
import com.nasinet.nasinet.utils.DipPxUtils
import com.nasinet.nasinet.widget.MarqueeTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.stx.xhb.xbanner.XBanner
import java.io.Serializable

/**
 * Implements KQHomeContract.View, so the presenter attached in initView calls getHomeScrollAd,
 * getRecommendList and onError on this instance.
 */
class HomeRecommendFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    /**
     * Reset to 0 each time initRecommendMatch runs; nothing else in this class reads or changes
     * it.
     */
    var matchCount = 0
    /**
     * Page sent to getRecommendList; load-more is disabled, so it is only ever 1, both at start
     * and after each pull-to-refresh.
     */
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_recommend
    }

    @JvmField
    @BindView(R.id.tv_announcement)
    var tvAnnouncement: MarqueeTextView? = null

    @JvmField
    @BindView(R.id.lin_announcement)
    var linAnnouncement: LinearLayout? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    @JvmField
    @BindView(R.id.xb_ad)
    var xbAd: XBanner? = null

    /**
     * Banner entries in server order; the click listener indexes this list by banner position, so
     * it must line up with the URL list built in setBanners.
     */
    private val banners = ArrayList<Banners>()

    //顶部
    var homeTopMatchAdapter: HomeTopMatchAdapter? = null

    @JvmField
    @BindView(R.id.rv_recommend_match)
    var rvRecommendMatch: RecyclerView? = null

    // 推荐主播
    @JvmField
    @BindView(R.id.rv_recommend_anchor)
    var rvRecommendAnchor: RecyclerView? = null

    var homeReAnchorAdapter: HomeRecommendAnchorAdapter? = null

    //热门直播
    @JvmField
    @BindView(R.id.rv_live_hot)
    var rvLiveHot: RecyclerView? = null

    var hotLiveAdapter: HomeRecommendLiveAdapter? = null

    //推荐直播
    @JvmField
    @BindView(R.id.rv_live_recommend)
    var rvLiveRecommend: RecyclerView? = null

    var recommendLiveAdapter: HomeRecommendLiveAdapter? = null

    //名播
    @JvmField
    @BindView(R.id.rv_live_anchor)
    var rvLiveAnchor: RecyclerView? = null

    var anchorLiveAdapter: HomeRecommendLiveAdapter? = null

    //赛事list
    @JvmField
    @BindView(R.id.rl_recommend_match)
    var rlRecommendMatch: RelativeLayout? = null

    /**
     * Backing list handed to HomeTopMatchAdapter; setRecommendMatch refills it in place and
     * notifies, and the click handler reads the tapped match from it by position.
     */
    private val recMatch = ArrayList<KQMatchList>()

    //推荐主播
    private val hotlivesRecommendAnchor = ArrayList<KQUserRegist>()

    //热门直播
    private val hotLives = ArrayList<KQHotLive>()

    //推荐直播
    private val recommendLives = ArrayList<KQHotLive>()

    //名播
    private val anchorLives = ArrayList<KQHotLive>()

    /**
     * The presenter is attached before any request, and initFirst builds the adapters before data
     * is asked for, because the set methods only notify adapters that already exist.
     */
    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        initFirst()
        initBanner()
        mPresenter?.getHomeScrollAd()
        getData()
        // Only pull-down refresh is offered; the callback resets page to 1 and re-requests the
        // recommend list, and getRecommendList ends the refresh animation.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            page = 1
            mPresenter?.getRecommendList(page)
        }
    }

    @OnClick(R.id.ecygws_ds)
    fun onClick() {
        // System messages open only when visitorIsLogin() returns true; otherwise the tap is
        // ignored.
        if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
            startActivity(Intent(context, SystemMessageActivity::class.java))
        }
    }

    private fun getData() {
        mPresenter?.getRecommendList(page)
    }

    /**
     * Appends to banners rather than replacing them, then rebuilds the whole banner from the
     * accumulated list.
     */
    override fun getHomeScrollAd(bean: KQBaseResponse<ArrayList<Banners>>) {
        banners.addAll(bean.data)
        setBanners(banners)
    }

    private fun initBanner() {
        val imagesUrl: MutableList<Any> = ArrayList()
        // Starts the banner with an empty image list so the click listener can be attached before
        // any ad data arrives.
        xbAd?.setData(R.layout.image_fresco, imagesUrl, null)
        xbAd?.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                // A tap is ignored when it repeats too fast, when the visitor is not logged in,
                // before ads have loaded, or when the banner's jump_url is null or empty.
                if (isFastClick()) return
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                    return
                }
                if (banners.size == 0) {
                    return
                }
                if (banners[position].jump_url == null) {
                    return
                }
                if (TextUtils.equals(banners[position].jump_url, "")) {
                    return
                }
                // jump_type "1" opens jump_url inside KQWebViewActivity with the banner title, "2"
                // hands it to whatever app handles a view intent, and any other value does
                // nothing.
                when (banners[position].jump_type) {
                    //1 内部网页打开，2 外部浏览器打开
                    "1" -> {
                        context?.let {
                            KQWebViewActivity.start(
                                    it,
                                    banners[position].title,
                                    banners[position].jump_url
                            )
                        }
                    }
                    "2" -> {
                        if (!TextUtils.isEmpty(banners[position].jump_url)) {
                            val intent = Intent()
                            // This is the standard view action, so the system chooses an external
                            // app, usually a browser, for the parsed URI.
                            intent.action = "android.intent.action.VIEW"
                            val url = Uri.parse(banners[position].jump_url)
                            intent.data = url
                            context?.startActivity(intent)

                        }
                    }
                }
            }
        })
    }

    /**
     * Builds one URL per banner in the same order, so image position i and banners[i] are the same
     * ad; every image_url must be non-null for the !! to pass.
     */
    private fun setBanners(banners: List<Banners>) {
        val imagesUrl = ArrayList<String>()
        for (result in banners) {
            imagesUrl.add(result.image_url!!)
        }
        xbAd?.setData(R.layout.image_fresco_3, imagesUrl, null)
        //Banner图片标签加载
        xbAd?.loadImage(object : XBanner.XBannerAdapter {
            override fun loadBanner(banner: XBanner?, model: Any?, view: View, position: Int) {
                // Runs once per banner page and loads that position's URL with centre-crop and the
                // zhanwei placeholder; it is skipped when the fragment has no activity.
                if (imagesUrl.size == 0) {
                    return
                }
                val imageView = view.findViewById<ImageView>(R.id.my_image_view)
                activity?.let {
                    Glide.with(it)
                            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.zhanwei))
                            .load(imagesUrl[position])
                            .into(imageView)
                }
            }
        })
        // Auto-play is switched on only here, after real images are set, not during the empty
        // setup in initBanner.
        xbAd?.setAutoPlayAble(true)
        xbAd?.startAutoPlay()
    }


    //初始化赛事
    private fun initRecommendMatch() {
        // Unlike the other init methods this has no adapter-null guard; it runs once, from
        // initFirst.
        matchCount = 0
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        homeTopMatchAdapter = HomeTopMatchAdapter(recMatch)
        rvRecommendMatch?.layoutManager = linearLayoutManager
        val itemDecoration =
                DividerItemDecoration(context, RecyclerView.HORIZONTAL)
        // The drawable sets the gap between horizontal items; the anchor strip uses the same
        // bg_divide_hor_10.
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.bg_divide_hor_10))
        rvRecommendMatch?.addItemDecoration(itemDecoration)
        rvRecommendMatch?.adapter = homeTopMatchAdapter
        homeTopMatchAdapter?.setOnItemClickListener { _, _, position ->
            if (isFastClick()) return@setOnItemClickListener
            // Both isLoggedIn(true) and visitorIsLogin() must pass before match details open.
            if (!isLoggedIn(true)) return@setOnItemClickListener
            if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                return@setOnItemClickListener
            }

            // The room ID is "matchroom_" plus the match id, so id 15 gives "matchroom_15"; the
            // whole KQMatchList also travels as a Serializable extra.
            startActivity(Intent(context, KQMatchInfoActivity::class.java)
                    .putExtra("matchroomID", "matchroom_" + recMatch[position].id)
                    .putExtra("KQMatchList", recMatch[position] as Serializable)
            )
        }
    }

    //添加拟播赛事
    private fun setRecommendMatch(matchLists: List<KQMatchList>) {
        recMatch.clear()
        recMatch.addAll(matchLists)
        homeTopMatchAdapter?.notifyDataSetChanged()
    }

    /**
     * 推荐主播
     */
    private fun initRecommendAnchor() {
        // The null check keeps repeated calls from adding another layout manager and divider; if
        // context is null the adapter stays null and later updates skip the notify.
        if (homeReAnchorAdapter == null) {
            rvRecommendAnchor?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val itemDecoration = DividerItemDecoration(context, RecyclerView.HORIZONTAL)
            itemDecoration.setDrawable(resources.getDrawable(R.drawable.bg_divide_hor_10))
            rvRecommendAnchor?.addItemDecoration(itemDecoration)
            homeReAnchorAdapter = context?.let { HomeRecommendAnchorAdapter(it, hotlivesRecommendAnchor) }
            rvRecommendAnchor?.adapter = homeReAnchorAdapter
            homeReAnchorAdapter?.setOnItemClickListener { _, _, position ->
                if (isFastClick()) return@setOnItemClickListener
                if (!isLoggedIn(true)) return@setOnItemClickListener
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                    return@setOnItemClickListener
                }
                // An anchor without a live object only gets the resting toast; otherwise its live
                // room goes through goLive.
                if (hotlivesRecommendAnchor[position].live != null) {
                    goLive(hotlivesRecommendAnchor[position].live)
                } else {
                    KQToastUtils.showT("当前主播正在休息")
                }
            }
        }
    }

    //添加推荐主播
    private fun setRecommendAnchors(anchors: ArrayList<KQUserRegist>) {
        // Clears and refills the same list the adapter was built with before notifying, so the
        // list object itself is never swapped.
        hotlivesRecommendAnchor.clear()
        hotlivesRecommendAnchor.addAll(anchors)
        homeReAnchorAdapter?.notifyDataSetChanged()
    }

    /**
     * 热门直播
     */
    private fun initHotLive() {
        // Two-column grid with 10dp spacing converted to pixels; the recommended and named-anchor
        // grids repeat this exact setup.
        if (hotLiveAdapter == null) {
            val manager = GridLayoutManager(context, 2)
            rvLiveHot?.layoutManager = manager
            hotLiveAdapter = context?.let { HomeRecommendLiveAdapter(it, hotLives) }
            rvLiveHot?.adapter = hotLiveAdapter
            rvLiveHot?.addItemDecoration(KQGridSpacingItemDecoration(2, DipPxUtils.dip2px(context, 10f), false))
            hotLiveAdapter?.setOnItemClickListener { adapter, _, position ->
                if (isFastClick()) return@setOnItemClickListener
                if (!isLoggedIn(true)) return@setOnItemClickListener
                // The item goes to goLive, which also returns on a null room and on a missing
                // room_type.
                if (hotLives[position] != null) {
                    goLive(hotLives[position])
                }
            }
        }
    }

    //添加热门直播
    private fun setHotLive(anchors: ArrayList<KQHotLive>) {
        // Same in-place replace-and-notify pattern as setRecommendAnchors; an empty server list
        // never reaches here, so the previous items stay.
        hotLives.clear()
        hotLives.addAll(anchors)
        hotLiveAdapter?.notifyDataSetChanged()
    }

    /**
     * 推荐直播
     */
    private fun initRecommendLive() {
        if (recommendLiveAdapter == null) {
            val manager = GridLayoutManager(context, 2)
            rvLiveRecommend?.layoutManager = manager
            recommendLiveAdapter = context?.let { HomeRecommendLiveAdapter(it, recommendLives) }
            rvLiveRecommend?.adapter = recommendLiveAdapter
            rvLiveRecommend?.addItemDecoration(KQGridSpacingItemDecoration(2, DipPxUtils.dip2px(context, 10f), false))
            recommendLiveAdapter?.setOnItemClickListener { adapter, _, position ->
                if (isFastClick()) return@setOnItemClickListener
                if (!isLoggedIn(true)) return@setOnItemClickListener
                if (recommendLives[position] != null) {
                    goLive(recommendLives[position])
                }
            }
        }
    }

    //添加推荐直播
    private fun setRecommendLive(anchors: ArrayList<KQHotLive>) {
        recommendLives.clear()
        recommendLives.addAll(anchors)
        recommendLiveAdapter?.notifyDataSetChanged()
    }

    /**
     * 名播直播
     */
    private fun initAnchorLive() {
        if (anchorLiveAdapter == null) {
            val manager = GridLayoutManager(context, 2)
            rvLiveAnchor?.layoutManager = manager
            anchorLiveAdapter = context?.let { HomeRecommendLiveAdapter(it, anchorLives) }
            rvLiveAnchor?.adapter = anchorLiveAdapter
            rvLiveAnchor?.addItemDecoration(KQGridSpacingItemDecoration(2, DipPxUtils.dip2px(context, 10f), false))
            anchorLiveAdapter?.setOnItemClickListener { adapter, _, position ->
                if (isFastClick()) return@setOnItemClickListener
                if (!isLoggedIn(true)) return@setOnItemClickListener
                if (anchorLives[position] != null) {
                    goLive(anchorLives[position])
                }
            }
        }
    }

    //添加名播直播
    private fun setAnchorLive(anchors: ArrayList<KQHotLive>) {
        anchorLives.clear()
        anchorLives.addAll(anchors)
        anchorLiveAdapter?.notifyDataSetChanged()
    }

    //初始化
    private fun initFirst() {
        //赛事推荐
        initRecommendMatch()
        //推荐主播
        initRecommendAnchor()
        //热门直播
        initHotLive()
        //推荐直播
        initRecommendLive()
        //名播直播
        initAnchorLive()
    }

    override fun onError(throwable: Throwable) {
    }

    /**
     * Both refresh and load-more animations end first, so the header stops even when the response
     * or its data is null.
     */
    override fun getRecommendList(bean: KQBaseResponse<HomeRecommendData>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (bean == null) {
            return
        }
        if (bean.data == null) {
            return
        }
        val data = bean.data
        // Each section is replaced only when the server sent a non-empty list, and a null or empty
        // list keeps what is already shown; matches and announcements follow their own rules
        // below.
        if (data.rec_anchors != null) {
            if (data.rec_anchors.size != 0) {
                setRecommendAnchors(data.rec_anchors)
            }
        }
        if (data.rec_matchs != null) {
            // An empty match list hides the whole match block, a non-empty one shows it and
            // replaces the items, and a null list leaves both visibility and items untouched.
            if (data.rec_matchs.size == 0) {
                rlRecommendMatch?.let { if (null != rlRecommendMatch) it.visibility = View.GONE }
            } else {
                rlRecommendMatch?.let { if (null != rlRecommendMatch) it.visibility = View.VISIBLE }
                setRecommendMatch(data.rec_matchs)
            }
        }
        // The announcement bar is hidden whenever the list is null or empty; otherwise it shows
        // every entry joined by buildAnnouncement.
        if (data.announcement != null && data.announcement.size > 0) {
            linAnnouncement?.visibility = View.VISIBLE
            tvAnnouncement?.setText(buildAnnouncement(data.announcement))
        } else {
            linAnnouncement?.visibility = View.GONE
        }
        if (data.hot != null) {
            if (data.hot.size != 0) {
                setHotLive(data.hot)
            }
        }
        if (data.srec_lives != null) {
            if (data.srec_lives.size != 0) {
                setRecommendLive(data.srec_lives)
            }
        }
        if (data.anchorm_lives != null) {
            if (data.anchorm_lives.size != 0) {
                setAnchorLive(data.anchorm_lives)
            }
        }
    }

    /**
     * 跳到直播间
     */
    private fun goLive(hotLive: KQHotLive?) {
        // Entry depends on room_type: "0" free, "1" password-protected, "2" paid; a null room_type
        // returns and any other value does nothing.
        if (hotLive == null) {
            return
        }
        when (hotLive.room_type ?: return) {

            "0" -> {//免费直播间
                // Free rooms open KQSuperPlayerActivity directly, passing the whole KQHotLive as
                // "studio_info".
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info", hotLive as Serializable))
                }
            }
            "1" -> {
                // Without a stored password no dialog is shown, only a toast.
                if (hotLive.password == null) {
                    KQToastUtils.showT("当前房间密码有误,请联系客服")
                    return
                }
                //私密房间
                val builder = KQPassWordDialog.Builder(context)
                builder.setOnFinishListener(object : KQPassWordDialog.OnFinishListener {
                    override fun onFinish(password: String, dialog: KQPassWordDialog) {
                        if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                            // The typed text is hashed with KQStringUtil.md5 and compared with the
                            // stored password uppercased; TextUtils.equals is case-sensitive, so a
                            // match needs the hash in that same letter case. For a logged-in
                            // visitor the dialog closes after either outcome.
                            if (TextUtils.equals(KQStringUtil.md5(password), hotLive.password!!.uppercase())) {
                                startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info", hotLive as Serializable))
                            } else {
                                KQToastUtils.showT("密码输入错误,请输入正确的密码")
                            }
                            dialog.dismiss()
                        }
                    }
                })
                builder.create().show()
                builder.setHint("请输入房间密码")
                builder.setTitle("私密房间")
            }
            "2" -> {//收费房间
                val live_gold = hotLive.price
                // Missing user info gives an empty balance string, which initShouFei treats as not
                // enough gold.
                val my_gold = KQMyUserInstance.getInstance()?.userinfo?.gold ?: ""
                initShouFei(live_gold!!, hotLive, my_gold)
            }
        }
    }

    //收费房间
    private fun initShouFei(live_gold: String, live: KQHotLive, my_gold: String) {
        // create() runs before any setter, and the dialog is shown last through
        // builder.livePriceDialog.
        val builder = KQLivePriceDialog.Builder(context)
        builder.create()
        // The text reads as the Paid label, a space, the price, then the Coin_Time label.
        builder.setContent(
                KQWordUtil.getString(R.string.Paid) + " " +
                        live_gold +
                        KQWordUtil.getString(R.string.Coin_Time)
        )
        builder.setTitle(KQWordUtil.getString(R.string.Paid))
        builder.setSubmitText(KQWordUtil.getString(R.string.Submit))
        builder.setOnSubmit(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The dialog closes before the login and balance checks, so it is gone whichever
                // branch follows.
                builder.livePriceDialog.dismiss()
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    // Entry needs a balance strictly greater than the price: with 10 gold and a
                    // price of 10 the user gets the not-enough-gold toast, and with 11 gold the
                    // room opens.
                    if (TextUtils.isEmpty(my_gold) || TextUtils.isEmpty(live_gold) ||
                        Integer.parseInt(my_gold) <= Integer.parseInt(live_gold)) {
                        KQToastUtils.showT("金币不足,请获取更多金币后进入房间")
                    }else{
                        startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info", live as Serializable))
                    }
                }
            }
        })
        // Lets the user dismiss the price dialog without paying.
        builder.setCanCancel(true)
        builder.livePriceDialog.show()
    }

    companion object {
        /**
         * 构建公告内容
         */
        fun buildAnnouncement(announcementList: List<Announcement>?): String {
            // Appends each content followed by three spaces so entries stay apart in the scrolling
            // marquee; ["A","B"] gives "A   B   ", and null or empty input gives "".
            val builder = StringBuilder()
            if (announcementList != null && !announcementList.isEmpty()) {
                for (announcement in announcementList) {
                    builder.append(announcement.content)
                    builder.append(" ")
                    builder.append(" ")
                    builder.append(" ")
                }
            }
            return builder.toString()
        }
    }


    override fun showLoading() {

    }

    override fun hideLoading() {

    }
}

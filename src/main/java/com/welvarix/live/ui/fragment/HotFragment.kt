/*
 * Shows live rooms in a two-column grid, with paging and pull-to-refresh, and fetches them through
 * KQHomePresenter according to type. Type 0 loads banner ads first, then hot rooms, and after the
 * first good page checks the app version and requests a popup ad. Type 1 loads rooms for
 * liveCategory, and type 2 searches by keyword. Results come back through getHotLives, which
 * appends them to hotLives and builds the adapter on the first non-empty page. A click on a room
 * leads to the player, directly or through a password or price dialog, depending on room_type.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQHomeDialog
import com.welvarix.live.dialog.KQLivePriceDialog
import com.welvarix.live.dialog.KQPassWordDialog
import com.welvarix.live.dialog.KQUpdateDialog
import com.welvarix.live.model.entity.Banners
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQHomeAd
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQLiveCategory
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQSuperPlayerActivity
import com.welvarix.live.ui.act.KQWebViewActivity
import com.welvarix.live.ui.adapter.HomeAdapter
import com.welvarix.live.ui.os.OnItemClickListener
import com.welvarix.live.util.KQGridSpacingItemDecoration
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQStringUtil
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQWordUtil
import com.welvarix.live.widget.Dialogs
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.stx.xhb.xbanner.XBanner
import java.io.Serializable

/**
 * The no-argument constructor leaves type at 0. The secondary constructors only set fields, so
 * type and liveCategory must be set before initView triggers the first load.
 */
class HotFragment() : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View,
    OnRefreshListener, OnLoadMoreListener {
    @JvmField
    @BindView(R.id.tv_hot)
    var rcHot: RecyclerView? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null
    /**
     * This stays null until the first non-empty page arrives. Once it is non-null, later pages
     * only call notifyDataSetChanged and the grid is never rebuilt.
     */
    var homeAdapter: HomeAdapter? = null
    var layoutManager: GridLayoutManager? = null
    private var dialog: Dialog? = null
    /**
     * The first non-empty response's list becomes this list and is passed to HomeAdapter. Later
     * pages are added with addAll, and refresh or search clear it in place instead of replacing
     * it.
     */
    var hotLives: ArrayList<KQHotLive>? = null

    //0: 首页轮播广告 推荐
    /*
        1: 次分类下的直播列表 param=categoryid
        2: 搜索直播页面搜索列表 param = 关键字
     */
    var type: Int = 0
    var liveCategory: KQLiveCategory? = null //直播分类用

    /**
     * This is replaced on every getHomeScrollAd, but it is only read when the adapter is first
     * built. The header and span lookup therefore reflect the banners from the first home load
     * that returned rooms.
     */
    private var banners: MutableList<Banners> = ArrayList()
    /**
     * The 1-based page sent to the presenter. It goes up before a load-more and goes back down on
     * an error or an empty later page. Example: a failed load of page 3 sets it to 2, so the next
     * load-more asks for 3 again.
     */
    private var page = 1
    private var keyword: String = ""
    /**
     * Limits the version check and popup ad to the first home response that has rooms. Both
     * branches of that check set it to false.
     */
    private var first = true


    constructor(type: Int) : this() {
        this.type = type
    }

    constructor(type: Int, liveCategory: KQLiveCategory) : this() {
        this.type = type
        this.liveCategory = liveCategory
    }

    /**
     * Only stores the keyword. Unlike search, it neither resets page nor loads, so the keyword
     * applies on the next loadData.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hot_2
    }

    /**
     * The presenter is created and attached before the listeners and loadData, because loadData
     * and every callback go through mPresenter.
     */
    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        showLoading()
        loadData()
    }

    /**
     * Dismisses any current loading dialog before creating a new one, so repeated calls do not
     * stack loading dialogs.
     */
    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        if (dialog != null && dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Marks both the pull and the load-more as failed. Only one of them is running, and the page
     * rollback means the failed page is requested again.
     */
    override fun onError(throwable: Throwable) {
        if (page > 1) {
            page--
        }
        refreshLayout?.finishLoadMore(false)
        refreshLayout?.finishRefresh(false)
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        page++
        loadData()
    }

    /**
     * Clears the shared list before reloading page 1. Load-more is re-enabled because an earlier
     * empty page may have turned it off.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        if (hotLives != null && hotLives != null) {
            hotLives!!.clear()
        }
        refreshlayout.setEnableLoadMore(true)
        loadData()
    }


    /**
     * Resets paging the same way onRefresh does, but through the field refreshLayout, then loads
     * results for the new word.
     */
    fun search(word: String) {
        page = 1
        keyword = word
        if (hotLives != null && hotLives != null) {
            hotLives!!.clear()
        }
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }

    /**
     * There are three cases. An empty page 1 shows rlNull and notifies the adapter, so a list
     * emptied by refresh appears empty. An empty later page, for example page 4, sets page back to
     * 3 and stops load-more. Any other result hides rlNull and appends the rooms.
     */
    override fun getHotLives(bean: KQBaseResponse<ArrayList<KQHotLive>>) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        if (bean.data.size == 0 && page == 1) {
            homeAdapter?.notifyDataSetChanged()
            rlNull?.visibility = View.VISIBLE
            return
        } else if (bean.data.size == 0 && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        } else {
            rlNull?.visibility = View.GONE
        }
        // hotLives is null only before the first non-empty response. After that, data is always
        // appended to the same list.
        if (hotLives == null) {
            hotLives = bean.data
        } else {
            hotLives?.addAll(bean.data)
        }
        if (type == 0) {
            //首页
            if (homeAdapter == null) {
                homeAdapter = context?.let { HomeAdapter(it, R.layout.home_item, hotLives) }
                layoutManager = GridLayoutManager(context, 2)
                if (banners.size != 0) {
                    // With a banner header at adapter position 0, that position spans both columns
                    // and every other cell spans one. Example: positions 1 and 2 share the first
                    // row below the banner.
                    layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position == 0) {
                                2
                            } else {
                                1
                            }
                        }
                    }
                }
                rcHot?.layoutManager = layoutManager
                if (banners.size != 0) {
                    // The header is attached only when banners is non-empty at adapter creation.
                    // This matches the span lookup above, which reserves position 0 only in that
                    // case.
                    homeAdapter?.setHeaderView(initBanner(banners))
                }
                // Adds the 8 dp spacing decoration only when none is present, so spacing is not
                // added twice.
                if (rcHot?.itemDecorationCount == 0) {
                    rcHot?.addItemDecoration(
                        KQGridSpacingItemDecoration(
                            2, DipPxUtils.dip2px(context, 8f), false
                        )
                    )
                }
                rcHot?.isNestedScrollingEnabled = false
                rcHot?.isFocusable = false
                rcHot?.isFocusableInTouchMode = false
                rcHot?.adapter = homeAdapter

            } else {
                homeAdapter?.notifyDataSetChanged()
            }
        } else {
            //其他
            if (homeAdapter == null) {
                homeAdapter = context?.let { HomeAdapter(it, R.layout.home_item, hotLives) }
                layoutManager = GridLayoutManager(context, 2)
                rcHot?.layoutManager = layoutManager
                if (rcHot?.itemDecorationCount == 0) {
                    rcHot?.addItemDecoration(
                        KQGridSpacingItemDecoration(
                            2, DipPxUtils.dip2px(context, 8f), false
                        )
                    )
                }

                rcHot?.isNestedScrollingEnabled = false
                rcHot?.isFocusable = false
                rcHot?.isFocusableInTouchMode = false
                rcHot?.adapter = homeAdapter

            } else {
                homeAdapter?.notifyDataSetChanged()
            }
        }

        // Set on every non-empty response, including those where the adapter already existed.
        homeAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(live: KQHotLive) {
                // "0" opens the player only when visitorIsLogin is true. "1" asks for a password,
                // "2" shows the price dialog, and any other room_type does nothing.
                when (live.room_type) {
                    "0" ->
                        if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                            startActivity(
                                //动态给Intent设置数据
                                Intent(
                                    context,
                                    KQSuperPlayerActivity::class.java
                                ).putExtra("studio_info", live as Serializable)
                            )
                        }
                    "1" -> {
                        //房间密码为空
                        if (live.password == null) {
                            KQToastUtils.showT("当前房间密码有误,请联系客服")
                            return
                        }
                        val passWordbuilder =
                            KQPassWordDialog.Builder(context)
                        passWordbuilder.setOnFinishListener(object :
                            KQPassWordDialog.OnFinishListener {
                            // Acts only when visitorIsLogin is true. It compares KQStringUtil.md5
                            // of the input with the room password in upper case, opens the player
                            // on a match, shows a toast otherwise, and dismisses the dialog in
                            // both cases.
                            override fun onFinish(str: String?, dialog: KQPassWordDialog?) {
                                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                                    if (TextUtils.equals(
                                            KQStringUtil.md5(str),
                                            live.password.uppercase()
                                        )
                                    ) {
                                        startActivity(
                                            Intent(
                                                context,
                                                KQSuperPlayerActivity::class.java
                                            ).putExtra("studio_info", live as Serializable)
                                        )
                                    } else {
                                        KQToastUtils.showT("密码输入错误,请输入正确的密码")
                                    }
                                    dialog!!.dismiss()
                                }
                            }
                        })
                        passWordbuilder.create().show()
                        passWordbuilder.setHint("请输入房间密码")
                        passWordbuilder.setTitle("私密房间")
                    }
                    "2" -> {
                        // Gold falls back to an empty string when user info is missing. The
                        // empty-value check in initShouFei then sends that case to the
                        // not-enough-gold toast.
                        var userMy = KQMyUserInstance.getInstance()?.userinfo?.gold ?: ""
                        var live_gold = live.price
                        initShouFei(live_gold, live, userMy)
                    }

                }
            }
        })
        if (type == 0) {
            //首页走检测更新
            if (!first) {
                return
            }
            // Compares the installed versionName with version_android from the config. Any
            // difference, including a null config value, shows the update dialog, and the popup ad
            // is requested only after that dialog closes. When the versions match, the ad is
            // requested at once, so the two dialogs never appear together.
            val versionCode = getVersion()
            if (!TextUtils.equals(
                    versionCode,
                    KQMyUserInstance.getInstance()?.userConfig?.config?.version_android
                )
            ) {
                first = false
                // first is already false here, so a null context means neither the update dialog
                // nor the popup ad appears for this fragment.
                context
                    ?: return
                val ddd = KQMyUserInstance.getInstance()?.userConfig?.config?.dl_web_url
                val dialog = KQUpdateDialog(context, ddd)
                dialog?.show()
                dialog?.setClose(object : KQUpdateDialog.Close {
                    override fun close() {
                        mPresenter?.getHomePopAd()
                    }

                })
            } else {
                first = false
                mPresenter?.getHomePopAd()
            }
        }
    }

    /**
     * Returns versionName, or an empty string when the package info or its versionName is null. If
     * the lookup throws, it returns a fixed message string, which is then compared like any
     * version.
     */
    fun getVersion(): String? {
        val versionCode: String?
        try {
            val manager = activity?.packageManager
            var info: PackageInfo? = null
            info = manager?.getPackageInfo(activity?.packageName ?: "", 0)
            if (info != null) {
                versionCode = info?.versionName ?: ""
            } else {
                versionCode = ""
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return "无法获取到版本号"
        }
        return versionCode
    }

    /**
     * Shows the ad only when data is non-null, a context exists and the activity is not finishing.
     */
    override fun getHomePopAd(bean: KQBaseResponse<KQHomeAd>) {
        //首页广告弹窗
        if (bean.data != null) {
            if (context != null) {
                val data = bean.data
                val dialog = KQHomeDialog(context, data)
                if (activity?.isFinishing == false) {
                    dialog?.show()
                }
            }
        }
    }

    /**
     * create() runs before the setters and before livePriceDialog.show(). On submit, the price
     * dialog is dismissed before the login and balance checks.
     */
    fun initShouFei(live_gold: String, live: KQHotLive, my_gold: String) {
        //收费
        val builder = KQLivePriceDialog.Builder(context)
        builder.create()
        builder.setContent("${KQWordUtil.getString(R.string.Paid)} $live_gold${KQWordUtil.getString(R.string.Coin_Time)}")
        builder.setTitle(KQWordUtil.getString(R.string.Paid))
        builder.setSubmitText(KQWordUtil.getString(R.string.Submit))
        builder.setOnSubmit {
            builder.livePriceDialog.dismiss()
            if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                // Entry needs both values non-empty and gold strictly greater than the price. With
                // gold 100 and price 100 the toast appears, while gold 101 opens the player.
                if (!TextUtils.isEmpty(my_gold) && !TextUtils.isEmpty(live_gold) && my_gold.toInt() > live_gold.toInt()) {
                    startActivity(
                        Intent(context, KQSuperPlayerActivity::class.java).putExtra(
                            "studio_info",
                            live as Serializable
                        )
                    )
                } else {
                    showNoMoneyDialog(
                        KQWordUtil.getString(R.string.Gold_Not_Enough),
                        KQWordUtil.getString(R.string.Warn_Not_Enough_Coin),
                        KQWordUtil.getString(R.string.Recharge)
                    )
                }
            }
        }
        builder.setCanCancel(true)
        builder.livePriceDialog.show()
    }


    /**
     * The home feed chains its requests: banners first, then hot rooms for the current page. Every
     * home refresh and load-more therefore fetches banners again.
     */
    override fun getHomeScrollAd(bean: KQBaseResponse<ArrayList<Banners>>) {
        banners = mutableListOf<Banners>()
        banners.addAll(bean.data)
        mPresenter?.getHotLives("$page")
    }


    /**
     * Builds the banner header from a snapshot of image URLs, indexed by banner position.
     */
    private fun initBanner(banners: List<Banners>): View? {
        val view: View = layoutInflater.inflate(R.layout.home_banner_layout, rcHot, false)
        val imgesUrl = ArrayList<String>()
        for (banner in banners) {
            imgesUrl.add(banner.image_url)
        }
        val xBanner: XBanner = view.findViewById(R.id.xb_ad)
        xBanner.setData(R.layout.image_fresco, imgesUrl, null)
        xBanner.setIsClipChildrenMode(true)

        // Loads imgesUrl[position] with Glide, using a placeholder and center crop. Nothing is
        // loaded while the fragment has no context.
        xBanner.loadImage(XBanner.XBannerAdapter { xBanner, obj, view, position ->
            val imageView = view!!.findViewById<ImageView>(R.id.my_image_view)
            context?.let {
                Glide.with(it)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .placeholder(R.mipmap.moren)
                            .centerCrop()
                    )
                    .load(imgesUrl[position])
                    .into(imageView)
            }

        })
        // Reads the banners parameter, which is the list current when the header was built. Later
        // reassignments of the field do not reach it. An empty list or a null or empty jump_url is
        // ignored. Jump type "1" opens KQWebViewActivity with the title, "2" opens the URL with
        // ACTION_VIEW, and other types do nothing.
        xBanner.setOnItemClickListener(
            XBanner.OnItemClickListener { banner, model, view, position ->
                if (banners.isEmpty()) {
                    return@OnItemClickListener
                }
                if (banners[position].jump_url == null) {
                    return@OnItemClickListener
                } else if (TextUtils.equals(banners[position].jump_url, "")) {
                    return@OnItemClickListener
                } else {
                    when (banners[position].jump_type) {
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
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(banners[position].jump_url)
                                context?.let { it.startActivity(intent) }
                            }
                        }
                    }

                }
            })
        return view
    }

    /**
     * Shows one fixed toast message whatever arguments are passed.
     */
    private fun showNoMoneyDialog(title: String, content: String, submit: String) {
        KQToastUtils.showT("金币不足,请获取更多金币后进入房间")
    }


    //加载不同的内容
    private fun loadData() {
        // Type 1 sends the page as a string with the category id and does nothing without a
        // category. Type 2 sends the page as an Int with the keyword. Type 0 starts the
        // banner-then-rooms chain, and any other type loads nothing.
        when (type) {
            0 -> {
                mPresenter?.getHomeScrollAd()
            }
            1 -> {
                if (liveCategory != null) {
                    mPresenter?.getLivesByCategory("$page", liveCategory?.id)
                }
            }
            2 -> {
                mPresenter?.searchLive(page, keyword)
            }
        }
    }

}

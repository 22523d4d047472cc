/*
 * Shows live rooms in a two-column grid that pages through pull-to-refresh and load-more, with
 * each page delivered by the presenter to getHotLives. The type field picks the source: 0 loads as
 * soon as the view is built, 1 loads by category id and 2 by search keyword, and those last two
 * wait until the fragment first becomes visible. The page counter is shared by refresh, load-more,
 * search and error handling: it moves forward before a request and steps back when a request fails
 * or returns nothing. Tapping a room branches on its room_type into direct entry, a password
 * dialog or a paid-entry dialog, each ending in KQSuperPlayerActivity with the room passed as
 * "studio_info".
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQLivePriceDialog
import com.welvarix.live.dialog.KQPassWordDialog
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQLiveCategory
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQSuperPlayerActivity
import com.welvarix.live.ui.adapter.HomeRecommendLiveAdapter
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
import java.io.Serializable

class HomeListFragment : KQBaseMvpFragment<KQHomePresenter>, KQHomeContract.View, OnRefreshListener, OnLoadMoreListener {


    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null
    @JvmField
    @BindView(R.id.tv_hot)
    var rcHot: RecyclerView? = null
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null
    private var dialog: Dialog? = null
    /**
     * One-based number of the page last requested; onRefresh and search reset it to 1, and
     * onLoadMore advances it.
     */
    private var page = 1
    private var keyword = ""

    /**
     * Makes sure the lazy first load in setUserVisibleHint runs only once.
     */
    private var isFirst = true

    /**
     * Holds every page loaded so far. The adapter is built on this same list object, so clear and
     * addAll show up after notifyDataSetChanged.
     */
    var hotLives: ArrayList<KQHotLive>? = null
    var layoutManager: GridLayoutManager? = null
    var homeAdapter: HomeRecommendLiveAdapter? = null

    /**
     * Chooses the request in loadData: 0 recommended, 1 by liveCategory, 2 by keyword.
     */
    var type: Int = 0 //0 首页推荐
    var liveCategory: KQLiveCategory? = null


    constructor() : super() {
    }


    constructor(type: Int) : super() {
        this.type = type
    }


    constructor(type: Int, liveCategory: KQLiveCategory?) : super() {
        this.type = type
        this.liveCategory = liveCategory
    }


    /**
     * Only stores the keyword for the next load; unlike search, it neither resets paging nor
     * requests anything.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_list

    override fun initView(mainView: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        // Only the recommended list loads here; other types show the empty view until
        // setUserVisibleHint triggers their first load.
        if (type == 0) {
            showLoading()
            loadData()
        } else {
            rlNull?.setVisibility(View.VISIBLE)
        }
    }

    override fun showLoading() {
        // Dismisses any earlier dialog first, so repeated calls never stack loading dialogs.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onError(throwable: Throwable) {
        // Steps back so the next load-more asks for the same page again: a failure on page 3
        // leaves page at 2, and the next onLoadMore requests 3.
        if (page > 1) {
            page--
        }
        refreshLayout?.finishLoadMore(false)
        refreshLayout?.finishRefresh(false)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        // Clears the old rows before requesting page 1, so the result replaces the list instead of
        // being appended to it.
        if (hotLives != null && hotLives !== null) {
            hotLives!!.clear()
            homeAdapter?.notifyDataSetChanged()
        }
        // Re-enables load-more, which an earlier empty page may have turned off.
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }


    fun search(word: String) {
        keyword = word
        page = 1
        if (hotLives != null && hotLives !== null) {
            hotLives!!.clear()
            homeAdapter?.notifyDataSetChanged()
        }

        refreshLayout?.setEnableLoadMore(true)

        loadData()
    }

    override fun getHotLives(liveBaseRespose: KQBaseResponse<ArrayList<KQHotLive>>) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        // An empty first page shows the empty view and returns without touching the list or the
        // adapter.
        if (liveBaseRespose.data.size == 0 && page == 1) {
            rlNull?.setVisibility(View.VISIBLE)
            return
        }
        refreshLayout?.finishRefresh(true)
        // An empty later page means the end of the data: page 4 empty sets page back to 3 and
        // disables load-more until a refresh or search.
        if (liveBaseRespose.data.size == 0 && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        rlNull?.setVisibility(View.GONE)
        // The first non-empty response becomes the backing list itself; later pages are appended
        // to it.
        if (hotLives == null) {
            hotLives = liveBaseRespose.data
        } else {
            hotLives!!.addAll(liveBaseRespose.data)
        }
        // The adapter, grid and spacing are set up only once; later pages just notify the existing
        // adapter.
        if (homeAdapter == null) {
            homeAdapter = context?.let { HomeRecommendLiveAdapter(it, hotLives) }

            layoutManager = GridLayoutManager(context, 2)
            rcHot?.setLayoutManager(layoutManager)
            // Adds the spacing decoration only when none is present, so the gaps are not doubled.
            if (rcHot?.itemDecorationCount == 0) {
                rcHot?.addItemDecoration(KQGridSpacingItemDecoration(2, DipPxUtils.dip2px(context, 10f), false))
            }
            rcHot?.setNestedScrollingEnabled(false)
            rcHot?.setFocusable(false)
            rcHot?.setFocusableInTouchMode(false)

            rcHot?.setAdapter(homeAdapter)
        } else {
            homeAdapter?.notifyDataSetChanged()
        }

        // The click listener is set again on every response; it reads hotLives by position at
        // click time, so it always sees the current list.
        homeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (isFastClick()) {
                    return
                }
                if (!isLoggedIn(true)) return
                if (hotLives?.get(position) == null) {
                    return
                }
                // room_type "0" is open, "1" needs a password and "2" is paid; any other value
                // does nothing on click.
                when (hotLives?.get(position)?.room_type) {
                    "0" -> {
                        if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                            startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info", hotLives?.get(position) as Serializable?))
                        }
                    }
                    "1" -> {
                        // A password room with no stored password shows a toast and leaves the
                        // click handler.
                        hotLives?.get(position)?.password
                                ?: run {
                                    KQToastUtils.showT("当前房间密码有误,请联系客服")
                                    return
                                }
                        val builder = KQPassWordDialog.Builder(context)
                        builder.setOnFinishListener(object : KQPassWordDialog.OnFinishListener {
                            override fun onFinish(password: String?, dialog: KQPassWordDialog?) {
                                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                                    // Compares the MD5 of the typed password with the stored
                                    // password in upper case; the dialog closes on both match and
                                    // mismatch, but only when visitorIsLogin is true.
                                    if (TextUtils.equals(KQStringUtil.md5(password), hotLives?.get(position)?.password?.uppercase())) {
                                        startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info", hotLives?.get(position) as Serializable?))
                                    } else {
                                        KQToastUtils.showT("密码输入错误,请输入正确的密码")
                                    }
                                    dialog?.dismiss()
                                }

                            }

                        })
                        builder.create().show()
                        // Hint and title are set on the builder after the dialog is shown.
                        builder.setHint("请输入房间密码")
                        builder.setTitle("私密房间")

                    }
                    "2" -> {

                        // A missing balance or price becomes an empty string, which the submit
                        // handler treats as not enough gold.
                        val myGold = KQMyUserInstance.getInstance()?.getUserinfo()?.gold ?: ""
                        val liveGold = hotLives?.get(position)?.price ?: ""
                        hotLives?.get(position)?.let { initShouFei(liveGold, it, myGold) }
                    }
                }
            }
        })
    }


    fun initShouFei(liveGold: String, live: KQHotLive, myGold: String) {
        val builder: KQLivePriceDialog.Builder = KQLivePriceDialog.Builder(context)
        builder.create()
        // Builds the text from the "Paid" label, the price and the "Coin_Time" text, for example
        // Paid + " " + "20" + Coin_Time.
        builder.setContent(KQWordUtil.getString(R.string.Paid).toString() + " " + liveGold + KQWordUtil.getString(R.string.Coin_Time))
        builder.setTitle(KQWordUtil.getString(R.string.Paid))
        builder.setSubmitText(KQWordUtil.getString(R.string.Submit))
        builder.setOnSubmit(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The price dialog is closed before any check, so it goes away even when the
                // visitor is not logged in.
                builder.livePriceDialog.dismiss()
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    // Entry needs a balance strictly greater than the price: with 10 gold and a
                    // price of 10 the insufficient-gold path runs.
                    if (TextUtils.isEmpty(myGold) || TextUtils.isEmpty(liveGold) || Integer.parseInt(myGold) <= Integer.parseInt(liveGold)) {
                        showNoMoneyDialog(KQWordUtil.getString(R.string.Gold_Not_Enough), KQWordUtil.getString(R.string.Warn_Not_Enough_Coin), KQWordUtil.getString(R.string.Recharge))
                    } else {
                        startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info", live as Serializable))
                    }
                }
            }
        })
        builder.setCanCancel(true)
        builder.livePriceDialog.show()
    }

    /**
     * 金币不够提示
     */
    private fun showNoMoneyDialog(title: String, content: String, submit: String) {
        KQToastUtils.showT("金币不足,请获取更多金币后进入房间")
    }

    private fun loadData() {

        when (type) {

            0 -> {
                // The page is sent as a string, with an empty category for the recommended list.
                mPresenter?.getLiveList((page).toString() + "", "")
            }

            // With no category set, type 1 sends no request at all.
            1 -> if (liveCategory != null) {
                mPresenter?.getLiveList((page).toString() + "", liveCategory?.id)
            }

            // Search sends the page as an Int together with the current keyword.
            2 -> {
                mPresenter?.searchLive(page, keyword)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            // Lazy first load for category and search tabs, run the first time the tab becomes
            // visible to the user.
            if (userVisibleHint && type != 0 && isFirst) {
                showLoading()
                loadData()
                isFirst = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

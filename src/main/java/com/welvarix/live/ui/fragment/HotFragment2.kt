/*
 * Shows a two-column grid of live rooms fetched page by page through KQHomePresenter, in one of
 * three modes chosen by type: the general list, a category list, or a keyword search. initView
 * attaches the presenter and loads at once only for type 0; the other modes make their first
 * request when the fragment first becomes visible. Refresh, load-more and search change the shared
 * page counter and call loadData. The presenter answers through getHotLives or onError, which
 * update hotLives and the adapter. A tap on a room opens the player directly, after a password
 * check, or after a price confirmation, depending on room_type.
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
import java.util.ArrayList

class HotFragment2() : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the loading dialog currently on screen; showLoading dismisses any earlier one before
     * replacing it.
     */
    private var dialog: Dialog? = null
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
     * Created lazily on the first non-empty response, and its presence decides whether getHotLives
     * sets up the RecyclerView or only notifies it.
     */
    var homeAdapter: HomeRecommendLiveAdapter? = null
    var layoutManager: GridLayoutManager? = null
    /**
     * 1-based page sent with each request; it is raised before a load-more and lowered again after
     * an error or an empty page, so it names the last page that returned rows.
     */
    private var page = 1
    private var keyword = ""
    /**
     * Guards the single initial load for types 1 and 2, which happens in setUserVisibleHint rather
     * than initView.
     */
    private var isFirst = true
    var type = 0 //0 综合排序页并非是三种搜索的结果  1:标签搜索结果 2，模糊搜索结果


    var liveCategory: KQLiveCategory? = null //当type = 0 该参数无影响


    /**
     * Only stores the keyword used by type 2; unlike search, it starts no request.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    constructor(type: Int) : this() {
        this.type = type
    }

    constructor(type: Int, liveCategory: KQLiveCategory?) : this() {
        this.type = type
        this.liveCategory = liveCategory
    }

    /**
     * The list handed to the adapter: the first non-empty response list is adopted as is, and
     * later pages are appended in place. Refresh and search clear it in place, so the adapter
     * keeps seeing the same instance.
     */
    var hotLives: ArrayList<KQHotLive>? = null

    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        if (type == 0) {
            showLoading()
            loadData()
        }
    }

    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        dialog?.dismiss()
    }

    /**
     * Page rollback stops at 1, so a failed first load retries page 1. Finishing both with false
     * ends whichever gesture was running.
     */
    override fun onError(throwable: Throwable) {
        if (page > 1)
            page--
        refreshLayout?.finishLoadMore(false)
        refreshLayout?.finishRefresh(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hot_2
    }


    /**
     * For example, page 3 becomes 4 here; if page 4 fails or comes back empty, page returns to 3.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    /**
     * Clears old rows before the request and re-enables load-more, which an empty later page turns
     * off.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        hotLives?.clear()
        refreshLayout.setEnableLoadMore(true)
        loadData()
    }

    /**
     * Same reset as a refresh, but with a new keyword and without a pull gesture.
     */
    fun search(word: String) {
        this.keyword = word
        page = 1
        hotLives?.clear()
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }


    override fun getHotLives(bean: KQBaseResponse<ArrayList<KQHotLive>>) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)

        // An empty first page shows the rlNull placeholder and notifies the adapter so cleared
        // rows vanish. An empty later page only stops further load-more.
        if (bean.data.size == 0 && page == 1) {
            rlNull?.visibility = View.VISIBLE
            homeAdapter?.notifyDataSetChanged()
            return
        } else if (bean.data.size == 0 && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        rlNull?.visibility = View.GONE

        if (hotLives == null)
            hotLives = bean.data
        else
            hotLives?.addAll(bean.data)
        if (homeAdapter == null) {
            homeAdapter = context?.let { HomeRecommendLiveAdapter(it, hotLives) }
            layoutManager = GridLayoutManager(context, 2)
            rcHot?.layoutManager = layoutManager
            // Adds the 8dp spacing for the two-column grid only when no decoration exists, so it
            // is never stacked.
            if (rcHot?.itemDecorationCount == 0) {
                val spacingInPixels = DipPxUtils.dip2px(context, 8f)
                rcHot?.addItemDecoration(KQGridSpacingItemDecoration(2, spacingInPixels, false))
            }
            rcHot?.isNestedScrollingEnabled = false
            rcHot?.isFocusable = false
            rcHot?.isFocusableInTouchMode = false
            rcHot?.adapter = homeAdapter
        } else {
            homeAdapter?.notifyDataSetChanged()
        }
        // The click listener is set again after every response; position indexes hotLives
        // directly.
        homeAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()) return@setOnItemClickListener
            // Room types are compared as strings; any other value does nothing on tap.
            when (hotLives?.get(position)?.room_type) {
                "0" -> {//普通房间
                    val instance = KQMyUserInstance.getInstance()
                    // The player opens only for a logged-in visitor; otherwise the tap is silently
                    // ignored.
                    if (instance!=null&&instance.visitorIsLogin()) {
                        startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info", hotLives?.get(position) as Serializable?) )
                    }
                }
                "1" -> {//密码房间
                    // A room with no stored password shows a toast and the tap is abandoned.
                    val password = hotLives?.get(position)?.password
                            ?: run { KQToastUtils.showT("当前房间密码有误,请联系客服");return@setOnItemClickListener }
                    val password_Dialog = KQPassWordDialog.Builder(context)
                    password_Dialog.setOnFinishListener { password, dialog ->
                        val instance = KQMyUserInstance.getInstance()
                        if (instance!=null&&instance.visitorIsLogin()) {
                            // The MD5 of the typed text is compared with the upper-cased stored
                            // password. The dialog closes on a match or a mismatch, but only for a
                            // logged-in visitor.
                            if (TextUtils.equals(KQStringUtil.md5(password), hotLives?.get(position)?.password?.uppercase())) {
                                startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info",hotLives?.get(position) as Serializable?))
                            } else {
                                KQToastUtils.showT("密码输入错误,请输入正确的密码")
                            }
                            dialog.dismiss()
                        }
                    }
                    password_Dialog.create().show()
                    password_Dialog.setHint("请输入房间密码")
                    password_Dialog.setTitle("私密房间")
                }
                "2" -> {
                    val instance = KQMyUserInstance.getInstance()
                    // A missing gold balance or price becomes an empty string, which initShouFei
                    // treats as not enough gold.
                    val my_gold = instance?.userinfo?.gold ?: ""
                    val live_gold = hotLives?.get(position)?.price ?: ""
                    hotLives?.get(position)?.let { initShouFei(live_gold, it, my_gold) }//整点收费房间
                }
            }

        }

    }

    /**
     * Builds the price dialog; the balance check runs only when the user submits.
     */
    fun initShouFei(live_gold: String?, live: KQHotLive, my_gold: String) {
        val live_Price_Dialog = KQLivePriceDialog.Builder(context)
        live_Price_Dialog.create()
        live_Price_Dialog.setContent(
                KQWordUtil.getString(R.string.Paid) + " " + live_gold + KQWordUtil.getString(R.string.Coin_Time))
        live_Price_Dialog.setTitle(KQWordUtil.getString(R.string.Paid))
        live_Price_Dialog.setSubmitText(
                KQWordUtil.getString(R.string.Submit))
        live_Price_Dialog.setOnSubmit(object : View.OnClickListener {
            override fun onClick(v: View) {
                live_Price_Dialog.livePriceDialog.dismiss()
                val instance = KQMyUserInstance.getInstance()
                if (instance!=null&&instance.visitorIsLogin()) {
                    // Entry needs gold strictly greater than the price: gold "100" with price
                    // "100" is refused, while "101" enters. Non-numeric text makes parseInt throw
                    // NumberFormatException.
                    if (TextUtils.isEmpty(my_gold) || TextUtils.isEmpty(live_gold) || Integer.parseInt(
                                    my_gold
                            ) <= Integer.parseInt(live_gold)
                    ) {
                        val notEnough = KQWordUtil.getString(R.string.Gold_Not_Enough)
                        val warn = KQWordUtil.getString(R.string.Warn_Not_Enough_Coin)
                        val recharge = KQWordUtil.getString(R.string.Recharge)
                        showNoMoneyDialog(notEnough, warn, recharge)
                    } else {
                        startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info",live as Serializable))
                    }
                }

            }
        })
        live_Price_Dialog.setCanCancel(true)
        live_Price_Dialog.livePriceDialog.show()
    }


    private fun showNoMoneyDialog(title: String, content: String, submit: String) {
        KQToastUtils.showT("金币不足,请获取更多金币后进入房间")
    }

    /**
     * Type 0 sends the page as a string with an empty category. Type 1 sends the category id and
     * skips the request when liveCategory is null. Type 2 sends the page as an Int with the
     * keyword. Any other type makes no request.
     */
    private fun loadData() {
        when (type) {
            0 -> {
                mPresenter?.getLiveList("" + page, "")
            }
            1 -> {//标签搜索
                liveCategory?.let { mPresenter?.getLiveList("" + page, liveCategory?.id) }
            }
            2 -> {//模糊搜索
                mPresenter?.searchLive(page, keyword)
            }
        }
    }

    /**
     * For types 1 and 2, the first time the fragment becomes visible triggers the initial load.
     * isFirst is cleared only after loadData returns, and exceptions are printed and swallowed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            if (userVisibleHint&&type != 0) {
                if (isFirst) {
                    showLoading()
                    loadData()
                    isFirst = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}

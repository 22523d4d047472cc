/*
 * Shows a paged two-column grid of live rooms whose source depends on type: 0 loads the general
 * list, 1 loads one category's list, 2 runs a keyword search and 3 loads live rooms of followed
 * anchors. initView attaches a KQHomePresenter and registers the refresh and load-more callbacks.
 * loadData asks the presenter for the current page, and results come back through getHotLives or
 * onError, which close the refresh indicators and adjust page. Tapping a room opens
 * KQSuperPlayerActivity, either directly, after a password check or after a paid-entry dialog,
 * depending on its room_type.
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

class LiveListFragment : KQBaseMvpFragment<KQHomePresenter>, KQHomeContract.View,
    OnRefreshListener, OnLoadMoreListener{
    @JvmField @BindView(R.id.refreshLayout) var refreshLayout: RefreshLayout? = null

    @JvmField @BindView(R.id.tv_hot) var rcHot: RecyclerView? = null

    @JvmField @BindView(R.id.rl_null) var rlNull: FrameLayout? = null

    /**
     * Holds every loaded page. The first non-empty response list becomes this list itself, and
     * later pages are appended to it. The adapter is built over this same list, so clearing it
     * empties the grid.
     */
    var hotLives:ArrayList<KQHotLive>? = null

    var homeAdapter: HomeRecommendLiveAdapter? = null

    /**
     * Holds the 1-based page sent with each request. It is incremented before load-more and rolled
     * back on an error or an empty later page, so it names the last page that actually returned
     * rows.
     */
    private var page = 1
    private var keyword = ""
    /**
     * Ensures that initView and setUserVisibleHint fire the automatic first load at most once
     * between them.
     */
    private var isFirst = true

    var type = 0

    private var dialog:Dialog? = null

    var layoutManager:GridLayoutManager? = null

    var liveCategory:KQLiveCategory?=null

    constructor() : super()

    constructor(type:Int) : this() {
        this.type = type
    }

    constructor(type:Int, liveCategory: KQLiveCategory?):this() {
        this.type = type
        this.liveCategory = liveCategory
    }

    fun setKeyword(keyword:String) {
        this.keyword = keyword
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_list
    }

    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setOnLoadMoreListener(this)
        // Types 0 and 3 need no category or keyword, so they load at once. Other types show the
        // empty view until they become visible or are searched.
        if (type == 0 || type == 3) {
            showLoading()
            loadData()
            isFirst = false
        } else {
            rlNull?.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        // Dismisses any earlier loading dialog before creating a new one, so repeated calls leave
        // only one dialog showing.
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
        // Undoes the load-more increment so the next attempt retries the same page. Page 1 stays
        // at 1.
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
        // Clears the shared list in place, so the adapter, which reads the same list, shows
        // nothing until the new first page arrives. Load-more is re-enabled because an earlier
        // empty page may have switched it off.
        hotLives?.clear()
        homeAdapter?.notifyDataSetChanged()
        refreshLayout.setEnableLoadMore(true)
        loadData();
    }

    /**
     * Sets the keyword and restarts from page 1. For type 2 this is the only path that loads data.
     */
    fun search(word: String) {
        keyword = word
        page = 1
        hotLives?.clear()
        homeAdapter?.notifyDataSetChanged()
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }

    override fun getHotLives(bean: KQBaseResponse<ArrayList<KQHotLive>>) {

        refreshLayout?.finishLoadMore(true);
        refreshLayout?.finishRefresh(true);

        // An empty first page shows the empty view and leaves the grid untouched.
        if (bean.getData().size == 0 && page == 1) {
            rlNull?.visibility = View.VISIBLE
            return
        }
        refreshLayout?.finishRefresh(true)
        //加载更多完成
        if (bean.getData().size == 0 && page > 1) {
            // An empty later page rolls page back. For example, if page 3 returns nothing, page
            // goes back to 2 and load-more stays off until a refresh or search turns it on again.
            page --
            refreshLayout?.setEnableLoadMore(false);
            return
        }
        rlNull?.visibility = View.GONE
        // The first response adopts the returned list directly. Because clear() keeps the same
        // object, after a refresh or search hotLives is non-null and the new page is appended to
        // the emptied list.
        if (hotLives == null) {
            hotLives = bean.getData()
        } else {
            hotLives?.addAll(bean.getData())
        }
        // The adapter, grid manager and spacing are built only once. After that,
        // notifyDataSetChanged is enough because the adapter reads hotLives. If context is null
        // here, the adapter stays null and is built on a later response.
        if (homeAdapter == null) {
            homeAdapter = context?.let { HomeRecommendLiveAdapter(it, hotLives) };
            layoutManager = GridLayoutManager(context, 2)
            rcHot?.layoutManager = layoutManager;
            // Checking the decoration count keeps the 10dp spacing from being added a second time.
            if (rcHot?.itemDecorationCount == 0) {
                val dimens = DipPxUtils.dip2px(context, 10f);
                rcHot?.addItemDecoration(KQGridSpacingItemDecoration(2, dimens, false));
            }
            rcHot?.isNestedScrollingEnabled = false;
            rcHot?.isFocusable = false;
            rcHot?.setFocusableInTouchMode(false);
            rcHot?.adapter = homeAdapter;
        } else {
            homeAdapter?.notifyDataSetChanged();
        }

        // This listener is registered again on every response. It reads hotLives at click time, so
        // position indexes the current list.
        homeAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (isFastClick()) return;
                // room_type: "0" open, "1" password protected, "2" paid
                when(hotLives?.get(position)?.room_type) {
                    "0" -> {
                        // Only a logged-in visitor is let in. Otherwise the click does nothing.
                        if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                            startActivity(Intent(context,KQSuperPlayerActivity::class.java)
                                .putExtra("studio_info", hotLives?.get(position) as Serializable?))
                        }
                    }
                    "1" -> {
                        val password = hotLives?.get(position)?.password
                        // A room with no stored password cannot be checked, so a toast is shown
                        // instead of the dialog.
                        if (password == null) {
                            KQToastUtils.showT("当前房间密码有误,请联系客服")
                            return
                        }
                        val builder = KQPassWordDialog.Builder(context)
                        builder.setOnFinishListener(object : KQPassWordDialog.OnFinishListener {
                            override fun onFinish(password: String, dialog: KQPassWordDialog) {
                                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                                    val md5_pwd = KQStringUtil.md5(password)
                                    // The typed password is hashed with KQStringUtil.md5 and
                                    // compared with the uppercased stored value. A mismatch shows
                                    // a toast. The dialog is dismissed only when the visitor is
                                    // logged in.
                                    if (TextUtils.equals(md5_pwd, hotLives?.get(position)?.password?.uppercase())) {
                                        startActivity(
                                            Intent(context, KQSuperPlayerActivity::class.java)
                                            .putExtra("studio_info", hotLives?.get(position) as Serializable?)
                                        )
                                    } else {
                                        KQToastUtils.showT("密码输入错误,请输入正确的密码")
                                    }
                                    dialog.dismiss();
                                }
                            }
                        })
                        builder.create().show()
                        builder.setHint("请输入房间密码")
                        builder.setTitle("私密房间")
                    }
                    "2" -> {
                        // A missing balance becomes an empty string, which initShouFei treats as
                        // not enough gold. A missing price becomes "0".
                        val my_gold = KQMyUserInstance.getInstance()?.userinfo?.gold ?: ""
                        val live_gold = hotLives?.get(position)?.price ?: "0"

                        initShouFei(live_gold, hotLives?.get(position), my_gold)
                    }
                    else -> { }
                }
            }
        })

    }

    /**
     * Shows the paid-entry dialog. On submit it closes the dialog and, for a logged-in visitor,
     * enters the room only when the balance is strictly greater than the price. For example, a
     * balance of "100" with a price of "100" gives the not-enough toast, while "101" enters.
     */
    fun initShouFei(live_gold: String, live: KQHotLive?,my_gold: String) {
        var builder = KQLivePriceDialog.Builder(context)
        builder.create()
        builder.setContent(KQWordUtil.getString(R.string.Paid) + " " + live_gold + KQWordUtil.getString(R.string.Coin_Time))
        builder.setTitle(KQWordUtil.getString(R.string.Paid))
        builder.setSubmitText(KQWordUtil.getString(R.string.Submit))
        builder.setOnSubmit(object :View.OnClickListener{
            override fun onClick(v: View?) {
                builder.livePriceDialog.dismiss()
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    if (TextUtils.isEmpty(my_gold) || TextUtils.isEmpty(live_gold) ||
                        Integer.parseInt(my_gold) <= Integer.parseInt(live_gold)
                    ) {
                        showNoMoneyDialog(
                            KQWordUtil.getString(R.string.Gold_Not_Enough),
                            KQWordUtil.getString(R.string.Warn_Not_Enough_Coin),
                            KQWordUtil.getString(R.string.Recharge)
                        )
                    } else {
                        startActivity(Intent(context, KQSuperPlayerActivity::class.java)
                            .putExtra("studio_info", live as Serializable?))
                    }
                }
            }
        })
        builder.setCanCancel(true)
        builder.livePriceDialog.show()
    }

    private fun showNoMoneyDialog(title:String,content:String, submit:String) {
        KQToastUtils.showT("金币不足,请获取更多金币后进入房间")
    }

    /**
     * Type 0 sends page as a string with an empty id, and type 1 sends the category id. Type 1
     * requests nothing while liveCategory is null, and any type other than 0 to 3 requests
     * nothing.
     */
    private fun loadData(){
        when(type) {
            0 -> {
                mPresenter?.getLiveList("" + page.toString(), "");
            }
            1 -> {
                liveCategory?.let {
                    mPresenter?.getLiveList("" + page.toString(), it.id);
                }
            }
            2 -> {
                mPresenter?.searchLive(page,keyword);
            }
            3 -> {
                mPresenter?.getAttentAnchorLive(page)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            // This matches types 1 and 3 on a visible hint while isFirst is still set. Type 3
            // normally cleared isFirst already in initView. Any exception here is printed and
            // swallowed.
            if (userVisibleHint && type != 0 && isFirst && type != 2) {
                showLoading()
                loadData()
                isFirst = false
            }
        }catch (e:Exception) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the user's followed content in three sections: followed anchors who are live now (a
 * two-column grid), followed anchors who are not live (a vertical list), and booked matches.
 * initData sends three independent presenter requests. Each result comes back through
 * setAttentUser, setAttentUserNo or getFllowMatchList, which refill that section's list in place,
 * update its count label, set its emptiness flag and call RlNull. The adapters wrap the fragment's
 * own lists, so those lists must be mutated rather than reassigned. Data reloads on every onResume
 * and on pull-to-refresh.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.AttentUser
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.HotLive
import com.welvarix.live.model.entity.MatchList
import com.welvarix.live.model.entity.SportMatchList
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.act.AnchorCenterFollowActivity
import com.welvarix.live.ui.act.FollowMangActivity
import com.welvarix.live.ui.act.MatchInfoActivity
import com.welvarix.live.ui.act.MatchManageActivity
import com.welvarix.live.ui.act.SuperPlayerActivity
import com.welvarix.live.ui.adapter.FllowMatchAdapter
import com.welvarix.live.ui.adapter.ItemFllowAdapter
import com.welvarix.live.ui.adapter.ItemFllowNoLivingAdapter
import com.welvarix.live.util.GridSpacingItemDecoration
import com.welvarix.live.util.MyUserInstance
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.io.Serializable
import java.util.ArrayList

/**
 * Function：关注
 */
class FllowFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {
    /**
     * These lists are handed to the adapters when they are built, and callbacks only clear and
     * addAll them, so each adapter keeps seeing the same instance; assigning a new list would
     * leave the adapter showing stale rows.
     */
    var itemFllowLivingBeans: ArrayList<AttentUser> //正在直播
    var itemFllowNoLivingBeans: ArrayList<AttentUser> //未直播
    var matchLists: ArrayList<MatchList>  //约赛
    var itemFllowAdapter: ItemFllowAdapter? = null
    var itemFllowNoLivingAdapter: ItemFllowNoLivingAdapter? = null
    var fllowMatchAdapter: FllowMatchAdapter? = null
    /**
     * Holds the id of the match whose attend button was last pressed; attentMatch does nothing
     * while it is empty.
     */
    private var attendId = ""
    /**
     * Each flag is true when its section has no data. All three start true, so the empty layout
     * shows until a non-empty response arrives.
     */
    var living = true
    var bookmatch = true
    var noLiving = true

    @BindView(R.id.rl_follow)
    @JvmField
    var rlFollow: RelativeLayout? = null //点击进入所有关注

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null //刷新

    @BindView(R.id.tv_match_more)
    @JvmField
    var mTvMatchMore: TextView? = null//更多

    @BindView(R.id.ll_all)
    @JvmField
    var llAll: LinearLayout? = null//关注的正在直播 + 关注的未直播 + 约赛数量 布局

    @BindView(R.id.rl_null)
    @JvmField
    var rlNull: RelativeLayout? = null //无关注内容显示布局

    @BindView(R.id.tv_living_num)
    @JvmField
    var tvLivingNum: TextView? = null //关注的正在直播
    @BindView(R.id.tv_no_living_num)
    @JvmField
    var tvNoLivingNum: TextView? = null //关注的未直播
    @BindView(R.id.tv_booking_match_num)
    @JvmField
    var tvBookingMatchNum: TextView? = null //约赛

    @BindView(R.id.rv_living)
    @JvmField
    var rvLiving: RecyclerView? = null //关注的正在直播列表

    @BindView(R.id.rv_no_living)
    @JvmField
    var rvNoLiving: RecyclerView? = null//关注的未直播

    @BindView(R.id.rv_fllow_match)
    @JvmField
    var rvFllowMatch: RecyclerView? = null //约赛列表

    /**
     * The lists must exist before initView builds the adapters over them.
     */
    init {
        this.itemFllowLivingBeans = ArrayList()
        this.itemFllowNoLivingBeans = ArrayList()
        this.matchLists= ArrayList()
    }


    override fun getLayoutId(): Int {
        return R.layout.fllow_fragment
    }


    /**
     * The presenter is created and attached here, before any request; the first load comes from
     * onResume rather than from this method.
     */
    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        // With all flags still true, this shows the empty layout at first.
        RlNull(living, bookmatch, noLiving)
        initItemFllowLive()
        initItemFllowNoLivie()
        initItemFllowMatch()
        // Only pull-to-refresh is used; the load-more callback below is left empty.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            // finishRefresh runs right after the requests are sent, so the spinner stops before
            // any response arrives.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
                refreshLayout.finishRefresh()
            }
        })
        rlFollow?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // The follow-management screen opens only when the user instance exists and
                // visitorIsLogin returns true; otherwise the click does nothing.
                var instance = MyUserInstance.getInstance()
                if (instance != null) {
                    if (instance.visitorIsLogin()) {
                        startActivity(Intent(context, FollowMangActivity::class.java))
                    }
                }
            }

        })
        mTvMatchMore?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(context, MatchManageActivity::class.java))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Public entry so other code can force the same reload that onResume performs.
     */
    fun Refresh() {
        initData()
    }

    /**
     * The three responses can arrive in any order, so each callback recomputes RlNull from all
     * three flags instead of only its own.
     */
    private fun initData() {
        mPresenter?.getAttentAnchorsHaslive(1, 1)//关注正在直播列表
        mPresenter?.getAttentAnchorsNo(1, 0)//关注未直播列表
        mPresenter?.getFllowAttentMatchlist(1, "4", 0, "2")//约赛
    }

    /**
     * 关注的正在直播列表
     */
    private fun initItemFllowLive() {
        // The null check keeps a repeat call from building a second adapter and stacking another
        // spacing decoration on the RecyclerView.
        if (itemFllowAdapter == null) {
            val gridLayoutManager = GridLayoutManager(context, 2)
            rvLiving?.layoutManager = gridLayoutManager
            itemFllowAdapter = ItemFllowAdapter(itemFllowLivingBeans)
            // The span count 2 matches the grid manager above; the 10dp spacing is converted to
            // pixels for the current screen density.
            rvLiving?.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    DipPxUtils.dip2px(context, 10f), true
                )
            )
            // The position indexes itemFllowLivingBeans directly, which is valid because the
            // adapter is built over that same list; the row's live object is passed as
            // "studio_info".
            itemFllowAdapter?.setOnItemClickListener { adapter, view, position ->
                if (!isFastClick()) {
                    if (isLoggedIn(true)) {
                        startActivity(
                            Intent(
                                context,
                                SuperPlayerActivity::class.java
                            ).putExtra(
                                    "studio_info",
                                    itemFllowLivingBeans[position].live
                                )
                        )
                    }
                }
            }
            rvLiving?.adapter = itemFllowAdapter
        }
    }

    /**
     *  关注的未直播列表
     */
    private fun initItemFllowNoLivie() {
        if (itemFllowNoLivingAdapter == null) {
            var linearLayoutManager = LinearLayoutManager(context)
            rvNoLiving?.layoutManager = linearLayoutManager
            itemFllowNoLivingAdapter = ItemFllowNoLivingAdapter(itemFllowNoLivingBeans)
            // A non-live row does not open a player directly. It sends the anchor id to
            // getLiveByAnchor, and the presenter answers through getLiveByAnchorLive or
            // getLiveByAnchorPerson.
            itemFllowNoLivingAdapter?.setOnItemClickListener { adapter, view, position ->
                if (!isFastClick()) {
                    if (isLoggedIn(true)) {
                        var id = itemFllowNoLivingBeans[position].id
                        mPresenter?.getLiveByAnchor(id)
                    }
                }
            }
            rvNoLiving?.adapter = itemFllowNoLivingAdapter
        }
    }

    /**
     *  关注约赛列表
     */
    private fun initItemFllowMatch() {
        if (fllowMatchAdapter == null) {
            var linearLayoutManagerMatch = LinearLayoutManager(context)
            rvFllowMatch?.layoutManager = linearLayoutManagerMatch
            fllowMatchAdapter = FllowMatchAdapter(matchLists)
            fllowMatchAdapter?.setOnItemClickListener(object :
                BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    if (!isFastClick()) {
                        if (isLoggedIn(true)) {
                            // The room id is the match id with a "matchroom_" prefix, e.g. id 42
                            // gives "matchroom_42". The whole entry is passed as Serializable,
                            // with request code 17.
                            startActivityForResult(
                                Intent(context, MatchInfoActivity::class.java)
                                    .putExtra("matchroomID", "matchroom_" + matchLists[position].id)
                                    .putExtra("MatchList", matchLists[position] as Serializable),
                                17
                            )
                        }
                    }
                }
            })
            fllowMatchAdapter?.setOnAttendClickListener(object :
                FllowMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: MatchList?) {
                    // The id is stored before the request so attentMatch can check it. A null item
                    // gives an empty attendId and sport_id 0, which makes the later callback skip
                    // the reload.
                    attendId = item?.id ?: ""
                    mPresenter?.attentMatch(
                        item?.id,
                        item?.sport_id ?: 0,
                        "0"
                    )
                }
            })
            rvFllowMatch?.adapter = fllowMatchAdapter
        }
    }

    /**
     * A non-empty result replaces the rows and shows their count, e.g. 3 anchors gives "3". An
     * empty result clears the rows, shows "0" and marks the section empty.
     */
    override fun setAttentUser(bean: ArrayList<AttentUser>) {
        Log.e(TAG, "setAttentUser bean.size():" + bean.size)
        if (bean.size != 0) {
            itemFllowLivingBeans.clear()
            itemFllowLivingBeans.addAll(bean)
            tvLivingNum?.text = "" + itemFllowLivingBeans.size.toString()
            living = false
        } else {
            itemFllowLivingBeans.clear()
            tvLivingNum?.text = "" + itemFllowLivingBeans.size.toString()
            living = true
        }
        itemFllowAdapter?.notifyDataSetChanged()
        RlNull(living, bookmatch, noLiving)
    }

    /**
     * Unlike setAttentUser, the result here may be null, and null is handled the same way as an
     * empty list.
     */
    override fun setAttentUserNo(bean: ArrayList<AttentUser>?) {
        Log.e(TAG, "setAttentUserNo bean.size():" + bean?.size)
        if (bean != null && bean.size != 0) {
            itemFllowNoLivingBeans.clear()
            itemFllowNoLivingBeans.addAll(bean)
            tvNoLivingNum?.text = "" + itemFllowNoLivingBeans.size.toString()
            noLiving = false
        } else {
            itemFllowNoLivingBeans.clear()
            tvNoLivingNum?.text = "" + itemFllowNoLivingBeans.size.toString()
            noLiving = true
        }
        itemFllowNoLivingAdapter?.notifyDataSetChanged()
        RlNull(living, bookmatch, noLiving)
    }

    /**
     * The label shows the server's total_count, not the number of rows added, so the two can
     * differ. It is updated even when matchs is null or empty.
     */
    override fun getFllowMatchList(bean: SportMatchList) {
        Log.e(TAG, "getFllowMatchList bean.getMatchs().size():" + bean.matchs?.size)
        if (bean.matchs != null && bean.matchs.size != 0) {
            matchLists.clear()
            tvBookingMatchNum?.text = "" + bean.total_count.toString()
            matchLists.addAll(bean.matchs)
            bookmatch = false
        } else {
            matchLists.clear()
            tvBookingMatchNum?.text = "" + bean.total_count.toString()
            bookmatch = true
        }
        fllowMatchAdapter?.notifyDataSetChanged()
        RlNull(living, bookmatch, noLiving)
    }

    /**
     * Called when the anchor looked up from the non-live list has live data; that data opens the
     * player.
     */
    override fun getLiveByAnchorLive(bean: BaseResponse<HotLive>) {
        startActivity(
            Intent(
                context,
                SuperPlayerActivity::class.java
            ).putExtra("studio_info", bean.data)
        )
    }

    /**
     * The other outcome of getLiveByAnchor: the anchor's page opens, with the same id passed under
     * both "data" and "id".
     */
    override fun getLiveByAnchorPerson(id: String) {
        startActivity(
            Intent(
                context,
                AnchorCenterFollowActivity::class.java
            ).putExtra("data", id).putExtra("id", id)
        )
    }

    /**
     * Runs after a follow toggle on a match. It reloads the match list only if attendId is set and
     * rows are showing, passing "0" as the last argument where initData passes "2".
     */
    override fun attentMatch(bean: BaseResponse<*>?) {
        if (TextUtils.isEmpty(attendId)) {
            return
        }
        if (matchLists.size <= 0) {
            return
        }
        mPresenter?.getFllowAttentMatchlist(1, "4", 0, "0")
    }

    /**
     * 下面3个中一个有数据就说明有关注数据
     * 全部为空时显示无数据提示界面，否则显示关注的正在直播 + 关注的未直播 + 约赛数量
     */
    private fun RlNull(living: Boolean, bookmatch: Boolean, no_living: Boolean) {
        // The empty layout appears only when all three sections are empty; if living is false and
        // the other two are true, the lists layout shows instead.
        if (living && bookmatch && no_living) {
            rlNull?.visibility = View.VISIBLE
            llAll?.visibility = View.GONE
        } else {
            rlNull?.visibility = View.GONE
            llAll?.visibility = View.VISIBLE
        }
    }

    /**
     * Loading and error callbacks do nothing, so a failed request leaves the previous lists,
     * counts and flags as they were.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun onError(throwable: Throwable) {
    }

}

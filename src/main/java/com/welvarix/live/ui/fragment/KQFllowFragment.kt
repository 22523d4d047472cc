/*
 * Shows three sections of followed content: anchors who are live now (a two-column grid), anchors
 * who are not live (a list), and followed matches. initKqView attaches a KQHomePresenter, builds
 * the three adapters and fires the first load through initData. The presenter then calls back
 * setAttentUser, setAttentUserNo and getFllowMatchList. Each callback refills its backing list in
 * place, updates a count label, sets an emptiness flag and calls RlNull, which switches between
 * the content container and the empty placeholder.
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

import com.common.ekq.utils.DipPxUtils
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.eventbus.KQAttendChangeEvent
import com.welvarix.live.model.entity.KQAttentUser
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQSportMatchList
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity
import com.welvarix.live.ui.act.KQFollowMangActivity
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.act.KQMatchManageActivity
import com.welvarix.live.ui.act.KQSuperPlayerActivity
import com.welvarix.live.ui.adapter.KQFllowMatchAdapter
import com.welvarix.live.ui.adapter.KQItemFllowAdapter
import com.welvarix.live.ui.adapter.KQItemFllowNoLivingAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class KQFllowFragment : KQBaseMvpFragment<KQHomePresenter>(),KQHomeContract.View{

    /**
     * The callbacks clear and refill these same list objects and then notify the adapters, instead
     * of assigning new lists. Item click handlers index into them by adapter position.
     */
    var itemFllowLivingBeans = ArrayList<KQAttentUser>()
    var itemFllowNoLivingBeans = ArrayList<KQAttentUser>()
    var matchLists: ArrayList<KQMatchList> = ArrayList()
    @BindView(R.id.rv_living)
    @JvmField
    var rvLiving: RecyclerView? = null
    var itemFllowAdapter: KQItemFllowAdapter? = null
    @BindView(R.id.rv_no_living)
    @JvmField
    var rvNoLiving: RecyclerView? = null
    @BindView(R.id.rv_fllow_match)
    @JvmField
    var rvFllowMatch: RecyclerView? = null
    var itemFllowNoLivingAdapter: KQItemFllowNoLivingAdapter? = null
    var fllowMatchAdapter: KQFllowMatchAdapter? = null
    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: SmartRefreshLayout? = null
    @BindView(R.id.rl_follow)
    @JvmField
    var rlFollow: RelativeLayout? = null
    @BindView(R.id.tv_match_more)
    @JvmField
    var mTvMatchMore: TextView? = null
    @BindView(R.id.tv_living_num)
    @JvmField
    var tvLivingNum: TextView? = null
    @BindView(R.id.tv_no_living_num)
    @JvmField
    var tvNoLivingNum: TextView? = null
    @BindView(R.id.tv_booking_match_num)
    @JvmField
    var tvBookingMatchNum: TextView? = null
    @BindView(R.id.ll_all)
    @JvmField
    var llAll: LinearLayout? = null
    @BindView(R.id.rl_null)
    @JvmField
    var rlNull: RelativeLayout? = null
    /**
     * Holds the id of the match from the last attend click. attentMatch does nothing while this is
     * empty. It is only ever assigned in onAttendClick, so once set it stays set.
     */
    private var attendId = ""
    /**
     * Each flag is true when its section has no data. All start true, so the placeholder shows
     * until responses arrive.
     */
    var living:Boolean = true
    var bookmatch:Boolean = true
    var noLiving:Boolean = true

    override fun setMyLayoutId(): Int {
        return R.layout.fllow_fragment
    }

    override fun finishKqLoading() {
    }

    override fun dealDataError(throwable: Throwable) {
    }

    override fun popKqLoading() {
    }

    override fun initKqView(view: View) {
        // The presenter has to exist before initData and the click handlers run, because every
        // presenter call uses ?. and would silently do nothing on null.
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)

        // All three flags are still true here, so the first render shows rlNull and hides llAll.
        RlNull(living, bookmatch, noLiving)

        initItemFllowLive()

        initItemFllowNoLivie()

        initItemFllowMatch()

        // Load-more is turned off, so pull-to-refresh is the only gesture. It reruns all three
        // requests. finishRefresh is called as soon as initData returns, without waiting for any
        // callback.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                initData()
                refreshlayout.finishRefresh()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
            }
        })

        // The management screen opens only when visitorIsLogin returns true. Otherwise the tap
        // does nothing and, unlike the item clicks, shows no toast.
        rlFollow?.setOnClickListener {
            if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                startActivity(Intent(context, KQFollowMangActivity::class.java))
            }

        }
        mTvMatchMore?.setOnClickListener {
            startActivity(Intent(context, KQMatchManageActivity::class.java))
        }
        initData()
    }

    private fun initData() {
        // Each response updates only its own section and then recomputes the placeholder from all
        // three flags. The final visibility therefore does not depend on the order the responses
        // arrive in.
        mPresenter?.getAttentAnchorsHaslive(1,1)
        mPresenter?.getAttentAnchorsNo(1,0)
        mPresenter?.getFllowAttentMatchlist(1,"4",0,"2")
    }

    private fun initItemFllowLive() {
        // The null guard makes this safe to call again: the layout manager, the decoration and the
        // listener are attached only once. Without it, a second call would stack another spacing
        // decoration.
        if (itemFllowAdapter == null){
            var layoutManager: GridLayoutManager = GridLayoutManager(context,2)
            rvLiving?.setLayoutManager(layoutManager)
            itemFllowAdapter = KQItemFllowAdapter(itemFllowLivingBeans)
            // Converts 10dp to pixels for the grid gaps. The span of 2 passed to the decoration
            // matches the GridLayoutManager span.
            var space = DipPxUtils.dip2px(context,10f)
            rvLiving?.addItemDecoration(com.welvarix.live.util.KQGridSpacingItemDecoration(2,space,true))
            itemFllowAdapter?.setOnItemClickListener { adapter, view, position ->
                if (isFastClick()) return@setOnItemClickListener
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    // Passes the tapped anchor's live field as "studio_info", looked up in
                    // itemFllowLivingBeans by adapter position.
                    startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info",itemFllowLivingBeans.get(position).live))
                } else {
                    KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                }

            }
            rvLiving?.setAdapter(itemFllowAdapter)
        }
    }

    private fun initItemFllowNoLivie() {
        if (itemFllowNoLivingAdapter == null){
            var layoutManager: LinearLayoutManager = LinearLayoutManager(context)
            rvNoLiving?.setLayoutManager(layoutManager)
            itemFllowNoLivingAdapter = KQItemFllowNoLivingAdapter(itemFllowNoLivingBeans)
            itemFllowNoLivingAdapter?.setOnItemClickListener { adapter, view, position ->
                if (isFastClick()) return@setOnItemClickListener
                if (isLoggedIn(true)) {
                    // Only sends the anchor id to the presenter. Any navigation happens later, in
                    // a view callback.
                    mPresenter?.getLiveByAnchor(itemFllowNoLivingBeans.get(position).id)
                }
            }
            rvNoLiving?.setAdapter(itemFllowNoLivingAdapter)
        }
    }

    private fun initItemFllowMatch() {
        if (fllowMatchAdapter == null){
            var layoutManager: LinearLayoutManager = LinearLayoutManager(context)
            rvFllowMatch?.setLayoutManager(layoutManager)
            fllowMatchAdapter = KQFllowMatchAdapter(matchLists)

            fllowMatchAdapter?.setOnItemClickListener { adapter, view, position ->
                if (isFastClick()) return@setOnItemClickListener
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    // The room id is the match id with "matchroom_" in front, for example id 123
                    // gives "matchroom_123". The whole KQMatchList object is passed along as well.
                    startActivityForResult(Intent(context, KQMatchInfoActivity::class.java)
                        .putExtra("matchroomID", "matchroom_" + matchLists[position]?.id)
                        .putExtra("KQMatchList",matchLists!!.get(position)),17)
                } else {
                    KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                }
            }
            fllowMatchAdapter?.setOnAttendClickListener(object : KQFllowMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: KQMatchList?) {
                    // Records the id before the request so attentMatch can tell that a click
                    // started it. A null item gives an empty id and sport id 0.
                    attendId = item?.id ?: ""
                    mPresenter?.attentMatch(item?.id, item?.sport_id ?: 0, "0")
                }
            })
            rvFllowMatch?.setAdapter(fllowMatchAdapter)
        }
    }

    /**
     * A non-empty result replaces the list, for example 3 beans set the label to "3" and living to
     * false. An empty result clears the list, shows "0" and sets living back to true.
     */
    override fun setAttentUser(bean: ArrayList<KQAttentUser>) {
        Log.e(TAG,"setAttentUser bean.size():"+bean.size)
        if (bean.size != 0){
            itemFllowLivingBeans.clear()
            itemFllowLivingBeans.addAll(bean)
            tvLivingNum?.setText(itemFllowLivingBeans.size.toString()+"")
            living = false
        }else{
            itemFllowLivingBeans.clear()
            tvLivingNum?.setText(itemFllowLivingBeans.size.toString()+"")
            living = true
        }
        itemFllowAdapter?.notifyDataSetChanged()
        RlNull(living, bookmatch, noLiving)
    }

    /**
     * Null is handled the same as an empty list.
     */
    override fun setAttentUserNo(bean: ArrayList<KQAttentUser>?) {
        Log.e(TAG,"setAttentUserNo bean.size():"+bean?.size)
        if (bean == null || bean.size == 0){
            itemFllowNoLivingBeans.clear()
            tvNoLivingNum?.setText(itemFllowNoLivingBeans.size.toString()+"")
            noLiving = true
        }else{
            itemFllowNoLivingBeans.clear()
            itemFllowNoLivingBeans.addAll(bean)
            tvNoLivingNum?.setText(itemFllowNoLivingBeans.size.toString()+"")
            noLiving = false
        }
        itemFllowNoLivingAdapter?.notifyDataSetChanged()
        RlNull(living, bookmatch, noLiving)
    }

    override fun getFllowMatchList(bean: KQSportMatchList) {
        // The count label shows total_count from the response, not matchLists.size. For example,
        // total_count 10 with 4 matches returned shows "10" above 4 rows. The label is also set
        // when getMatchs is null.
        Log.e(TAG,"getFllowMatchList bean.getMatchs().size():"+bean?.getMatchs()?.size)
        if (bean?.getMatchs() == null || bean?.getMatchs()?.size == 0){
            matchLists.clear()
            tvBookingMatchNum?.setText(bean?.total_count.toString()+"")
            bookmatch = true
        }else{
            matchLists.clear()
            tvBookingMatchNum?.setText(bean?.total_count.toString()+"")
            matchLists.addAll(bean.getMatchs())
            bookmatch = false
        }

        fllowMatchAdapter?.notifyDataSetChanged()
        RlNull(living, bookmatch, noLiving)
    }

    override fun getLiveByAnchorPerson(id: String) {
        // The same anchor id is sent as both the "data" extra and the "id" extra.
        startActivity(Intent(context, KQAnchorCenterFollowActivity::class.java).putExtra("data",id)
                .putExtra("id",id))
    }

    override fun attentMatch(bean: KQBaseResponse<*>?) {
        // Returns early until an attend click has set attendId. After that, every response posts a
        // KQAttendChangeEvent on the default EventBus.
        if (TextUtils.isEmpty(attendId)) return
        EventBus.getDefault().post(KQAttendChangeEvent())
        // Reloads the match list only if it already had rows. The last argument is "0" here, where
        // initData passes "2".
        if (matchLists.size <= 0) return
        mPresenter?.getFllowAttentMatchlist(1,"4",0,"0")
    }

    override fun getLiveByAnchorLive(bean: KQBaseResponse<KQHotLive>) {
        // Login is checked again when the response arrives, because it may have changed since the
        // tap. bean.data becomes "studio_info".
        if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
            startActivity(Intent(context, KQSuperPlayerActivity::class.java).putExtra("studio_info",bean.data))
        } else {
            KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
        }
    }

    // Shows the empty placeholder only when all three sections have no data.
    private fun RlNull(living:Boolean,bookmatch:Boolean, no_living:Boolean){
        // The parameters shadow the fields of the same names. If any one of them is false, for
        // example living false with the other two true, llAll is shown and rlNull is hidden.
        if (living && bookmatch && no_living){
            rlNull?.setVisibility(View.VISIBLE)
            llAll?.setVisibility(View.GONE)
        }else{
            rlNull?.setVisibility(View.GONE)
            llAll?.setVisibility(View.VISIBLE)
        }
    }
}

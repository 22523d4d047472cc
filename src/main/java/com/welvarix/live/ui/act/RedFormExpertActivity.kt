/*
 * Shows an expert's profile page: initView reads the expert id from the intent extra "data" and
 * attaches a KQHomePresenter, then initData asks that presenter for the expert home. The
 * getExpertHome callback fills the header views and sets the follow button. It shows the record,
 * history and for-sale sections only when the response carries non-empty lists, and otherwise
 * leaves the rlNothing placeholder showing. History plans are paged: page starts at 1,
 * loadMoreHistoryData raises it, onError lowers it, and getExpertPlanListHistory appends each page
 * with a footer. The follow state lives in redFormExpert.is_attent and is flipped locally when
 * attentAnchor is called back.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.GetExpertHome
import com.welvarix.live.model.entity.GetExpertHomePlan
import com.welvarix.live.model.entity.KQRedFormExpert
import com.welvarix.live.model.entity.RedFormPlans
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.RedFormHistoryAdapter2
import com.welvarix.live.ui.adapter.RedFormRecodeAdapter
import com.welvarix.live.ui.adapter.RedFormSaleAdapter
import com.welvarix.live.util.KQMyUserInstance

import de.hdodenhof.circleimageview.CircleImageView

//专家详情
class RedFormExpertActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {

    @BindView(R.id.iv_back_white)
    @JvmField
    var ivBackWhite: ImageView? = null

    @BindView(R.id.iv_avatar)
    @JvmField
    var ivAvatar: CircleImageView? = null

    @BindView(R.id.tv_nickname)
    @JvmField
    var tvNickname: TextView? = null

    @BindView(R.id.iv_sex)
    @JvmField
    var ivSex: ImageView? = null

    @BindView(R.id.tv_age)
    @JvmField
    var tvAge: TextView? = null

    @BindView(R.id.iv_user_level)
    @JvmField
    var ivUserLevel: ImageView? = null

    @BindView(R.id.rl_attend_color)
    @JvmField
    var rlAttendColor: RelativeLayout? = null
    @BindView(R.id.tv_attend_title)
    @JvmField
    var tvAttendTitle: TextView? = null

    @BindView(R.id.tv_signature)
    @JvmField
    var tvSignature: TextView? = null

    @BindView(R.id.tv_follow)
    @JvmField
    var tvFollow: TextView? = null

    @BindView(R.id.tv_coin)
    @JvmField
    var tvCoin: TextView? = null

    @BindView(R.id.tv_fans)
    @JvmField
    var tvFans: TextView? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: FrameLayout? = null

    @BindView(R.id.ll_view)
    @JvmField
    var llView: LinearLayout? = null

    @BindView(R.id.tv_plan)
    @JvmField
    var tvPlan: TextView? = null

    @BindView(R.id.rv_record)
    @JvmField
    var rvRecord: RecyclerView? = null

    @BindView(R.id.tv_sale_plan)
    @JvmField
    var tvSalePlan: TextView? = null

    @BindView(R.id.rv_sale)
    @JvmField
    var rvSale: RecyclerView? = null

    @BindView(R.id.tv_history_plan)
    @JvmField
    var tvHistoryPlan: TextView? = null

    @BindView(R.id.rv_history)
    @JvmField
    var rvHistory: RecyclerView? = null

    @BindView(R.id.v_appbar)
    @JvmField
    var appBarLayout: AppBarLayout? = null

    @BindView(R.id.ib_goto_top)
    @JvmField
    var ibGotoTop: ImageButton? = null

    /**
     * Page number of the history list; reset to 1 in initData, raised before each load-more
     * request and lowered again by onError so a failed page can be requested again with the same
     * number.
     */
    private var page = 1
    /**
     * Kept so setTop can jump the history list back to its first row; it is set only when the
     * history adapter is first created.
     */
    private var historyLinearLayoutManager: LinearLayoutManager? = null
    private var redFormRecodeAdapter: RedFormRecodeAdapter? = null
    private var redFormSaleAdapter: RedFormSaleAdapter? = null
    private var redFormHistoryAdapter: RedFormHistoryAdapter2? = null
    /**
     * Expert id from the "data" extra, or an empty string when the extra is absent; passed
     * unchanged to every presenter request.
     */
    private var expertId = ""
    /**
     * Replaced by the expert in each getExpertHome response; its is_attent field drives both the
     * follow click handler and attentAnchor.
     */
    private var redFormExpert = KQRedFormExpert()
    /**
     * These lists are handed by reference to the record and sale adapters, so they are cleared and
     * refilled in place and then the adapter is notified, never reassigned.
     */
    private val getExpertPlans = ArrayList<GetExpertHomePlan>()
    private val getForSalePlans = ArrayList<GetExpertHomePlan>()

    /**
     * mPresenter is null-checked, so no request is made unless initView has already created it.
     */
    override fun initData() {
        page = 1
        mPresenter?.let {
            it.getExpertHome(expertId)
        }
    }

    override fun initView() {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        hideTitle(true)
        expertId = intent.getStringExtra("data") ?: ""
        ivBackWhite?.setOnClickListener {
            finish()
        }

        ibGotoTop?.setOnClickListener { backToTop() }
        // verticalOffset is 0 while the app bar is fully expanded and negative once it has
        // collapsed by any amount, so the button shows after any scroll and hides only at the very
        // top.
        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (verticalOffset < 0) {
                    if (ibGotoTop?.visibility == View.GONE) {
                        ibGotoTop?.visibility = View.VISIBLE
                    }
                } else {
                    ibGotoTop?.visibility = View.GONE
                }
            }
        })
    }

    /**
     *
     * 滑动到顶部
     */
    private fun backToTop() {
        // The cast assumes the app bar's parent is a CoordinatorLayout; any exception here is only
        // logged. Setting topAndBottomOffset to 0 expands the bar, and the history list is also
        // scrolled to its first row only when the bar was not already at offset 0.
        try {
            val layoutParams = appBarLayout?.layoutParams
            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
            if (behavior is AppBarLayout.Behavior) {
                val topAndBottomOffset = behavior.topAndBottomOffset
                if (topAndBottomOffset != 0) {
                    setTop()
                }
                behavior.topAndBottomOffset = 0
            }
            ibGotoTop?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Receives failures of any presenter request; the decrement undoes the increment from
     * loadMoreHistoryData, e.g. a failed page 3 puts page back to 2 so the next footer tap asks
     * for 3 again. Page 1 is never lowered.
     */
    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
        if (page > 1) {
            page--
        }
    }

    /**
     * Called only from the history footer's click listener; the page is raised before the request
     * so the response appends the next page.
     */
    private fun loadMoreHistoryData() {
        page++
        mPresenter?.getExpertPlanListHistory("0", "0", expertId, null, page)
    }

    override fun getExpertHome(bean: GetExpertHome) {
        bean.expert?.let {
            redFormExpert = it
            tvFollow?.text = it.moment_count
            tvCoin?.text = redFormExpert.attent_count
            // Counts above 10000 are shown in units of ten thousand with a "w" suffix using
            // integer division, so 25300 shows "2w" while exactly 10000 still shows "10000".
            if (redFormExpert.fans_count.toInt() > 10000) {
                tvFans?.text = (redFormExpert.fans_count.toInt() / 10000).toString() + "w"
            } else {
                tvFans?.text = redFormExpert.fans_count
            }
            // a missing avatar view ends the whole update here
            Glide.with(context).applyDefaultRequestOptions(
                RequestOptions().centerCrop().placeholder(R.mipmap.moren)
            ).load(redFormExpert.avatar).into(ivAvatar ?: return)

            tvNickname?.text = redFormExpert.nick_name
            // Any non-empty gender other than "1" shows the girl icon; an empty or null gender
            // leaves the icon unchanged.
            if (!TextUtils.isEmpty(redFormExpert.gender)) {
                when (redFormExpert.gender) {
                    "1" -> {
                        ivSex?.setImageResource(R.mipmap.boy)
                    }

                    else -> {
                        ivSex?.setImageResource(R.mipmap.girl)
                    }
                }

            }
            tvAge?.text = redFormExpert.age
            // Falls back to resource id 0 when no user instance is available.
            ivUserLevel?.setImageResource(KQMyUserInstance.getInstance()?.getLevel(redFormExpert.anchor_level) ?: 0)
            // A null is_attent and "0" both count as not followed; every other value counts as
            // followed.
            if (redFormExpert.is_attent == null || TextUtils.equals(redFormExpert.is_attent, "0")) {
                rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_30)
                tvAttendTitle?.text = "+关注"
                tvAttendTitle?.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_30)
                tvAttendTitle?.text = "已关注"
                tvAttendTitle?.setTextColor(Color.parseColor("#319CFC"))
            }
            if (TextUtils.isEmpty(redFormExpert.title)) {
                tvSignature?.text = "当前用户暂无签名"
            } else {
                tvSignature?.text = redFormExpert.title
            }
            // The listener reads redFormExpert when clicked, sending "1" to follow or "0" to
            // unfollow based on the state last written by attentAnchor or the latest response.
            rlAttendColor?.setOnClickListener {
                if (redFormExpert.is_attent == null || TextUtils.equals(redFormExpert.is_attent, "0")) {
                    mPresenter?.attentAnchor(redFormExpert.uid, "1")
                } else {
                    mPresenter?.attentAnchor(redFormExpert.uid, "0")
                }
            }
        }

        // All sections start hidden with the placeholder visible; each non-empty list below hides
        // the placeholder and reveals its own section, so the placeholder stays only when every
        // list is null or empty.
        rlNothing?.visibility = View.VISIBLE
        llView?.visibility = View.GONE
        tvPlan?.visibility = View.GONE
        tvSalePlan?.visibility = View.GONE
        tvHistoryPlan?.visibility = View.GONE
        rvSale?.visibility = View.GONE
        rvHistory?.visibility = View.GONE
        rvRecord?.visibility = View.GONE
        bean.let {
            if (it.plans != null && it.plans!!.size != 0) {
                rlNothing?.visibility = View.GONE
                llView?.visibility = View.VISIBLE
                tvPlan?.visibility = View.VISIBLE
                rvRecord?.visibility = View.VISIBLE
                getExpertPlans.clear()
                getExpertPlans.addAll(it.plans!!)
                setRecordAdapter()
            }

            // The history section is shown on the same plans check as the record section; its
            // first page is requested with the current page, which initData has set to 1.
            if (it.plans != null && it.plans!!.size != 0) {
                rlNothing?.visibility = View.GONE
                llView?.visibility = View.VISIBLE
                tvHistoryPlan?.visibility = View.VISIBLE
                rvHistory?.visibility = View.VISIBLE
                setHistoryAdapter()
                mPresenter?.getExpertPlanListHistory("0", "0", expertId, null, page)
            }
            // For-sale plans fill the vertical sale list through the shared getForSalePlans list.
            if (it.forsale_plans != null && it.forsale_plans!!.size != 0) {
                rlNothing?.visibility = View.GONE
                llView?.visibility = View.VISIBLE
                tvSalePlan?.visibility = View.VISIBLE
                rvSale?.visibility = View.VISIBLE
                getForSalePlans.clear()
                getForSalePlans.addAll(it.forsale_plans!!)
                setSaleAdapter()
            }
        }
    }

    /**
     * Builds a horizontal list with a divider drawable between items; a tap opens
     * KQSchemeBuyActivity with that plan's id only when the visitor is logged in, and otherwise
     * does nothing.
     */
    private fun initRecordAdapter() {
        val layout = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvRecord?.layoutManager = layout
        val decoration =
                DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        decoration.setDrawable(resources.getDrawable(R.drawable.bg_divide_hor_10))
        rvRecord?.addItemDecoration(decoration)
        redFormRecodeAdapter = RedFormRecodeAdapter(getExpertPlans)
        redFormRecodeAdapter?.setOnItemClickListener { adapter, view, position ->
            val isLogin: Boolean = if (KQMyUserInstance.getInstance() != null) {
                KQMyUserInstance.getInstance()!!.visitorIsLogin()
            } else {
                false
            }
            if (isLogin) {
                val intent = Intent(context, KQSchemeBuyActivity::class.java)
                startActivity(intent.putExtra("plan_id", "" + getExpertPlans[position].id))
            }
        }
        rvRecord?.adapter = redFormRecodeAdapter
    }

    private fun initSaleAdapter() {
        // Vertical scrolling is turned off so the sale list does not scroll on its own inside the
        // page.
        val layout = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rvSale?.layoutManager = layout
        redFormSaleAdapter = RedFormSaleAdapter(getForSalePlans)
        rvSale?.adapter = redFormSaleAdapter
    }

    /**
     * The adapter is built once on first use; later calls only refresh it from getForSalePlans.
     */
    private fun setSaleAdapter() {
        if (redFormSaleAdapter == null) {
            initSaleAdapter()
        }
        redFormSaleAdapter?.notifyDataSetChanged()
    }

    /**
     * Unlike the other two adapters, the history adapter owns its own list, which starts empty and
     * grows only through addData; once the adapter exists this method does nothing.
     */
    private fun setHistoryAdapter() {
        if (redFormHistoryAdapter == null) {
            historyLinearLayoutManager = LinearLayoutManager(rvHistory?.context)
            rvHistory?.layoutManager = historyLinearLayoutManager

            redFormHistoryAdapter = RedFormHistoryAdapter2(arrayListOf())
            rvHistory?.adapter = redFormHistoryAdapter
            redFormHistoryAdapter?.bindToRecyclerView(rvHistory)
        }
    }

    /**
     * Each page removes the old footer, appends the new rows and adds a fresh footer, so the
     * footer always sits after the last loaded row.
     */
    override fun getExpertPlanListHistory(bean: ArrayList<RedFormPlans>, hasMoreData: Boolean) {
        redFormHistoryAdapter?.removeAllFooterView()
        val footerView = layoutInflater.inflate(R.layout.layout_load_more_footer_view, rvHistory, false)
        val tvStatus = footerView.findViewById<View>(R.id.tv_status) as TextView
        val viewGroup = footerView.parent as ViewGroup?
        viewGroup?.removeAllViews()
        // With more data the footer reads "查看更多" and loads the next page on tap; otherwise it
        // reads "暂无更多" and its click listener is cleared.
        if (hasMoreData) {
            tvStatus.text = "查看更多"
            footerView.setOnClickListener { loadMoreHistoryData() }
        } else {
            tvStatus.text = "暂无更多"
            footerView.setOnClickListener(null)
        }
        redFormHistoryAdapter?.addData(bean)
        redFormHistoryAdapter?.addFooterView(footerView)
    }

    /**
     * Same lazy pattern as setSaleAdapter: the record adapter is built on first use, then
     * refreshed from getExpertPlans.
     */
    private fun setRecordAdapter() {
        if (redFormRecodeAdapter == null) {
            initRecordAdapter()
        }
        redFormRecodeAdapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_red_form_expert
    }

    /**
     * Flips the local state from whatever is_attent holds without reading the response, so a null
     * value counts as not followed and becomes "1", and "1" becomes "0".
     */
    override fun attentAnchor(response: KQBaseResponse<*>?) {
        if (redFormExpert.is_attent != "1") {
            rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_light_30)
            tvAttendTitle?.text = "已关注"
            tvAttendTitle?.setTextColor(Color.parseColor("#319CFC"))
            redFormExpert.is_attent = "1"
        } else {
            rlAttendColor?.background = resources.getDrawable(R.drawable.shape_corner_blue_30)
            tvAttendTitle?.text = "+关注"
            tvAttendTitle?.setTextColor(Color.parseColor("#FFFFFF"))
            redFormExpert.is_attent = "0"
        }
    }

    /**
     * Scrolls only when the history list has been set up and holds at least one row;
     * scrollToPositionWithOffset(0, 0) jumps there without animating.
     */
    private fun setTop() {
        if (historyLinearLayoutManager != null) {
            if ((redFormHistoryAdapter?.data?.size ?: 0) > 0) {
                //滚动到顶部不带动画
                historyLinearLayoutManager?.scrollToPositionWithOffset(0, 0)
            }
        }
    }
}

/*
 * Shows one moment, passed in through the intent, as a list header, with its detail rows paging in
 * below it on load-more. initView reads the KQTrend, attaches the presenter, fills the header and
 * wires load-more to initData. initData asks the presenter for rows after the last one shown, and
 * the presenter answers through setMomentDetail or onError, which update the adapter and close the
 * load-more state. The page counter and trendList are the shared state: page decides whether a
 * result clears the list, and the last id in trendList is the paging cursor.
 */
package com.welvarix.live.ui.act

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import butterknife.BindView

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout

import com.bumptech.glide.Glide
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQMomentDetail
import com.welvarix.live.model.entity.KQTrend
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.MomentDetailsAdapter
import com.welvarix.live.util.KQFormatCurrentData
import com.welvarix.live.util.KQMyUserInstance
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.util.ArrayList

/**
 * Shows one moment in a header view above a paged list of KQMomentDetail rows, and receives results
 * through the KQHomeContract.View callbacks.
 */
class MomentDetailsActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View, BGANinePhotoLayout.Delegate {
    @JvmField
    @BindView(R.id.lv_trends)
    var lvTrends: ListView? = null
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    /**
     * Read from the "momentData" extra and null if that extra is missing, so every use below goes
     * through safe calls.
     */
    private var trend: KQTrend? = null
    /**
     * The adapter is built on this list, and its last element's id is the cursor for the next
     * request, so clearing it makes the next request start again from "0".
     */
    private val trendList: ArrayList<KQMomentDetail> = ArrayList()

    private var civAvatar: ImageView? = null
    private var tvName: TextView? = null
    private var tvAge: TextView? = null
    private var tvLevel: TextView? = null
    private var tvContent: TextView? = null
    private var nplItemMomentPhotos: BGANinePhotoLayout? = null
    private var tvTime: TextView? = null
    private var commentCount: TextView? = null


    private var momentDetailsAdapter: MomentDetailsAdapter? = null
    /**
     * Starts at 1, goes up on each load-more and back down when that load fails, so it counts the
     * pages that actually loaded.
     */
    private var page = 1

    override fun initView() {
        rl_title.visibility = View.GONE
        this.trend = this.intent.getSerializableExtra("momentData") as KQTrend?
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        val header = layoutInflater.inflate(R.layout.moment_detail_header, null)
        this.civAvatar = header.findViewById(R.id.civ_avatar)
        this.tvName = header.findViewById(R.id.tv_name)
        this.tvAge = header.findViewById(R.id.tv_age)
        this.tvLevel = header.findViewById(R.id.tv_level)
        this.tvContent = header.findViewById(R.id.tv_content)
        header.findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        this.nplItemMomentPhotos = header.findViewById(R.id.npl_item_moment_photos)
        this.tvTime = header.findViewById(R.id.tv_time)
        this.commentCount = header.findViewById(R.id.comment_count)

        // A missing avatar is loaded as an empty string rather than null.
        val builder = Glide.with(this).load(this.trend?.user?.avatar ?: "")
        val civAvatar = this.civAvatar
        // The rest of the header and list setup only runs when the avatar view exists
        if (civAvatar != null) {
            builder.into(civAvatar)
            this.tvName?.text = this.trend?.user?.nick_name
            this.tvAge?.text = this.trend?.user?.age
            this.tvLevel?.text = this.trend?.user?.user_level
            this.tvContent?.text = this.trend?.content
            this.nplItemMomentPhotos?.setDelegate(this)
            if (this.trend?.photos != null) {
                this.nplItemMomentPhotos?.data = this.trend?.photos
            }
            this.tvTime?.text = KQFormatCurrentData.getTimeRange2(this.trend?.create_time)
            // With a comment_count of 5 this reads 最新评论 (5).
            this.commentCount?.text =
                "最新评论 (" + this.trend?.comment_count + ")"

            // The header is added before the adapter is set, which is the order ListView requires
            // on older Android releases.
            lvTrends?.addHeaderView(header)
            momentDetailsAdapter =
                MomentDetailsAdapter(this@MomentDetailsActivity, this.trendList)
            lvTrends?.adapter = momentDetailsAdapter

            refreshLayout?.setEnableRefresh(false)
            refreshLayout?.setEnableLoadMore(true)
            // Increasing page first means setMomentDetail sees a value above 1 and does not clear
            // the rows already shown.
            refreshLayout?.setOnLoadMoreListener {
                page++
                initData()
            }
        }

    }

    /** Comments come newest first; the next page is the ones older than the last shown. */
    override fun initData() {
        val user = KQMyUserInstance.getInstance()?.getUserinfo()
        // Missing user or moment fields are sent as empty strings, and an empty list sends "0" as
        // the cursor.
        mPresenter?.getMomentDetail(user?.id ?: "", user?.token ?: "", trend?.id ?: "", trendList.lastOrNull()?.id ?: "0")
    }

    override fun setMomentDetail(bean: ArrayList<KQMomentDetail>) {
        // Only the first page clears the list; on later pages the rows already loaded stay in
        // trendList when the new rows go to the adapter.
        if (page == 1) this.trendList.clear()
        this.momentDetailsAdapter?.setData(bean)
        this.momentDetailsAdapter?.notifyDataSetChanged()
        // Both finish calls run because only one of the two states is active; true reports a
        // successful load.
        refreshLayout?.finishRefresh(true)
        refreshLayout?.finishLoadMore(true)
    }

    override fun onError(throwable: Throwable) {
        // A failed first page empties the list. A failed later page rolls page back, and since
        // trendList is unchanged, the next load-more sends the same cursor again.
        if (page == 1) {
            this.trendList.clear()
            this.momentDetailsAdapter?.notifyDataSetChanged()
        } else {
            page--
        }
        refreshLayout?.finishRefresh(false)
        refreshLayout?.finishLoadMore(false)
    }


    override fun getLayoutId(): Int =
        R.layout.activity_moment_details

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    /**
     * Taps on the header's photo grid are not handled.
     */
    override fun onClickNinePhotoItem(
        ninePhotoLayout: BGANinePhotoLayout,
        view: View,
        position: Int,
        model: String,
        models: MutableList<String>
    ) {
    }
}

/*
 * Shows a paged list of followed matches fetched through HomePresenter, and lets the user open a
 * match or toggle attention on it. initView attaches the presenter, reads the type argument,
 * builds the adapter around the shared matchLists list, wires refresh and load-more, then requests
 * page 1. Presenter callbacks refill matchLists in place and notify the adapter. Every request
 * reads the shared page field, so page must be set before getData runs; a successful attend toggle
 * reloads from page 1.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.MatchList
import com.welvarix.live.model.entity.SportMatchList
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.act.MatchInfoActivity
import com.welvarix.live.ui.adapter.FllowMatchAdapter
import com.welvarix.live.widget.Dialogs
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.io.Serializable

class PreMatchFragment : BaseMvpFragment<HomePresenter>(), HomeContract.View {

    private var dialog: Dialog? = null
    var fllowMatchAdapter: FllowMatchAdapter? = null
    /**
     * Read from the "type" argument: 0 requests with the flag "2", and any other value requests
     * with "1".
     */
    private var mType = 0

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_fllow_match)
    var rvFllowMatch: RecyclerView? = null

    private var page = 1
    var matchLists = ArrayList<MatchList>()
    /**
     * Id of the match whose attend button was last tapped; while it is empty, attentMatch does not
     * reload.
     */
    private var attendId = ""

    companion object {

        /**
         * The type goes into the arguments Bundle, so Android restores it when it recreates the
         * fragment.
         */
        fun newInstance(type: Int): PreMatchFragment {
            val fragment: PreMatchFragment = PreMatchFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        if (arguments != null) {
            mType = arguments?.getInt("type") ?: 0
        }
        initItemFllowMatch()
        initMore()
        page = 1
        getData()
    }

    private fun initItemFllowMatch() {
        val linearLayoutManager = LinearLayoutManager(context)
        rvFllowMatch?.layoutManager = linearLayoutManager
        // The adapter is built only once; if initView runs again, the existing adapter and its
        // listeners are attached to the new RecyclerView.
        if (fllowMatchAdapter == null) {
            fllowMatchAdapter = FllowMatchAdapter(matchLists)
            fllowMatchAdapter!!.setOnItemClickListener(object :
                    BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                ) {
                    if (isFastClick()) {
                        return
                    }
                    if (isLoggedIn(true)) {
                        // Opens MatchInfoActivity with request code 17. The room id is
                        // "matchroom_" plus the match id, so id 42 gives "matchroom_42"; the
                        // MatchList itself goes along as a Serializable extra.
                        startActivityForResult(
                                Intent(context, MatchInfoActivity::class.java)
                                        .putExtra(
                                                "matchroomID",
                                                "matchroom_" + matchLists[position].id
                                        )
                                        .putExtra("MatchList", matchLists[position] as Serializable),
                                17
                        )
                    }
                }
            })
            fllowMatchAdapter!!.setOnAttendClickListener(object : FllowMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: MatchList?) {
                    // A null item leaves attendId empty, which makes attentMatch skip the reload;
                    // a missing sport_id is sent as 0.
                    attendId = item?.id ?: ""
                    mPresenter?.attentMatch(item?.id, item?.sport_id ?: 0, "0")
                }
            })
        }
        rvFllowMatch?.adapter = fllowMatchAdapter
    }

    private fun initMore() {
        // page is incremented before the fetch, so the first load-more requests page 2.
        refreshLayout?.setOnLoadMoreListener { page++;getData() }
        refreshLayout?.setOnRefreshListener {
            // A refresh turns load-more back on and restarts from page 1.
            it.setEnableLoadMore(true)
            page = 1;getData()
        }
    }

    override fun getFllowMatchList(bean: SportMatchList?) {

        // An empty result on page 1 clears the list; on later pages the rows already shown stay.
        if (bean == null || bean.matchs == null || bean.matchs.size == 0) {
            if (page == 1) matchLists.clear()
        } else {
            // The adapter holds this same list, so it is refilled in place rather than replaced;
            // page 1 replaces it and later pages are appended.
            if (page == 1) matchLists.clear()
            matchLists.addAll(bean!!.matchs)
        }
        fllowMatchAdapter?.notifyDataSetChanged()
    }

    private fun getData() {
        if (mType == 0) {
            // The page size is always "20"; only the last argument depends on mType.
            mPresenter?.getFllowAttentMatchlist(page, "20", 0, "2")
        } else {
            mPresenter?.getFllowAttentMatchlist(page, "20", 0, "1")
        }
    }

    // 显示加载框
    override fun showLoading() {
        // Dismisses any dialog still showing and stops the refresh indicators before a new dialog
        // is created.
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    // 隐藏加载框
    override fun hideLoading() {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onError(throwable: Throwable) {
        // Stops the indicators but leaves matchLists and page as they are.
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        Log.e("Throwable", throwable.toString())
    }

    override fun attentMatch(bean: BaseResponse<*>) {
        // Reloads only when an attend tap set attendId and the list has rows.
        if (TextUtils.isEmpty(attendId)) return
        if (matchLists.size <= 0) return
        page = 1
        getData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pre_match
    }
}

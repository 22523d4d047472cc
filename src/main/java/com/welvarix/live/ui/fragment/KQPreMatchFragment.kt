/*
 * Shows a paged list of matches of one kind, lets logged-in users open a match's details, and lets
 * users change a match's attention state. initKqView attaches the presenter, reads the type
 * argument, sets up the adapter and refresh listeners, then loads page 1. The presenter answers
 * through getFllowMatchList, which merges rows into matchLists, the list the adapter also holds.
 * The page field is shared state: refresh and attentMatch reset it to 1, and load-more increments
 * it before each fetch.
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
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQSportMatchList
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.adapter.KQFllowMatchAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.KQProcessDialogs
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.io.Serializable

class KQPreMatchFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {

    @BindView(R.id.rv_fllow_match)
    @JvmField
    var rvFllowMatch: RecyclerView? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null

    companion object {
        /**
         * The type is stored under "type" and read back in initKqView; getData maps type 0 to list
         * kind "2" and any other value to "1".
         */
        fun newInstance(type: Int): KQPreMatchFragment {
            val args = Bundle()
            val fragment = KQPreMatchFragment()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_pre_match
    }

    /**
     * Built once and kept across view re-creation; it wraps matchLists, so changing that list and
     * notifying redraws the rows.
     */
    var fllowMatchAdapter: KQFllowMatchAdapter? = null

    // 当前页
    private var page = 1
    private var mType: Int = 0

    override fun initKqView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // Without arguments mType stays 0, so the list kind "2" is requested.
        if (arguments != null) {
            mType = arguments!!.getInt("type")
        }
        initItemFllowMatch()
        initMore()
        page = 1
        getData()
    }

    private fun initItemFllowMatch() {
        rvFllowMatch?.layoutManager = LinearLayoutManager(context)
        if (fllowMatchAdapter == null){
            fllowMatchAdapter = KQFllowMatchAdapter(matchLists)
            fllowMatchAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    if (isFastClick()) return

                    val myUserInstance = KQMyUserInstance.getInstance()
                    // The empty branch is the pass case; anyone else gets a toast and nothing
                    // opens.
                    if (myUserInstance != null && myUserInstance.visitorIsLogin()) {
                    } else {
                        KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                        return
                    }
                    // The room ID is the match id with a "matchroom_" prefix, so id "42" gives
                    // "matchroom_42"; the whole item goes along as a Serializable extra with
                    // request code 17.
                    startActivityForResult(Intent(context, KQMatchInfoActivity::class.java)
                            .putExtra("matchroomID", "matchroom_" + matchLists[position].id).putExtra("KQMatchList", matchLists[position] as Serializable), 17)
                }
            })
            fllowMatchAdapter?.setOnAttendClickListener(object : KQFllowMatchAdapter.OnAttendClickListener{
                override fun onAttendClick(item: KQMatchList?) {
                    // attentMatch checks this id later; a null item or id leaves it empty, and the
                    // reply then triggers no reload.
                    attendId = item?.id?:""
                    mPresenter?.attentMatch(item?.id,item?.sport_id?:0,"0")
                }
            })

        }
        rvFllowMatch?.adapter = fllowMatchAdapter
    }

    private fun initMore() {
        // Pages count from 1, so the first load-more after the initial fetch requests page 2.
        refreshLayout?.setOnLoadMoreListener { _ ->
            page++
            getData()
        }
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            refreshLayout.setEnableLoadMore(true)
            page = 1
            getData()
        }
    }

    /**
     * The same instance is handed to the adapter and is never reassigned, so in-place clear and
     * addAll are what the adapter sees.
     */
    var matchLists: ArrayList<KQMatchList> = ArrayList()

    /**
     * On page 1 replaces the whole list in place; a null body or empty matchs clears it, so stale
     * rows never stay visible. Later pages are appended.
     */
    override fun getFllowMatchList(body: KQSportMatchList?) {
        if (body != null && body.matchs != null && body.matchs.size != 0) {
            // Example: page 1 holds 20 rows, and a page 2 reply with 20 more makes 40.
            if (page == 1) matchLists.clear()
            matchLists.addAll(body.matchs)
        } else if (page == 1) {
            matchLists.clear()
        }
        fllowMatchAdapter?.notifyDataSetChanged()
    }

    private var attendId: String = ""

    /**
     * Type 0 requests list kind "2"; any other type requests "1". Both fetch the current page with
     * size "20".
     */
    private fun getData() {
        if (mType == 0) {
            mPresenter?.getFllowAttentMatchlist(page, "20", 0, "2")
        } else {
            mPresenter?.getFllowAttentMatchlist(page, "20", 0, "1")
        }
    }

    private var dialog: Dialog? = null

    override fun popKqLoading() {
        // Dismisses any dialog still showing before the reference is replaced, so an earlier one
        // is not left on screen.
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(context)
        dialog?.show()
    }

    override fun finishKqLoading() {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        dialog?.dismiss()
    }

    /**
     * Stops both indicators and logs the error; matchLists and page stay as they are.
     */
    override fun dealDataError(throwable: Throwable) {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        Log.e("Throwable", throwable.toString())
    }

    /**
     * The response body is not inspected; the list reloads from page 1 only when an id was
     * recorded and rows are present.
     */
    override fun attentMatch(body: KQBaseResponse<*>?) {
        if (TextUtils.isEmpty(attendId)){
            return
        }
        if (matchLists.size<=0){
            return
        }
        page = 1
        getData()
    }
}

/*
 * Shows world cup matches as a paged RecyclerView list with pull-to-refresh and load-more, and
 * lets a logged-in visitor book or cancel a match. initView attaches a WorldCupPresenter, builds
 * the adapter and click handlers, binds the refresh listeners, then asks for the first page. The
 * presenter answers through getWorldCupMatch, which shows the empty placeholder, steps the page
 * counter back on an empty later page, or appends rows and advances mPage. A booking click stores
 * the target id and requested type in attendId and attendType, which attentMatch reads to toast
 * and update that row before clearing them.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.WorldCupContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.WorldCupMatchList
import com.welvarix.live.presenter.WorldCupPresenter
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.adapter.KQMatchAdapter
import com.welvarix.live.ui.adapter.WorldCupMatchAdapter
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.Dialogs
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.io.Serializable

class WorldCupScoreFragment : KQBaseMvpFragment<WorldCupPresenter>(), WorldCupContract.View {

    /**
     * Page number sent by the next request. It rises after each appended page and goes back to 1
     * on refresh.
     */
    private var mPage = 1
    private var dialog: Dialog? = null
    /**
     * Set to today's date in yyyy-MM-dd form by initData.
     */
    var mDate = ""
    private var matchAdapter: WorldCupMatchAdapter? = null
    /**
     * The adapter is built on this same list, so every change here is followed by a notify call.
     */
    private val matchLists = ArrayList<KQMatchList>()
    /**
     * An empty attendId means no booking is pending, and attentMatch then ignores the response.
     */
    private var attendId: String = ""
    private var attendType: String = ""

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null
    @JvmField
    @BindView(R.id.rv_score)
    var rvScore: RecyclerView? = null

    companion object {
        fun newInstance(): WorldCupScoreFragment {
            return WorldCupScoreFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_score_world_cup
    }

    /**
     * The adapter and listeners must exist before initData fires the first request that fills
     * them.
     */
    override fun initView(view: View) {
        mPresenter = WorldCupPresenter()
        mPresenter?.attachView(this)
        //列表
        initMatchList()
        initMore()
        initData()
    }

    private fun initData() {
        mDate = KQDateUtil.getNowTime("yyyy-MM-dd")
        loadData()
    }

    private fun initMatchList() {
        matchAdapter = WorldCupMatchAdapter(matchLists)
        val manager = LinearLayoutManager(context)
        rvScore?.layoutManager = manager
        rvScore?.adapter = matchAdapter
        // Taps are ignored when isFastClick is true or the visitor is not logged in. The room id
        // is built from the row id, so id 123 gives "matchroom_123".
        matchAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }
            val instance = KQMyUserInstance.getInstance()
            if (instance != null) {
                if (instance.visitorIsLogin()) {
                    val intent = Intent(context, KQMatchInfoActivity::class.java)
                    val matchListT = matchLists[position]
                    matchListT.isWorldCup = true
                    startActivity(intent.putExtra("matchroomID", "matchroom_" + matchLists[position].id).putExtra("KQMatchList", matchListT as Serializable))
                }
            }
        }

        matchAdapter?.setOnAttendClickListener (object :KQMatchAdapter.OnAttendClickListener{
            override fun onAttendClick(item: KQMatchList?) {
                if (isFastClick()) {
                    return
                }
                val instance = KQMyUserInstance.getInstance()
                if (instance != null) {
                    if (instance.visitorIsLogin()) {
                        attendId = item?.id ?: ""
                        // A null or "0" attented sends "1" (book). Any other value sends "0"
                        // (cancel), so "1" gives "0".
                        if (item?.attented == null) {
                            mPresenter?.attentMatch(item?.id, item?.getSport_id() ?: 0, "1")
                            attendType = "1"
                        } else {
                            if (!TextUtils.equals(item.attented, "0")) {
                                mPresenter?.attentMatch(item.id, item.getSport_id(), "0")
                                attendType = "0"
                            } else {
                                mPresenter?.attentMatch(item.id, item.getSport_id(), "1")
                                attendType = "1"
                            }
                        }
                    }
                }

            }
        })
    }

    /**
     * Calling hideLoading first dismisses any dialog still showing before the reference is
     * replaced.
     */
    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        dialog?.show()
    }

    override fun hideLoading() {
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
        if (dialog != null && dialog != null) {
            dialog?.dismiss()
        }
    }
    override fun onError(throwable: Throwable) {
        Log.e("Throwable", throwable.toString())
    }

    private fun loadData() {
        // Requests 20 matches for page mPage; the other arguments are fixed.
        mPresenter?.getWorldCupMatch(this.mPage, "", 20, "1", "0", "asc", "", "0", "0")

    }

    override fun getWorldCupMatch(bean: WorldCupMatchList?) {

        // The response can arrive after the host activity is gone or finishing, so it is dropped
        // then.
        if (activity == null) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)

        // With a null or empty first page, the placeholder is shown and old rows are removed.
        if (bean == null && mPage == 1) {
            rlNull?.visibility = View.VISIBLE
            matchLists.clear()
            matchAdapter?.notifyDataSetChanged()
            return
        }

        if (bean != null) {
            if (bean.list != null && bean.list.size == 0 && mPage == 1) {
                rlNull?.visibility = View.VISIBLE
                matchLists.clear()
                matchAdapter?.notifyDataSetChanged()
                return
            }
        }

        // After page 1 loads, mPage is 2. An empty page 2 sets it back to 1 and turns load-more
        // off until a refresh turns it on again.
        if (bean != null) {
            if (bean.list != null && bean.list.size == 0 && mPage > 1) {
                mPage -= 1
                refreshLayout?.setEnableLoadMore(false)
                return
            }
        }
        rlNull?.visibility = View.GONE
        // A first page replaces the list instead of adding to it.
        if (mPage == 1) {
            matchLists.clear()
        }
        // A null bean on a later page reaches here, hides the placeholder and leaves rows and
        // mPage unchanged.
        if (bean != null) {
            if (bean.list != null) {
                matchLists.addAll(bean.list)
                matchAdapter?.notifyDataSetChanged()
                mPage++
            }
        }
    }

    /**
     * The response body is not read. The toast depends only on the stored attendType.
     */
    override fun attentMatch(bean: KQBaseResponse<*>?) {
        if (TextUtils.equals(attendId, "")) {
            return
        }
        if (TextUtils.equals(attendType, "1")) {
            KQToastUtils.showT("预约成功")
        }else{
            KQToastUtils.showT("取消预约成功")
        }
        // Only the first row whose id matches is updated. The pending id and type are cleared only
        // when such a row is found.
        for (index in 0 until matchLists.size){
            if (TextUtils.equals(attendId,matchLists[index].id)){
                matchLists[index].attented=attendType
                matchAdapter?.notifyItemChanged(index)
                attendId=""
                attendType=""
                break
            }
        }
    }

    private fun initMore() {
        // Load-more requests the current mPage. Refresh turns load-more back on and restarts from
        // page 1.
        refreshLayout?.setOnLoadMoreListener {
            loadData()
        }
        refreshLayout?.setOnRefreshListener {
            it.setEnableLoadMore(true)
            this@WorldCupScoreFragment.mPage = 1
            loadData()
        }
    }
}

/*
 * Shows paged match-score search results, requested through a KQHomePresenter and merged into one
 * list that the adapter renders. Search, updateData and pull-to-refresh restart at page 1,
 * load-more asks for the next page, and searchMatchScore either replaces or appends rows, moving
 * page back when a later page is empty or fails. A follow tap sends a request and remembers the id
 * and wanted state until attentMatch patches that row and posts a change event. The fragment also
 * listens for that event and reruns its search, with a flag that makes it ignore its own post.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.ekq.utils.DipPxUtils
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.eventbus.KQAttendChangeEvent
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQSportMatchScoreList
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.adapter.KQMatchAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQSpacesItemDecoration
import com.welvarix.live.util.KQToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KQSearchMatchScoreFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    var mSearchMatchScoreAdapter: KQMatchAdapter? = null
    var mSportId = 0

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    @JvmField
    @BindView(R.id.rv_follow)
    var rvFollow: RecyclerView? = null
    /**
     * Read once from the arguments and passed unchanged with every search request; stays null when
     * the argument is absent.
     */
    private var isfinished: String? = null
    var page = 1
    /**
     * Rows are changed in place through clear and addAll, and the adapter is built from this same
     * list.
     */
    var allLists: MutableList<KQMatchList> = mutableListOf()
    var mEventId = ""//选择赛事ID
    var mTeamId = ""//选择球队ID
    var type = ""

    private var keyword = ""
    /**
     * attend_id and attend_type hold the pending follow request's match id and requested state; an
     * empty attend_id makes attentMatch skip the row update.
     */
    private var attend_id = ""
    private var attend_type = ""
    /**
     * Set only while this fragment posts its own KQAttendChangeEvent, since a MAIN-mode subscriber
     * is called inside post when posting on the main thread.
     */
    private var postingAttendChange = false

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttendChange(event: KQAttendChangeEvent) {
        // Ignores the event this fragment just posted, so only changes from elsewhere trigger a
        // fresh search.
        if (postingAttendChange) return
        search(keyword)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initKqView(view: View) {
        // The check avoids registering twice when the view is built again, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.apply {
            if (containsKey("isfinished")) {
                isfinished = arguments?.getString("isfinished")
            }
        }
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }
        // Clears the shown rows before the request, and turns load-more back on in case an empty
        // page had turned it off.
        refreshLayout?.setOnRefreshListener { refreshLayout2 ->
            page = 1
            allLists.clear()
            mSearchMatchScoreAdapter?.notifyDataSetChanged()
            refreshLayout2.setEnableLoadMore(true)
            loadData()
        }
    }

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_search_match_score
    }

    private fun loadData() {
        mPresenter?.searchMatchScore(page, keyword, mSportId, mEventId, mTeamId, isfinished)
    }

    /**
     * Unlike search, this does not clear the shown list; the old rows stay until page 1 arrives
     * and replaces them. Load-more is turned back on.
     */
    fun updateData(keyword: String?, sportId: Int, eventId: String, teamId: String) {
        page = 1
        refreshLayout?.setEnableLoadMore(true)
        mEventId = eventId
        // A null keyword becomes an empty string before it is sent.
        this.keyword = if (keyword == null) "" else keyword
        mTeamId = teamId
        mSportId = sportId
        loadData()
    }

    override fun searchMatchScore(bean: KQSportMatchScoreList) {
        val list: List<KQMatchList> = bean.list
        // A page 1 response replaces all rows; any later page is appended.
        if (page == 1) {
            refreshLayout?.finishRefresh()
            allLists.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }
        if (list.isEmpty() && page == 1) {
            rlNothing?.visibility = View.VISIBLE
            mSearchMatchScoreAdapter?.notifyDataSetChanged()
            return
        }
        // Example: page 3 comes back empty, so page returns to 2 and load-more is disabled,
        // keeping the next swipe from asking again.
        if (list.isEmpty() && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        }

        rlNothing?.visibility = View.GONE
        allLists.addAll(list)

        // The first non-empty response sets up the list view and adapter; later responses only
        // notify it.
        if (mSearchMatchScoreAdapter == null) {
            val mlayoutManager = LinearLayoutManager(activity)
            rvFollow?.layoutManager = mlayoutManager
            rvFollow?.addItemDecoration(KQSpacesItemDecoration(DipPxUtils.dip2px(context, 10f)))

            mSearchMatchScoreAdapter = KQMatchAdapter(allLists)
            mSearchMatchScoreAdapter?.setCanMarquee(false)

            mSearchMatchScoreAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    if (isFastClick()) return
                    val instance = KQMyUserInstance.getInstance()
                    if (instance == null || (!instance.visitorIsLogin())) {
                        KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                        return
                    }

                    // request code 17
                    startActivityForResult(Intent(context, KQMatchInfoActivity::class.java).putExtra("matchroomID", "matchroom_" + allLists[position].id).putExtra("KQMatchList", allLists[position] as Serializable), 17)
                }


            })

            mSearchMatchScoreAdapter?.setOnAttendClickListener(object : KQMatchAdapter.OnAttendClickListener {
                override fun onAttendClick(item: KQMatchList?) {

                    if (isFastClick()) return
                    if (item == null) {
                        return
                    }
                    val instance = KQMyUserInstance.getInstance()
                    if (instance == null || (!instance.visitorIsLogin())) {
                        return
                    }
                    attend_id = item.id
                    // A null or "0" state counts as not followed and sends "1"; any other value,
                    // such as "1", sends "0" to unfollow.
                    if (item.attented == null) {
                        mPresenter?.attentMatch(item.id, item.sport_id, "1")
                        attend_type = "1"
                    } else if (!TextUtils.equals(item.attented, "0")) {
                        mPresenter?.attentMatch(item.id, item.sport_id, "0")
                        attend_type = "0"
                    } else {
                        mPresenter?.attentMatch(item.id, item.sport_id, "1")
                        attend_type = "1"
                    }
                }


            })

            rvFollow?.adapter = mSearchMatchScoreAdapter
        } else {
            mSearchMatchScoreAdapter?.notifyDataSetChanged()
        }


    }

    override fun attentMatch(bean: KQBaseResponse<*>?) {
        // Returns early when no follow request is pending.
        if (TextUtils.equals(attend_id, "")) return
        if (mSearchMatchScoreAdapter == null) return
        if (allLists.isNotEmpty()) {
            // Finds the first row with the pending id, stores the new state, and clears the
            // pending values only when a match is found.
            for (index in 0 until allLists.size) {
                if (TextUtils.equals(attend_id, allLists[index].id)) {
                    allLists[index].attented = attend_type
                    mSearchMatchScoreAdapter?.notifyItemChanged(index)
                    attend_id = ""
                    attend_type = ""
                    break
                }
            }
        }
        // The event is posted even when no row matched, so other listeners still refresh.
        postingAttendChange = true
        try {
            EventBus.getDefault().post(KQAttendChangeEvent())
        } finally {
            postingAttendChange = false
        }
    }

    fun search(word: String) {
        // Skips the search while the activity is absent, finishing or destroyed.
        if (activity != null) {
            if (!activity!!.isFinishing && !activity!!.isDestroyed) {
                keyword = word
                page = 1
                allLists.clear()
                mSearchMatchScoreAdapter?.notifyDataSetChanged()
                refreshLayout?.setEnableLoadMore(true)
                loadData()

            }
        }

    }

    override fun dealDataError(throwable: Throwable) {
        // Example: page 4 fails, page becomes 3, and the next load-more asks for page 4 again;
        // page 1 stays at 1.
        if (page > 1) {
            page--
        }
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
    }

    override fun showMgs(msg: String) {
        // parameter errors only stop the loading indicators, no toast
        if (msg.contains("参数")) {
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
        } else Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

    }

    /**
     * Both loading hooks are left empty here.
     */
    override fun popKqLoading() {

    }

    override fun finishKqLoading() {

    }

}

/*
 * Shows a paged, pull-to-refresh list of ContributeRank rows in a RecyclerView. Rows come from
 * getWeekIntimacyRank when the "type" argument is 1 and from getTotalIntimacyRank otherwise.
 * initView reads the argument, finds the views and requests the first page. The refresh listener
 * resets to page 1 and clears the list, while the load-more listener raises the page before
 * calling loadData. Each reply adds to the shared allLists, creates the adapter on the first
 * non-empty page and afterwards only notifies it. The page counter steps back when a later page
 * fails or comes back empty, so the next load-more asks for that same page again.
 */
package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.welvarix.live.R
import com.welvarix.live.base.OtherBaseFragment
import com.welvarix.live.model.entity.ContributeRank
import com.welvarix.live.ui.adapter.ContributionAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout

class RankListFragment : OtherBaseFragment() {

    /**
     * Holds every row loaded since the last refresh; the adapter is built over this list, so new
     * rows are added here and the adapter is then notified rather than rebuilt.
     */
    private var allLists: MutableList<ContributeRank> = mutableListOf()
    private var rlNothing: RelativeLayout? = null
    private var rvFollow: RecyclerView? = null
    private var adapter: ContributionAdapter? = null
    /**
     * Set once from the fragment arguments: 1 selects the weekly request and any other value
     * selects the total one.
     */
    private var type = 0
    /**
     * One-based page sent with each request; it is raised before a load-more and lowered again
     * when that page yields nothing.
     */
    private var page = 1
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_user_follow, container, false)
        initView(v)
        return v
    }

    private fun initView(view: View) {
        // With no arguments or no "type" key, type stays 0 and the total ranking is loaded.
        if (arguments != null) {
            type = arguments?.getInt("type") ?: 0
        }
        rvFollow = view.findViewById(R.id.rv_follow)
        // No view binding runs for this fragment, so refreshLayout is looked up here.
        refreshLayout = view.findViewById<View>(R.id.refreshLayout) as? RefreshLayout
        refreshLayout?.setEnableRefresh(true)
        rlNothing = view.findViewById(R.id.rl_nothing)
        loadData()

        refreshLayout?.setOnRefreshListener {
            // Refresh starts over by moving page back to 1 and enabling load-more again, in case
            // an earlier empty page turned it off. Old rows are removed before the request, so the
            // first page is not appended to stale data.
            page = 1
            refreshLayout?.setEnableLoadMore(true)
            getAllLists().clear()
            if (adapter != null) {
                adapter?.notifyDataSetChanged()
            }
            loadData()
        }

        refreshLayout?.setOnLoadMoreListener {
            // Example: while on page 2, pulling up asks for page 3; if that page fails or comes
            // back empty, page returns to 2.
            page++
            loadData()
        }
    }

    private fun loadData() {
        if (type == 1) {
            KQHttpUtils.getInstance().getWeekIntimacyRank(KQMyUserInstance.getInstance()?.getUserinfo()?.profile?.uid, "" + page.toString(),
                    object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            // Both finish calls run on every reply, because the same callback
                            // serves refresh and load-more requests.
                            if (refreshLayout != null) {
                                refreshLayout?.finishLoadMore()
                            }
                            if (refreshLayout != null) {
                                refreshLayout?.finishRefresh()
                            }
                            // The reply is handled in four cases. A status rejected by
                            // swtichStatus only rolls back the page, and a missing "data" array
                            // ends paging. An empty array shows rl_nothing on page 1 or ends
                            // paging later, and any other array is appended.
                            val obj = KQHttpUtils.getInstance().check(response)
                            if (KQHttpUtils.getInstance().swtichStatus(obj)) {
                                if (obj.getJSONArray("data") != null) {
                                    val list = JSON.parseArray(obj.getJSONArray("data").toJSONString(), ContributeRank::class.java)
                                    if (list.isEmpty()) {
                                        // An empty first page means there are no rows at all, so
                                        // the placeholder is shown and the list stays empty.
                                        if (page == 1) {
                                            rlNothing?.visibility = View.VISIBLE
                                        }
                                        // An empty later page means the end has been passed, so
                                        // page returns to the last filled page and load-more stays
                                        // off until the next refresh.
                                        if (page > 1) {
                                            page--
                                            refreshLayout?.setEnableLoadMore(false)
                                        }
                                        return
                                    }
                                    // Hidden again on any non-empty page, since an earlier empty
                                    // result may have shown it.
                                    rlNothing?.visibility = View.GONE
                                    allLists.addAll(list)
                                    // The layout manager and adapter are set up on the first
                                    // non-empty reply. If the activity is gone at that moment,
                                    // adapter stays null and the next non-empty reply tries again.
                                    if (adapter == null) {
                                        val linearLayoutManager = LinearLayoutManager(activity)
                                        rvFollow?.layoutManager = linearLayoutManager
                                        adapter = if (activity != null) {
                                            ContributionAdapter(allLists, activity!!)
                                        } else null
                                        rvFollow?.adapter = adapter
                                    } else {
                                        adapter?.notifyDataSetChanged()
                                    }
                                } else {
                                    if (page > 1) {
                                        page--
                                        refreshLayout?.setEnableLoadMore(false)
                                    }
                                }
                            } else {
                                // When the status check fails, the page is rolled back but
                                // load-more stays enabled, so pulling up retries the same page.
                                if (page > 1) {
                                    page--
                                }
                            }
                        }

                        override fun onError(response: Response<String>?) {
                            super.onError(response)
                            if (refreshLayout != null) {
                                refreshLayout?.finishLoadMore()
                            }
                            if (refreshLayout != null) {
                                refreshLayout?.finishRefresh()
                            }
                            // On an error the page is rolled back the same way; page 1 is never
                            // lowered, so the counter does not drop below 1.
                            if (page > 1) {
                                page--
                            }
                        }
                    })
        } else {
            //总排名
            KQHttpUtils.getInstance().getTotalIntimacyRank(KQMyUserInstance.getInstance()?.getUserinfo()?.profile?.uid, "" + page.toString(),
                    object : StringCallback() {
                        // Handles the total-ranking reply with the same cases as the weekly
                        // branch, reaching the fields through the accessors.
                        override fun onSuccess(response: Response<String>) {
                            if (refreshLayout != null) {
                                refreshLayout?.finishLoadMore()
                            }
                            if (refreshLayout != null) {
                                refreshLayout?.finishRefresh()
                            }
                            val obj = KQHttpUtils.getInstance().check(response)
                            if (KQHttpUtils.getInstance().swtichStatus(obj)) {
                                if (obj.getJSONArray("data") != null) {
                                    val list = JSON.parseArray(obj.getJSONArray("data").toJSONString(), ContributeRank::class.java)
                                    if (list.isEmpty()) {
                                        if (page == 1) {
                                            rlNothing?.visibility = View.VISIBLE
                                        }
                                        if (page > 1) {
                                            page--
                                            refreshLayout?.setEnableLoadMore(false)
                                        }
                                        return
                                    }
                                    rlNothing?.visibility = View.GONE
                                    getAllLists().addAll(list)
                                    if (getAdapter() == null) {
                                        val linearLayoutManager = LinearLayoutManager(activity)
                                        rvFollow?.layoutManager = linearLayoutManager
                                        setAdapter(if (activity != null) {
                                            ContributionAdapter(getAllLists()!!, activity!!)
                                        } else null)
                                        getRvFollow()?.adapter = getAdapter()
                                    } else {
                                        getAdapter()?.notifyDataSetChanged()
                                    }
                                } else {
                                    if (page > 1) {
                                        page--
                                        refreshLayout?.setEnableLoadMore(false)
                                    }
                                }
                            } else {
                                if (page > 1) {
                                    page--
                                }
                            }
                        }

                        override fun onError(response: Response<String>?) {
                            super.onError(response)
                            if (refreshLayout != null) {
                                refreshLayout?.finishLoadMore()
                            }
                            if (refreshLayout != null) {
                                refreshLayout?.finishRefresh()
                            }
                            if (page > 1) {
                                page--
                            }
                        }
                    })
        }
    }

    /**
     * Accessors over the fragment's fields; the refresh listener and the total-ranking callback go
     * through these getters and setAdapter.
     */
    fun getAllLists(): MutableList<ContributeRank> {
        return allLists
    }

    /**
     * Replaces the list reference that later replies append to and that a refresh clears.
     */
    fun setAllLists(allLists: MutableList<ContributeRank>) {
        this.allLists = allLists
    }

    fun getRlNothing(): RelativeLayout? {
        return rlNothing
    }

    fun setRlNothing(rlNothing: RelativeLayout?) {
        this.rlNothing = rlNothing
    }

    fun getRvFollow(): RecyclerView? {
        return rvFollow
    }

    fun setRvFollow(rvFollow: RecyclerView?) {
        this.rvFollow = rvFollow
    }

    fun getAdapter(): ContributionAdapter? {
        return adapter
    }

    fun setAdapter(adapter: ContributionAdapter?) {
        this.adapter = adapter
    }
}

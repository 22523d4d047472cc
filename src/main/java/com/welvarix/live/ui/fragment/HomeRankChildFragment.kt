/*
 * One ranking list is fetched with OkGo and shown through ContributionAdapter, and each reply
 * replaces all rows. The field type picks the endpoint, and range is sent as the request's "type"
 * parameter. Both are kept in fields, so pull-to-refresh repeats the last choice. initData can be
 * called before the view exists; then it only records the values, and initView uses them when it
 * runs.
 */
package com.welvarix.live.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.model.entity.ContributeRank
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.ui.adapter.ContributionAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQUrlManager

/**
 * One ranking tab of HomeRankFragment: type "0" the rich list (users), "1" the star list
 * (anchors); the range is 0 day, 1 week, 2 month, 3 all. Starts on the day range.
 */
class HomeRankChildFragment(private var type: String = "0") : KQBaseMvpFragment<KQBasePresenter<*>>() {
    /**
     * The adapter shares this list, and rows appear only after notifyDataSetChanged.
     */
    private val ranks = ArrayList<ContributeRank>()
    private var range = "0"
    private var list: RecyclerView? = null
    private var rlNothing: View? = null

    override fun getLayoutId(): Int = R.layout.fragment_user_follow

    override fun initView(view: View) {
        list = view.findViewById(R.id.rv_follow)
        rlNothing = view.findViewById(R.id.rl_nothing)
        list?.layoutManager = LinearLayoutManager(context)
        list?.adapter = ContributionAdapter(ranks, requireContext())
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            // The spinner stops at once, before the request is sent, so it never waits for the
            // reply.
            it.finishRefresh()
            initData(type, range)
        }
        initData(type, range)
    }

    /** Loads the list of the given tab type and range, replacing the rows shown. */
    fun initData(type: String, range: String) {
        this.type = type
        this.range = range
        // Without a view there is nowhere to show rows. The values just saved are what initView
        // loads later.
        if (view == null) return
        val path = if (type == "1") "api/Rank/getAnchorRankList" else "api/Rank/getUserRankList"
        OkGo.post<String>(KQUrlManager.getBaseUrl() + path).tag(this)
            .params("platform", "2")
            .params("type", range)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // A reply that fails the check or has a rejected status returns without
                    // change, so the old rows stay. The view is checked again because it may be
                    // gone when the reply arrives.
                    val obj = KQHttpUtils.getInstance().check(response) ?: return
                    if (view == null || !KQHttpUtils.getInstance().swtichStatus(obj)) return
                    ranks.clear()
                    // A missing data array leaves the list empty, so the empty view is shown.
                    obj.getJSONArray("data")?.let { ranks.addAll(JSON.parseArray(it.toJSONString(), ContributeRank::class.java)) }
                    list?.adapter?.notifyDataSetChanged()
                    rlNothing?.visibility = if (ranks.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }
}

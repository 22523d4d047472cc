/*
 * Searches anchors by keyword and shows the matches page by page; a tap opens the anchor's page.
 * The keyword can arrive before the view exists through setKeyword, and initView then runs the
 * search. It can also arrive later through search, which restarts from page 1. loadData captures
 * the page and the keyword so each reply can be matched to the request that sent it. The page is
 * rolled back when a later page is empty or fails. Pull-to-refresh is off; only load-more is
 * wired.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.model.entity.KQAttentUser
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity
import com.welvarix.live.ui.adapter.SearchUserAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQUrlManager

/**
 * The "users" page of the search screen: anchors matching the keyword, paged; a tap opens the
 * anchor's page. The "type" argument goes with the request.
 */
class SearchUserFragment : KQBaseMvpFragment<KQBasePresenter<*>>() {
    private var keyword = ""
    private var page = 1
    private val users = ArrayList<KQAttentUser>()
    private var adapter: SearchUserAdapter? = null
    private var refreshLayout: RefreshLayout? = null
    private var rlNothing: RelativeLayout? = null

    companion object {
        /**
         * The type is stored as an argument and goes out unchanged with every search request.
         */
        fun newInstance(type: String): SearchUserFragment {
            val fragment = SearchUserFragment()
            fragment.arguments = Bundle().apply { putString("type", type) }
            return fragment
        }
    }

    /** Stores the keyword without searching. */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_follow

    override fun initView(view: View) {
        refreshLayout = view.findViewById(R.id.refreshLayout)
        rlNothing = view.findViewById(R.id.rl_nothing)
        val list = view.findViewById<RecyclerView>(R.id.rv_follow)
        list.layoutManager = LinearLayoutManager(context)
        adapter = SearchUserAdapter(users)
        adapter?.setOnItemClickListener { _, _, position ->
            val id = users[position].id
            startActivity(Intent(activity, KQAnchorCenterFollowActivity::class.java).putExtra("data", id).putExtra("id", id))
        }
        list.adapter = adapter
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }
        // Runs a keyword that setKeyword stored before the view existed.
        if (keyword.isNotEmpty()) search(keyword)
    }

    fun search(word: String) {
        keyword = word
        page = 1
        // Re-enables load-more, which an empty later page turns off.
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }

    private fun loadData() {
        // Without a keyword or a view, no request is sent.
        if (keyword.isEmpty() || view == null) return
        // Copies taken when the request is sent. The reply checks these, not the fields, because a
        // new search can change both before the reply comes back.
        val requestPage = page
        val requestKeyword = keyword
        OkGo.post<String>(KQUrlManager.getBaseUrl() + "api/Anchor/search").tag(this)
            .params("platform", "2")
            .params("type", arguments?.getString("type") ?: "")
            .params("keyword", requestKeyword)
            .params("page", requestPage)
            .params("size", 20)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    refreshLayout?.finishLoadMore()
                    // A reply for an older keyword is dropped so its rows don't mix into the new
                    // results. Example: the user searches "a", then "ab" before the reply comes;
                    // the "a" reply is ignored.
                    if (requestKeyword != keyword) return
                    val obj = KQHttpUtils.getInstance().check(response) ?: return
                    if (view == null || !KQHttpUtils.getInstance().swtichStatus(obj)) return
                    // A missing data array counts as an empty page.
                    val list = obj.getJSONArray("data")?.let { JSON.parseArray(it.toJSONString(), KQAttentUser::class.java) } ?: arrayListOf<KQAttentUser>()
                    if (requestPage == 1) users.clear()
                    // An empty later page undoes the page++ and stops load-more. An empty page 1
                    // just shows the empty view.
                    if (list.isEmpty() && requestPage > 1) {
                        page--
                        refreshLayout?.setEnableLoadMore(false)
                    }
                    users.addAll(list)
                    adapter?.notifyDataSetChanged()
                    rlNothing?.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onError(response: Response<String>?) {
                    refreshLayout?.finishLoadMore()
                    // Rolls back only for the current keyword and only past page 1, matching the
                    // success path.
                    if (requestKeyword == keyword && page > 1) page--
                }
            })
    }
}

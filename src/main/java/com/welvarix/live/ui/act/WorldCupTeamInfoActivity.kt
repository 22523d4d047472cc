/*
 * Shows one team's matches through WorldCupPresenter, 20 per page. The page counter is the state
 * shared between the refresh, load-more, result and error paths. Refresh resets it to 1, load-more
 * increments it before asking, and an empty later page or an error rolls it back, so the next
 * request asks for the same page again. Results for page 1 replace the list, and later pages are
 * appended. Tapping a match opens KQMatchInfoActivity, but only for a logged-in user.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.WorldCupContract
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.TeamStandingBean
import com.welvarix.live.model.entity.WorldCupMatchList
import com.welvarix.live.presenter.WorldCupPresenter
import com.welvarix.live.ui.adapter.WorldCupMatchAdapter
import com.welvarix.live.util.KQMyUserInstance
import java.io.Serializable

/**
 * A World Cup team ("TEAM_BEAN"): its name as the title and its matches, paged; a tap opens a
 * match for a logged-in user.
 */
class WorldCupTeamInfoActivity : KQBaseMvpActivity<WorldCupPresenter>(), WorldCupContract.View {
    private val matches = ArrayList<KQMatchList>()
    private var adapter: WorldCupMatchAdapter? = null
    private var refreshLayout: RefreshLayout? = null
    /**
     * Stays empty when the activity was started without a TeamBean, and the empty id is still sent
     * with every request.
     */
    private var teamId = ""
    /**
     * Counts from 1. It always names the page most recently requested, or the last page that
     * returned matches once a rollback has happened.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_score_world_cup

    override fun initView() {
        val team = intent.getSerializableExtra("TEAM_BEAN") as? TeamStandingBean.TeamBean
        teamId = team?.team_id ?: ""
        setTitle(team?.name_zh ?: "")
        // The presenter is created and attached here, before any request, because loadData calls
        // it through mPresenter.
        mPresenter = WorldCupPresenter()
        mPresenter?.attachView(this)
        refreshLayout = findViewById(R.id.refreshLayout)
        val list = findViewById<RecyclerView>(R.id.rv_score)
        list.layoutManager = LinearLayoutManager(this)
        adapter = WorldCupMatchAdapter(matches)
        adapter?.setOnItemClickListener { _, _, position ->
            if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) return@setOnItemClickListener
            val match = matches[position]
            // This sets the flag on the item held in the list, so it stays set on that item after
            // returning to this screen.
            match.isWorldCup = true
            startActivity(Intent(this, KQMatchInfoActivity::class.java)
                .putExtra("matchroomID", "matchroom_" + match.id).putExtra("KQMatchList", match as Serializable))
        }
        list.adapter = adapter
        refreshLayout?.setOnRefreshListener {
            page = 1
            it.setEnableLoadMore(true)
            loadData()
        }
        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }
    }

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        // Sends the current page and a page size of 20 together with teamId. The other arguments
        // are fixed values.
        mPresenter?.getWorldCupMatch(page, "", 20, "1", "0", "asc", teamId, "0", "0")
    }

    override fun getWorldCupMatch(bean: WorldCupMatchList?) {
        // Clearing happens only once the reply for page 1 arrives, so a failed refresh leaves the
        // old list on screen.
        if (page == 1) matches.clear()
        val more = bean?.list
        // For example, if page 3 returns nothing, page goes back to 2 and load-more turns off
        // until the next refresh. An empty first page does not turn load-more off.
        if (more.isNullOrEmpty() && page > 1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
        }
        more?.let { matches.addAll(it) }
        adapter?.notifyDataSetChanged()
        // Looked up on every result and null-safe, so a layout without rl_null simply shows no
        // empty view.
        findViewById<View>(R.id.rl_null)?.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun hideLoading() {
        // Stops whichever indicator is running, refresh or load-more.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun onError(throwable: Throwable?) {
        // Rolls back the counter so the next load-more asks for the failed page again. At page 1
        // there is nothing to roll back.
        if (page > 1) page--
    }
}

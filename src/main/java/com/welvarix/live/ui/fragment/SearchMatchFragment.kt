/*
 * Lists matches that fit a search keyword, one page at a time, through
 * KQHomePresenter.searchMatch. The results come back in setSearchMatch. page and allLists are
 * shared by the pull-to-refresh, load-more and search paths: each path sets page, calls loadData,
 * and the callback either replaces or extends allLists. The adapter is built on the first
 * non-empty result and wraps allLists itself, so later pages only need notifyDataSetChanged.
 * onError steps page back so that a failed load-more can be retried.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.SportMatchesList
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQMatchInfoActivity
import com.welvarix.live.ui.adapter.SearchMatchAdapter
import com.welvarix.live.util.KQSpacesItemDecoration
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.io.Serializable

class SearchMatchFragment : KQBaseMvpFragment<KQHomePresenter>() ,KQHomeContract.View {
    @BindView(R.id.rv_follow)
    @JvmField
    var rvFollow: RecyclerView? = null

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null

    private var keyword = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * The next page to request, starting at 1; load-more raises it before the request goes out.
     */
    var page = 1
    var allLists: MutableList<KQMatchList> = arrayListOf()

    var type = ""
    var matchAdapter: SearchMatchAdapter? = null
    override fun initView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // The empty placeholder shows until the first non-empty page arrives.
        rlNothing?.visibility = View.VISIBLE
        refreshLayout?.setOnLoadMoreListener {
            page++
            loadData()
        }
        refreshLayout?.setOnRefreshListener {
            page = 1
            allLists.clear()
            if (matchAdapter != null) {
                matchAdapter?.notifyDataSetChanged()
            }
            // Turns load-more back on, since an empty later page turns it off.
            it.setEnableLoadMore(true)
            loadData()
        }
        loadData()
    }

    private fun loadData(){
        // Always sends the current page and keyword, so callers set both before calling.
        mPresenter?.searchMatch(page,keyword,)
    }

    override fun setSearchMatch(bean: SportMatchesList) {

        val userAllLives =
            bean.matches

        // Page 1 replaces the list and ends the refresh animation; later pages append and end the
        // load-more animation.
        if (page == 1) {
            refreshLayout?.finishRefresh()
            allLists.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }

        // An empty first page shows the placeholder and leaves allLists cleared.
        if (userAllLives.isEmpty() && page == 1) {
            rlNothing?.visibility = View.VISIBLE
            return
        } else if (userAllLives.isEmpty() && page > 1) {
            // An empty later page means there are no more results: page goes back to the last page
            // that had data, and load-more is turned off.
            page--
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        rlNothing?.visibility = View.GONE
        allLists.addAll(userAllLives)

        // Built lazily so that an empty first search never attaches the adapter or adds the item
        // decoration; on later calls the decoration is not added again.
        if (matchAdapter == null) {
            val manager = LinearLayoutManager(activity)
            rvFollow?.layoutManager = manager
            rvFollow?.addItemDecoration(KQSpacesItemDecoration(DipPxUtils.dip2px(context, 10f)))
            matchAdapter = SearchMatchAdapter(allLists)
            matchAdapter?.setOnItemClickListener { adapter, view, position ->
                if (isFastClick()) return@setOnItemClickListener
                // The room ID is the match id with "matchroom_" in front, for example id 42 gives
                // "matchroom_42"; the result comes back under request code 17.
                startActivityForResult(
                    Intent(context, KQMatchInfoActivity::class.java)
                        .putExtra("matchroomID", "matchroom_" + allLists[position].id)
                        .putExtra("KQMatchList", allLists[position] as Serializable),
                    17
                )
            }
            rvFollow?.adapter = matchAdapter
        }
        else {
            // The adapter shares the allLists instance, so a refresh is enough to show the
            // appended items.
            matchAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Starts a new search from page 1 and clears the shown results before the request goes out.
     */
    fun search(word: String){
        this.keyword = word
        page = 1
        allLists.clear()
        if (matchAdapter != null && matchAdapter != null) {
            matchAdapter?.notifyDataSetChanged()
        }
        refreshLayout?.setEnableLoadMore(true)
        loadData()
    }

    override fun onError(throwable: Throwable) {
        // Undoes the increment made by load-more, so the same page is asked for again next time.
        if (page > 1) page--
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
    }

    override fun showMgs(msg: String) {
        // Messages with this text only stop the refresh and load-more indicators and show no
        // toast.
        if (msg.contains("参数")) {
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
            return
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_follow

    override fun showLoading() {

    }

    override fun hideLoading() {
    }
}

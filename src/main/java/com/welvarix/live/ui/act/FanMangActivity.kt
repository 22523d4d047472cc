/*
 * Shows a paged list of users fetched through HomePresenter.getFans, with pull-to-refresh and
 * load-more on a SmartRefresh layout. The shared page counter drives every request: refresh resets
 * it to 1, load-more increments it before asking, and setAttentUser or onError step it back when a
 * page comes back empty or fails. Each page arrives in setAttentUser and is merged into allLists.
 * The RecyclerView and adapter are built only when the first non-empty page arrives. initData
 * relies on mPresenter, which initView creates and attaches.
 */
package com.welvarix.live.ui.act

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.AttentUser
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.AttendUserAdatper
import com.welvarix.live.util.SpacesItemDecoration
import com.nasinet.nasinet.utils.DipPxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class FanMangActivity:BaseMvpActivity<HomePresenter>(),HomeContract.View{
    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null
    @JvmField
    @BindView(R.id.rv_follow)
    var rvFollow: RecyclerView? = null
    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null
    /**
     * Stays null until the first non-empty page, so null means the RecyclerView has not been set
     * up yet.
     */
    private var followAdapter:AttendUserAdatper? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_user_fan_mang
    }

    /**
     * One-based number of the page last requested; it is raised before a load-more request and
     * lowered again if that page is empty or fails.
     */
    var page = 1

    override fun initData() {
        mPresenter?.getFans(page)
    }

    override fun initView() {
        setTitle("粉丝管理")
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        // The empty-state view stays visible until a non-empty page arrives.
        rlNothing?.visibility=View.VISIBLE
        refreshLayout?.setOnLoadMoreListener {
            page++
            initData()
        }
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 1
                // Stale rows are dropped before the reload. Load-more is re-enabled because an
                // empty page earlier may have switched it off.
                allLists.clear()
                if (getFollowAdapter() != null) {
                    getFollowAdapter()?.notifyDataSetChanged()
                }
                refreshlayout.setEnableLoadMore(true)
                initData()
            }
        })
    }

   /**
    * Holds every row received since the last page-1 response; the adapter is built on this list.
    */
   var allLists:MutableList<AttentUser> = ArrayList()
    fun getFollowAdapter():AttendUserAdatper?
    {
        return followAdapter
    }

    fun setFollowAdapter(followAdapter: AttendUserAdatper?) {
        this.followAdapter =followAdapter
    }
    override fun setAttentUser(bean: ArrayList<AttentUser>) {
        // A page-1 response replaces the list rather than appending to it.
        if(page ==1)  {
            refreshLayout?.finishRefresh()
            allLists.clear()
        }
        else
        {
            refreshLayout?.finishLoadMore()
        }
        // For example, if page 3 comes back empty, page returns to 2 and load-more is disabled
        // until the next refresh.
        if(bean.size==0&&page==1)rlNothing?.visibility=View.VISIBLE
        else if(bean.size==0&&page>1) {
            page--
            refreshLayout?.setEnableLoadMore(false)
        }
        else
        {
            rlNothing?.visibility=View.GONE
            allLists.addAll(bean)
            // The layout manager, the 12dp spacing decoration and the adapter are set once; later
            // pages only notify, so the decoration is never stacked.
            if(followAdapter==null) {
                 var manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                 rvFollow?.layoutManager = manager
                 rvFollow?.addItemDecoration(SpacesItemDecoration(DipPxUtils.dip2px(context,12f)));
                followAdapter = AttendUserAdatper(allLists!!,context)
                rvFollow?.adapter = followAdapter
            }else{
                followAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onError(throwable: Throwable) {
        // A failed load-more leaves page pointing at the last good page, so the next attempt asks
        // for the same page again. Both finish calls stop whichever indicator is running.
        if(page>1) page--
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
    }

    override fun showMgs(msg: String) {
        // Messages containing this substring only stop the indicators and show no toast. The page
        // counter is not rolled back on this path.
        if(msg.contains("参数")){
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
            return
        }
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show()
    }


}

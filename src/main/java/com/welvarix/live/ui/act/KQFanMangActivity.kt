/*
 * Lists KQAttentUser entries fetched page by page through KQHomePresenter.getFans into a
 * RecyclerView with pull-to-refresh and load-more. initView attaches the presenter and wires the
 * refresh listeners, and each response arrives in setAttentUser, which appends to allLists and
 * builds the adapter once. All callbacks share the page counter: the listeners advance or reset
 * it, and empty or failed pages roll it back.
 */
package com.welvarix.live.ui.act

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.common.ekq.utils.DipPxUtils
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQAttentUser
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQAttendUserAdatper
import com.welvarix.live.util.KQSpacesItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout

/***
 * 我的粉丝管理页
 */
class KQFanMangActivity : KQBaseMvpActivity<KQHomePresenter>(),KQHomeContract.View {

    @BindView(R.id.rl_nothing)
    @JvmField
    var rlNothing: RelativeLayout? = null

    @BindView(R.id.refreshLayout)
    @JvmField
    var refreshLayout: RefreshLayout? = null

    @BindView(R.id.rv_follow)
    @JvmField
    var rvFollow: RecyclerView? = null

    /**
     * Created only on the first non-empty response and backed by allLists itself, so later changes
     * to that list need only notifyDataSetChanged.
     */
    var followAdapter: KQAttendUserAdatper? = null
    /**
     * 1-based page to request next; raised before a load-more request and lowered again when that
     * page comes back empty or fails.
     */
    var page = 1
    var allLists:MutableList<KQAttentUser> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_user_fan_mang
    }

    override fun initData() {
        mPresenter?.getFans(page)
    }

    override fun initView() {
        setTitle("粉丝管理")
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        // The empty view stays visible until setAttentUser receives a non-empty page.
        rlNothing?.visibility = View.VISIBLE

        refreshLayout?.setOnLoadMoreListener {
            page ++
            initData()
        }

        // Refresh goes back to page 1 and turns load-more on again, since an earlier empty page
        // may have switched it off.
        refreshLayout?.setOnRefreshListener {
            page = 1
            allLists.clear()
            followAdapter?.apply {
                followAdapter?.notifyDataSetChanged()
            }
            it.setEnableLoadMore(true)
            initData()
        }
    }

    override fun setAttentUser(bean: ArrayList<KQAttentUser>) {
        // The page value tells which spinner is running: 1 means the first load or a refresh,
        // anything larger means a load-more.
        if (page == 1) {
            refreshLayout?.finishRefresh()
            allLists.clear()
        } else {
            refreshLayout?.finishLoadMore()
        }

        if (bean.size == 0 && page == 1) {
            rlNothing?.visibility = View.VISIBLE
            return
        }

        // Past the end of the list: with page 4 returning nothing, page drops back to 3 and
        // load-more stays off until the next refresh.
        if(bean.size == 0 && page > 1) {
            page --
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        rlNothing?.visibility = View.GONE
        allLists.addAll(bean)
        if(followAdapter == null) {
            val layoutManager = LinearLayoutManager(context)
            rvFollow?.layoutManager = layoutManager
            rvFollow?.addItemDecoration(KQSpacesItemDecoration(DipPxUtils.dip2px(context,12f)))
            followAdapter = KQAttendUserAdatper(allLists,context)
            rvFollow?.adapter = followAdapter
        } else  {
            followAdapter?.apply {
                followAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * A failed first page leaves page at 1, while a failed later page is undone so that the next
     * load-more asks for it again.
     */
    override fun dealDataError(throwable: Throwable) {
        if (page > 1) {
            page --
        }
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.finishRefresh(true)
    }

    override fun showMgs(msg: String) {
        // Messages containing this text only stop the spinners; every other message is shown as a
        // toast.
        if (msg.contains("参数")) {
            refreshLayout?.finishLoadMore(true)
            refreshLayout?.finishRefresh(true)
        } else {
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show()
        }
    }

}

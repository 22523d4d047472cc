/*
 * Shows a paged list of room managers, with pull-to-refresh, load-more and a per-row cancel
 * action. Refresh and load-more change the shared page counter and then ask the presenter for that
 * page. The presenter reports back through setRoomManager or onError. Cancelling a row sends a
 * request through HttpUtils and, when it succeeds, reloads the list from page 1.
 */
package com.welvarix.live.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.RoomManager
import com.welvarix.live.model.entity.UserRegist
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.RoomManagerAdapter
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.util.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RoomManagerFragment: BaseMvpFragment<HomePresenter>(),HomeContract.View {
    override fun getLayoutId(): Int = R.layout.fragment_room_manager
    @JvmField
    @BindView(R.id.rl_mange)
    var rlMange: RecyclerView? = null
    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null
    private var roomManagerAdapter: RoomManagerAdapter ?= null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    var lists: ArrayList<RoomManager> = ArrayList()
    /**
     * One-based page number shared by the listeners, the result callback and onError; it is
     * changed before each request and rolled back when a later page comes back empty or fails.
     */
    var page = 1

    override fun initView(view: View) {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener(OnRefreshListener { _: RefreshLayout ->
            page = 1
            initData()
        })
        refreshLayout?.setOnLoadMoreListener(OnLoadMoreListener { _: RefreshLayout ->
            page++
            initData()
        })
        initData()
    }

    fun initData(){
        mPresenter?.getMgrList(page)
    }
    /**
     * Page 1 replaces the list and shows the empty view if nothing came back; later pages are
     * appended.
     */
    override fun setRoomManager(bean: ArrayList<RoomManager>) {
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
        if (page == 1){
            lists.clear()
            if (bean.size == 0){
                roomManagerAdapter?.notifyDataSetChanged()
                rlNothing?.visibility = View.VISIBLE
                return
            }
        }else if (page > 1 && bean.size == 0){
            page--
            return
        }
        rlNothing?.visibility = View.GONE
        lists.addAll(bean)
        // The adapter is built on the first non-empty result and holds the same lists instance, so
        // later results only need notifyDataSetChanged.
        if (roomManagerAdapter == null){
            val manager = LinearLayoutManager(context)
            rlMange?.layoutManager = manager
            roomManagerAdapter = context?.let { RoomManagerAdapter(lists, it) }
            rlMange?.adapter = roomManagerAdapter
            roomManagerAdapter?.setCancelListener(object : RoomManagerAdapter.CancelListener{
                override fun Cancel(userregist: UserRegist?) {
                    HttpUtils.getInstance().setRoomMgr(userregist?.id,"0",object : StringCallback(){
                        override fun onSuccess(response: Response<String>) {
                            val jsonObject: JSONObject = JSON.parseObject(response.body())
                            // Only a status of "0" in the response body clears the list and
                            // reloads page 1; any other status does nothing.
                            if (TextUtils.equals(jsonObject.getString("status"),"0")){
                                ToastUtils.showT("解除房管")
                                page = 1
                                lists.clear()
                                roomManagerAdapter?.notifyDataSetChanged()
                                initData()
                            }
                        }
                    })
                }
            })
        }else{
            roomManagerAdapter?.notifyDataSetChanged()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Stops both indicators so neither keeps spinning, and undoes a load-more increment so the
     * failed page can be retried.
     */
    override fun onError(throwable: Throwable) {
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
        if (page > 1) page--
        ToastUtils.showT(throwable.toString())
    }

}

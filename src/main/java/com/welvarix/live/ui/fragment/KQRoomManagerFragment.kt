/*
 * Shows a paged list of room managers, letting each be removed. Refresh and load-more set the page
 * number and ask the presenter for that page. Results arrive in setRoomManager, which either
 * replaces or appends to lists. The adapter is built on the first non-empty result and reads lists
 * directly. A cancel from the adapter sends setRoomMgr with "0" and, on success, reloads from page
 * 1.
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
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQRoomManager
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQRoomManagerAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class KQRoomManagerFragment : KQBaseMvpFragment<KQHomePresenter>() ,KQHomeContract.View {

    @JvmField
    @BindView(R.id.rl_mange)
    var rlMange: RecyclerView? = null

    @JvmField
    @BindView(R.id.rl_nothing)
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: SmartRefreshLayout? = null

    var roomManagerAdapter: KQRoomManagerAdapter?=null

    /**
     * Adapter's backing list, changed in place, so every change must be followed by
     * notifyDataSetChanged.
     */
    var lists: ArrayList<KQRoomManager> = ArrayList()

    /**
     * One-based page number sent to getMgrList; setRoomManager reads it to choose between
     * replacing and appending.
     */
    var page = 1

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_room_manager
    }


    override fun initKqView(view: View) {
        // The presenter must be attached before initData, since the null-safe call would silently
        // skip the request.
        mPresenter=KQHomePresenter()
        mPresenter?.attachView(this)
        refreshLayout?.setOnRefreshListener{
            page=1
            initData()
        }

        refreshLayout?.setOnLoadMoreListener{
            // Incremented before the request, e.g. from 2 to 3; setRoomManager steps it back if
            // page 3 comes back empty.
            page++
            initData()
        }

        initData()
    }

    private fun initData() {
        mPresenter?.getMgrList(page)
    }


    override fun popKqLoading() {
    }

    override fun dealDataError(throwable: Throwable) {
        throwable.toString()
        // Passing false ends whichever indicator is running and marks it as failed.
        refreshLayout?.finishLoadMore(false)
        refreshLayout?.finishRefresh(false)
    }

    override fun finishKqLoading() {
    }

    override fun setRoomManager(bean: ArrayList<KQRoomManager>) {
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
        // Page 1 replaces the list; any later page is appended.
        if (page==1) {
            lists.clear()
            if (bean.size == 0) {
                rlNothing?.visibility = View.VISIBLE
                // The empty view is shown and the adapter is notified that lists was just cleared.
                roomManagerAdapter?.notifyDataSetChanged()
                return
            }
        }else if (page>1){
            // No more data: undo the page increment from load-more
            if (bean.size == 0) {
                page--
                return
            }
        }
        rlNothing?.visibility = View.GONE
        lists.addAll(bean)
        // Built only once; if context is null, the adapter stays null and creation is retried on
        // the next result.
        if (roomManagerAdapter==null){
            val manager = LinearLayoutManager(context)
            rlMange?.layoutManager=manager
            roomManagerAdapter= context?.let { KQRoomManagerAdapter(lists,it) }
            rlMange?.adapter=roomManagerAdapter
            roomManagerAdapter?.setCancelListener(object : KQRoomManagerAdapter.CancelListener{
                override fun Cancel(userRegist: KQUserRegist?) {
                    // Sends the user id with "0"; success is judged by the JSON body's status
                    // being "0".
                    KQHttpUtils.getInstance().setRoomMgr(userRegist?.getId(), "0",
                        object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                val jsonObject: JSONObject =
                                    JSON.parseObject(response.body())
                                if (TextUtils.equals(jsonObject.getString("status"),
                                        "0")) {
                                    KQToastUtils.showKqTmsg("解除房管")
                                    // Reloads from the first page so the list matches the server
                                    // after the removal.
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
}

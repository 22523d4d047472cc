/*
 * Lists the users muted in one room and lets a manager lift a mute, loading page by page through
 * KQHomePresenter. initKqView attaches the presenter, wires the adapter's cancel callback,
 * pull-to-refresh and load-more, then asks for page 1. The presenter answers through setNotalk or
 * dealDataError. The page field is shared by all of them: it is raised before a load-more request
 * and rolled back when that page comes back empty or fails, so the next load-more asks for the
 * same page again.
 */
package com.welvarix.live.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQRoomNoTalkAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQToastUtils

/**
 * The muted users of the room whose anchor id comes in the "anchorid" argument, page by page; a
 * manager can lift a mute. It shares the room manager list's layout.
 */
class KQRoomNoTalkFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View {
    @JvmField
    var rlMange: RecyclerView? = null

    @JvmField
    var rlNothing: RelativeLayout? = null

    @JvmField
    var refreshLayout: SmartRefreshLayout? = null

    private val users = ArrayList<KQUserRegist>()
    private var adapter: KQRoomNoTalkAdapter? = null
    private var page = 1
    /**
     * Read from the arguments on every use, so a missing argument gives an empty id rather than a
     * crash.
     */
    private val anchorid: String
        get() = arguments?.getString("anchorid") ?: ""

    override fun setMyLayoutId(): Int = R.layout.fragment_room_manager

    override fun initKqView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        rlMange?.layoutManager = LinearLayoutManager(context)
        adapter = KQRoomNoTalkAdapter(users, view.context)
        adapter?.cancelListener = object : KQRoomNoTalkAdapter.CancelListener {
            override fun Cancel(userRegist: KQUserRegist) {
                // Sends the room's anchor id, the user's id and "0". A reply whose status is "0"
                // restarts the list from page 1, so the unmuted user drops out of it.
                KQHttpUtils.getInstance().banUser(anchorid, userRegist.id, "0", object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        val json = JSON.parseObject(response.body())
                        // TextUtils.equals accepts a null status, so a reply without one falls to
                        // the else branch and toasts its msg.
                        if (TextUtils.equals(json?.getString("status"), "0")) {
                            KQToastUtils.showKqTmsg("已解除禁言")
                            page = 1
                            load()
                        } else {
                            KQToastUtils.showKqTmsg(json?.getString("msg"))
                        }
                    }
                })
            }
        }
        rlMange?.adapter = adapter
        refreshLayout?.setOnRefreshListener {
            page = 1
            load()
        }
        refreshLayout?.setOnLoadMoreListener {
            page++
            load()
        }
        load()
    }

    private fun load() {
        mPresenter?.getBannedUserList(anchorid, page.toString())
    }

    override fun setNotalk(kqUserRegists: ArrayList<KQUserRegist>?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Page 1 replaces the list. A later empty page undoes the page++ so the next load-more
        // repeats it. Example: pages 1 and 2 are loaded, load-more sets page to 3, and an empty
        // reply sets it back to 2.
        if (page == 1) {
            users.clear()
        } else if (kqUserRegists.isNullOrEmpty()) {
            page--
        }
        kqUserRegists?.let { users.addAll(it) }
        adapter?.notifyDataSetChanged()
        // The empty view depends on the whole list, not on this page, so an empty later page keeps
        // the rows already shown.
        rlNothing?.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun popKqLoading() {}

    override fun finishKqLoading() {}

    override fun dealDataError(throwable: Throwable) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Only pages past the first roll back. A failed page 1 leaves page at 1 and keeps the rows
        // already shown.
        if (page > 1) {
            page--
        }
    }
}

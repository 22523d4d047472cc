/*
 * Lists paged notification messages on an interaction-message screen and marks one IM group
 * conversation as read when it opens. onCreate wires the views, the pull-to-refresh and load-more
 * handlers and the adapter, then requests page one through KQHomePresenter. Results come back
 * through getNotifyMsg and failures through dealDataError. currentPage and allLists are the shared
 * state: refresh resets the page to 1 and load-more increments it. The adapter renders allLists
 * directly, so every change to that list must be followed by a notify call.
 */
package com.welvarix.live.ui.act

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQNotifyMsg
import com.welvarix.live.model.entity.KQNotifyPageInfo
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.adapter.KQNotifyMessageAdapter
import com.welvarix.live.util.KQVerticalDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class KQNotifyMessageActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {


    /**
     * Page number sent with each request; starts at 1 and is rolled back by dealDataError when a
     * later page fails.
     */
    var currentPage = 1

    var systemMessageAdapter: KQNotifyMessageAdapter? = null
    /**
     * Backing list owned by the activity and handed to the adapter by reference, so it is changed
     * in place rather than replaced.
     */
    var allLists: MutableList<KQNotifyMsg> = mutableListOf<KQNotifyMsg>()
    var cvSystemMessage: RecyclerView? = null

    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_notify_message
    }

    override fun initData() {
    }

    override fun initView() {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("互动消息")
        cvSystemMessage = findViewById(R.id.cv_system_message)
        rlNothing = findViewById(R.id.rl_nothing)
        // Sends the read-marking request before the list is set up; its result never touches the
        // list views.
        cleanHistoryMessage()

        refreshLayout?.setOnLoadMoreListener {
            // The increment happens before the request so the presenter fetches the next page;
            // dealDataError undoes it on failure.
            currentPage++
            loadData()
        }
        refreshLayout?.setOnRefreshListener {
            currentPage = 1
            loadData()
        }
        val layoutManager = LinearLayoutManager(this)
        cvSystemMessage?.layoutManager = layoutManager
        cvSystemMessage?.addItemDecoration(KQVerticalDecoration(this, R.drawable.bg_decoration_05))
        systemMessageAdapter = KQNotifyMessageAdapter(allLists)
        // Position indexes allLists directly, which holds because the adapter was built over that
        // same list.
        systemMessageAdapter!!.setOnItemClickListener { adapter, view, position ->
            KQMessageDetailActivity.startNotifyMsg(context, allLists.get(position))
        }
        cvSystemMessage?.adapter = systemMessageAdapter
        loadData()
    }

    private fun loadData() {
        mPresenter?.getNotifyMsg(currentPage)
    }

    override fun getNotifyMsg(bean: KQBaseResponse<KQNotifyPageInfo<KQNotifyMsg>>) {
        refreshLayout?.finishRefresh(true)
        refreshLayout?.finishLoadMore(true)
        // Page 1 replaces the content and later pages append; a refresh after three loaded pages
        // clears the old rows first.
        if (currentPage == 1) {
            allLists.clear()
        }

        allLists.addAll(bean.data.notifies)
        systemMessageAdapter?.notifyDataSetChanged()

        // A page shorter than 10 items is treated as the last one: a page of 7 turns load-more
        // off, and a full page of 10 keeps it on.
        if (bean.data.notifies.size < 10) {
            refreshLayout?.setEnableLoadMore(false)
        } else {
            refreshLayout?.setEnableLoadMore(true)
        }
        // The empty placeholder appears only when the first page came back with no items.
        if (currentPage == 1 && allLists.size == 0) {
            rlNothing?.visibility = View.VISIBLE
        } else {
            rlNothing?.visibility = View.GONE
        }

    }

    override fun dealDataError(throwable: Throwable) {
        // Rolling back keeps the next load-more on the same page number; on page 1 nothing
        // changes.
        if (currentPage > 1) {
            currentPage--
        }
        refreshLayout?.finishRefresh(true)
        refreshLayout?.finishLoadMore(true)
    }


    /**
     * 将管理员会话的消息标记为已读
     */
    private fun cleanHistoryMessage() {
        // Fetches every conversation in one call (offset 0, count Int.MAX_VALUE), so the "admin"
        // group is found without paging.
        V2TIMManager.getConversationManager().getConversationList(
            0,
            Int.MAX_VALUE,
            object : V2TIMValueCallback<V2TIMConversationResult?> {
                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                    val lists =
                        v2TIMConversationResult?.conversationList ?: ArrayList<V2TIMConversation>()
                    for (i in 0 until lists.size) {
                        val mV2TIMConversation: V2TIMConversation? = lists.get(i)
                        if (null != mV2TIMConversation && TextUtils.equals(
                                mV2TIMConversation.groupID,
                                "admin"
                            )
                        ) {
                            //组消息
                            V2TIMManager.getMessageManager()
                                .markGroupMessageAsRead(mV2TIMConversation.groupID, null)
                            // Stops after the first match, since only that one group is marked.
                            break
                        }
                    }
                }

                // Failures are ignored; the notification list loads regardless.
                override fun onError(code: Int, desc: String?) {

                }

            })
    }
}

/*
 * Lists interaction notifications page by page. loadData asks HomePresenter for currentPage, and
 * the getNotifyMsg callback merges that page into allLists, which backs the adapter.
 * Pull-to-refresh resets to page 1, load-more increments the page before asking, and onError
 * undoes that increment. On create, the screen also marks the "admin" group conversation read
 * through the IM SDK's conversation manager.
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
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.model.entity.BaseResponse
import com.welvarix.live.model.entity.NotifyMsg
import com.welvarix.live.model.entity.NotifyPageInfo
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.adapter.NotifyMessageAdapter
import com.welvarix.live.util.VerticalDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 互动消息界面
 */
class NotifyMessageActivity : BaseMvpActivity<HomePresenter>(),HomeContract.View {
    var cvSystemMessage: RecyclerView? = null
    var systemMessageAdapter: NotifyMessageAdapter? = null
    var rlNothing: RelativeLayout? = null

    @JvmField
    @BindView(R.id.refreshLayout)
    var refreshLayout: RefreshLayout? = null
    /**
     * Shared with systemMessageAdapter and cleared only when page 1 arrives.
     */
    var allLists = mutableListOf<NotifyMsg>()

    /**
     * One-based page number. It changes before the request is sent, so the callback reads the page
     * that was asked for.
     */
    var currentPage = 1


    override fun initView() {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notify_message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("互动消息")

        // These two views are found by id here rather than bound.
        cvSystemMessage = findViewById<RecyclerView>(R.id.cv_system_message)
        rlNothing = findViewById<RelativeLayout>(R.id.rl_nothing)
        cleanHistoryMessage()

        refreshLayout?.setOnLoadMoreListener {
            currentPage++
            loadData()
        }

        refreshLayout?.setOnRefreshListener {
            currentPage=1
            loadData()
        }
        val layoutManager=LinearLayoutManager(this)
        cvSystemMessage?.layoutManager = layoutManager
        cvSystemMessage?.addItemDecoration(VerticalDecoration(this, R.drawable.bg_decoration_05))
        systemMessageAdapter = NotifyMessageAdapter(allLists)
        // A tap passes the tapped NotifyMsg from allLists to MessageDetailActivity.startNotifyMsg.
        systemMessageAdapter?.setOnItemClickListener { adapter, view, position ->
            MessageDetailActivity.startNotifyMsg(context,allLists[position])
        }
        cvSystemMessage?.adapter = systemMessageAdapter

        loadData()
    }

    private fun loadData() {
        mPresenter?.getNotifyMsg(currentPage)
    }

    override fun getNotifyMsg(bean: BaseResponse<NotifyPageInfo<NotifyMsg>>) {
        // Both spinners stop, whichever gesture started the request.
        refreshLayout?.finishRefresh(true)
        refreshLayout?.finishLoadMore(true)
        if(currentPage==1){
            allLists.clear()
        }
        allLists.addAll(bean.data.notifies)
        systemMessageAdapter?.notifyDataSetChanged()
        // A page shorter than 10 items is taken as the last. A page 2 with 7 items is appended and
        // load-more turns off, while a full page of 10 keeps it on.
        if(bean.data.notifies.size<10){
            refreshLayout?.setEnableLoadMore(false)
        }else{
            refreshLayout?.setEnableLoadMore(true)
        }

        // The empty view shows only when page 1 comes back empty. An empty later page leaves the
        // list as it was and hides the view.
        if(currentPage==1 && allLists.size==0){
            rlNothing?.visibility= View.VISIBLE
        }else{
            rlNothing?.visibility= View.GONE
        }
    }

    override fun onError(throwable: Throwable) {
        // Load-more moves page 2 to 3; if that request fails, the page goes back to 2, so the next
        // load-more asks for 3 again. Page 1 is never lowered.
        if (currentPage > 1) {
            currentPage--
        }
        refreshLayout?.finishRefresh(true)
        refreshLayout?.finishLoadMore(true)
    }


    private fun cleanHistoryMessage() {
        // 将 admin 群会话的消息标记为已读
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object: V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                val v2TIMConversationList: List<V2TIMConversation>
                if (v2TIMConversationResult != null) {
                    v2TIMConversationList = v2TIMConversationResult.getConversationList() ?: ArrayList<V2TIMConversation>()
                } else {
                    v2TIMConversationList = ArrayList<V2TIMConversation>()
                }

                for (i in v2TIMConversationList.indices) {
                    val v2TIMConversation = v2TIMConversationList[i]
                    if (v2TIMConversation != null) {
                        // Only the first conversation whose groupID equals "admin" is marked read,
                        // and the loop stops there. The null callback means the outcome is not
                        // observed.
                        if (TextUtils.equals(v2TIMConversation.groupID, "admin")) {
                            V2TIMManager.getMessageManager().markGroupMessageAsRead(v2TIMConversation.groupID, null)
                            break
                        }
                    }
                }
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

}

/*
 * Shows the message centre's two rows, system and broadcast, each with the time of its last
 * message and a red dot for unread messages. On start it reads the IM conversation list once and
 * keeps it in conversationList. It picks out the conversations whose userID matches a fixed id or
 * the id in the user config. Marking as read walks that stored list and asks the IM message
 * manager to clear the matching conversations. A dot hides only after the SDK reports success.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQSuperPlayerContrat
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

import java.util.ArrayList

/**
 * 消息列表
 */
class KQAllMessageActivity : KQBaseMvpActivity<KQSuperPlayerPresenter>(), KQSuperPlayerContrat.View  {
    /**
     * 会话列表
     */
    var conversationList: MutableList<V2TIMConversation> = ArrayList()
    @BindView(R.id.tv_system_time)
    lateinit var tvSystemTime: TextView //时间

    @BindView(R.id.tv_active_time)
    lateinit var tvActiveTime: TextView //时间

    @BindView(R.id.iv_system_dot)
    lateinit var ivSystemDot: ImageView  //系统红点
    @BindView(R.id.iv_active_dot)
    lateinit var ivActivemDot: ImageView  //活动红点

    /**
     * 系统消息未读数
     */
    private var systemMsgUnreadCount = 0

    /**
     * 广播消息未读数
     */
    private var broadcastMsgUnreadCount = 0

    override fun onError(throwable: Throwable) {
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_all_message
    }

    override fun initView() {
        setTitle("消息")
        hideOther(false)
        setOther("全部已读")
        // The title-bar action runs markSystemRead, which touches only the system conversations.
        tv_other.setOnClickListener {
            markSystemRead()
        }
        // Reads the first page, from sequence 0, with at most 100 conversations. A system or
        // broadcast conversation beyond that page is never seen, so its count stays 0.
        V2TIMManager.getConversationManager().getConversationList(0, 100, object : V2TIMValueCallback<V2TIMConversationResult?> {
            override fun onError(code: Int, desc: String) {
                KQToastUtils.showT("$code$desc")
            }

            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                // A null result returns before the dots are set, so both keep the visibility the
                // layout gives them.
                val resultList = v2TIMConversationResult?.conversationList ?: return
                conversationList.addAll(resultList)
                for (i in conversationList.indices) {
                    val conversation = conversationList[i]
                    Log.d("msgdbg", GsonUtils.toJson(conversation))
                    // With no user config, the safe-call chain gives null, so only the literal
                    // admin and broadcast ids can match.
                    if (TextUtils.equals(conversation.userID, "admin")
                            || TextUtils.equals(conversation.userID, KQMyUserInstance.getInstance()?.getUserConfig()?.config?.txim_admin)) {
                        // When more than one conversation matches, the one later in the list sets
                        // the final count and time.
                        systemMsgUnreadCount = conversation.unreadCount
                        if (conversation.lastMessage != null)
                            // The lastMessage timestamp is multiplied by 1000 before formatting. A
                            // conversation with no last message keeps the layout's time text.
                            tvSystemTime?.text = KQDateUtil.allTimeToString2(conversation.lastMessage.timestamp * 1000)
                    } else if (TextUtils.equals(conversation.userID, "broadcast")
                            || TextUtils.equals(conversation.userID, KQMyUserInstance.getInstance()?.getUserConfig()?.config?.txim_broadcast)) {
                        broadcastMsgUnreadCount = conversation.unreadCount
                        if (conversation.lastMessage != null)
                            tvActiveTime?.text = KQDateUtil.allTimeToString2(conversation.lastMessage.timestamp * 1000)
                    }
                }
                ivSystemDot?.visibility = if (systemMsgUnreadCount > 0) View.VISIBLE else View.GONE
                ivActivemDot?.visibility = if (broadcastMsgUnreadCount > 0) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     *  系统消息 全部已读
     */
    private fun markSystemRead(){
        var index  = 0
        while (index < conversationList.size){
            val conversation=conversationList[index]
            // Conversations with no unread messages are skipped, so no read request is sent for
            // them.
            if (conversation.unreadCount==0){  //  未读数 为0 不处理
                index++
                continue
            }
            if (TextUtils.equals(conversation.userID, "admin")
                    || TextUtils.equals(conversation.userID, KQMyUserInstance.getInstance()?.getUserConfig()?.config?.txim_admin)) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(
                        conversation.userID, object : V2TIMCallback {
                    override fun onSuccess() {
                        LogUtils.d("onSuccess")
                        // The stored conversation's unreadCount is not changed, so a later call
                        // sends the request again for the same conversation.
                        systemMsgUnreadCount=0
                        ivSystemDot?.visibility =  View.GONE
                    }

                    override fun onError(i: Int, s: String) {
                        LogUtils.e("onError=$i,$s")
                    }
                })

            }
            index++
        }
    }
    /**
     *  广播消息 全部已读
     */
    private fun markBroadcastRead(){
        var index  = 0
        while (index < conversationList.size){
            val conversation= conversationList[index]
            if (conversation.unreadCount==0){  //  未读数 为0 不处理
                index++
                continue
            }
            if (TextUtils.equals(conversation.userID, "broadcast")
                    || TextUtils.equals(conversation.userID, KQMyUserInstance.getInstance()?.getUserConfig()?.config?.txim_broadcast)) {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(
                        conversation.userID, object : V2TIMCallback {
                    override fun onSuccess() {
                        LogUtils.d("onSuccess")
                        broadcastMsgUnreadCount=0
                        ivActivemDot?.visibility =  View.GONE
                    }

                    override fun onError(i: Int, s: String) {
                        LogUtils.e("onError=$i,$s")
                    }
                })

            }
            index++
        }
    }
    override fun initData() {

    }

    /**
     * Each row opens its message screen first and then marks that row's conversations as read. The
     * dot hides only when the SDK's success callback runs.
     */
    @OnClick(R.id.lin_system_msg, R.id.lin_active_msg)
    fun onClick(view: View) {
        when (view.id) {
            R.id.lin_system_msg -> {
                startActivity(Intent(this, SystemMessageActivity::class.java))
                markSystemRead()
            }
            R.id.lin_active_msg -> {
                startActivity(Intent(this, KQNotifyMessageActivity::class.java))
                markBroadcastRead()
            }
            else -> {

            }
        }
    }


}

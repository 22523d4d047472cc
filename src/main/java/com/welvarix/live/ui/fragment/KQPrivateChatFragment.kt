/*
 * Shows one of three private-chat screens, chosen by the "type" argument: an IM conversation list,
 * a card for the live room's operator that opens an embedded chat with them, or an empty view.
 * onCreate reads the arguments, and initView then sets up the views and the IM listeners from
 * those values. The conversation list is rebuilt from a full SDK fetch each time a message
 * arrives. Images sent from the chat first get temporary COS keys, and then the host activity
 * uploads them. All three IM listeners are stored in fields so that onDestroyView can unregister
 * them.
 */
package com.welvarix.live.ui.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.base.KQBaseView
import com.welvarix.live.base.OthrBase2Activity
import com.welvarix.live.model.entity.KQAddFriendSuccessEvent
import com.welvarix.live.model.entity.KQLiveChatResponse
import com.welvarix.live.model.entity.KQQCloudData
import com.welvarix.live.model.entity.KQUpdateUnReadMsgEvent
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.ui.act.KQChatActivity
import com.welvarix.live.ui.act.KQLoginActivity
import com.welvarix.live.ui.adapter.KQConversationItemAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.nasinet.nasinet.utils.AppManager
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * Plays the part of the view in the base MVP pair. Its loading and error callbacks are empty
 * overrides, so the showLoading and hideLoading calls below have no visible effect in this class.
 */
class KQPrivateChatFragment : KQBaseMvpFragment<KQBasePresenter<*>?>(), KQBaseView {

    /**
     * ButterKnife fills these views from the fragment layout. Each is nullable and used only
     * through safe calls, so a view that is not bound is skipped rather than crashing.
     */
    @JvmField
    @BindView(R.id.rv_conversation)
    var rvConversation: RecyclerView? = null

    @JvmField
    @BindView(R.id.chat_layout)
    var chatLayout: ChatLayout? = null

    @JvmField
    @BindView(R.id.v_add_friends)
    var vAddFriends: View? = null

    @JvmField
    @BindView(R.id.v_empty)
    var vEmpty: View? = null

    @JvmField
    @BindView(R.id.tv_back_to_conversation)
    var tvBackToConversation: TextView? = null

    @JvmField
    @BindView(R.id.iv_avatar)
    var ivAvatar: CircleImageView? = null

    @JvmField
    @BindView(R.id.tv_content)
    var tvMsgContent: TextView? = null
    /**
     * Passed to the chat layout's setLiveid in initView.
     */
    private var liveId: String? = null
    /**
     * Picks the screen in initView. After the first successful send from the "chatroom" screen it
     * is switched to "converstaion_list".
     */
    private var type: String? = null
    /**
     * Source of the operator's id, nickname, avatar and announcement.
     */
    private var liveChatResponse: KQLiveChatResponse? = null
    /**
     * Replaced in initView, in initRecyclerView and again by every successful fetch. The last of
     * these stores the SDK's own list.
     */
    private var v2TIMConversations: MutableList<V2TIMConversation>? = null
    private var chatListAdapter: KQConversationItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key leaves the field null. A null type falls through to the empty-view branch
        // in initView.
        if (arguments?.containsKey("type") == true) {
            type = arguments?.getString("type")
        }
        if (arguments?.containsKey("liveId") == true) {
            liveId = arguments?.getString("liveId")
        }
        if (arguments?.containsKey("liveChatResponse") == true) {
            // The cast fails with a ClassCastException if a Serializable of another type is stored
            // under this key.
            liveChatResponse =
                arguments?.getSerializable("liveChatResponse") as KQLiveChatResponse?
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_private_chat
    }

    override fun initView(view: View) {
        // Returns before any listener is registered, so onDestroyView then finds nothing to
        // remove.
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        chatLayout?.setLiveid(liveId)
        //软键盘高度监听
        SoftKeyBoardUtil.SoftKeyboardStateHelper(
            chatLayout,
            object : SoftKeyBoardUtil.SoftKeyboardStateListener {
                // The input area grows to the keyboard height plus 41 dp. For example, an
                // 800-pixel keyboard gives 800 plus 41 dp converted by FaceManager.dip2px.
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    val layoutParams = chatLayout?.inputLayout?.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = SoftKeyBoardUtil.getSoftKeyBoardHeight() +
                                FaceManager.dip2px(activity, 41f)
                    }
                    // The params are assigned back to the view because changing their height field
                    // alone does not make the view lay itself out again.
                    chatLayout?.inputLayout?.layoutParams = layoutParams
                }

                // WRAP_CONTENT lets the input area shrink back to its own content.
                override fun onSoftKeyboardClosed() {
                    val layoutParams = chatLayout?.inputLayout?.layoutParams
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    chatLayout?.inputLayout?.layoutParams = layoutParams
                }
            })
        // The custom emoji list is applied only when the user config has one that is not empty.
        // Otherwise the input layout keeps its default set.
        if (KQMyUserInstance.getInstance()?.userConfig?.emoji != null
            && KQMyUserInstance.getInstance()?.userConfig?.emoji?.size != 0
        ) {
            chatLayout
                ?.inputLayout?.setResList(KQMyUserInstance.getInstance()?.userConfig?.emoji)
        }
//发送图片
        chatLayout?.setOnSendImgListener(object : AbsChatLayout.onSendImgListener {
            // The message and listener are kept in the public fields and also captured by the
            // callbacks below, which use the captured values.
            override fun onSendImg(
                messageInfo: MessageInfo,
                uploadListener: AbsChatLayout.UploadListener
            ) {
                this@KQPrivateChatFragment.messageInfo = messageInfo
                this@KQPrivateChatFragment.uploadListener = uploadListener
                showLoading()
                KQHttpUtils.getInstance().getTempKeysForCos(null, object : StringCallback() {

                    override fun onSuccess(response: Response<String>) {
                        val `object` = KQHttpUtils.getInstance().check(response)
                        // The image is uploaded only when the temporary COS keys request reports
                        // success and carries a data object; otherwise the loading is taken down.
                        if (KQHttpUtils.getInstance().swtichStatus(`object`)) {
                            // A response without a data object falls through to hideLoading.
                            val data = `object`.getJSONObject("data")
                            data?.let {
                                val qCloudData =
                                    JSON.toJavaObject(it, KQQCloudData::class.java) as KQQCloudData
                                // The upload runs only when the host is a KQBaseMvpActivity. The
                                // return below exits onSuccess in either case, so hideLoading is
                                // skipped on this path.
                                if (activity is KQBaseMvpActivity<*>) {
                                    // Each upload reports its URL against its own image's message.
                                    (activity as KQBaseMvpActivity<*>).setOnUploadFinshListener(object : OthrBase2Activity.OnUploadFinshListener {
                                        override fun onFinish(url: String) {
                                            // Passes the hosted URL and the original message back
                                            // to the chat layout, which finishes sending the
                                            // image.
                                            uploadListener.uploadSuccess(url, messageInfo)
                                        }
                                    })
                                    (activity as KQBaseMvpActivity<*>)
                                        .upLoadImage(qCloudData, messageInfo.dataPath)
                                }
                                return
                            }
                        }
                        hideLoading()
                    }

                    override fun onError(response: Response<String>) {
                        hideLoading()
                    }
                }, null, 0, 0)
            }
        })


        // "converstaion_list" shows the list, and "chatroom" shows the operator card. Any other
        // value, null included, hides everything except the empty view.
        when (type) {
            "converstaion_list" -> {
                showUiConversation()
            }
            "chatroom" -> {
                showUiNoConversation()
            }
            else -> {
                rvConversation?.visibility = View.GONE
                vAddFriends?.visibility = View.GONE
                tvBackToConversation?.visibility = View.GONE
                chatLayout?.visibility = View.GONE
                vEmpty?.visibility = View.VISIBLE
            }
        }
        // This list is discarded at once, because initRecyclerView assigns a fresh one of its own
        // to the adapter.
        v2TIMConversations = ArrayList()
        initRecyclerView()

        V2TIMManager.getConversationManager()
            .addConversationListener(object : V2TIMConversationListener() {

                // Drops held entries that the list considers equal to incoming ones, then appends
                // the incoming list, so a conversation is not held twice. Only the field changes
                // here: the adapter shows new data only after fetchConversationData.
                override fun onNewConversation(conversationList: List<V2TIMConversation>?) {
                    super.onNewConversation(conversationList)
                    if (conversationList == null) {
                        return
                    }
                    if (v2TIMConversations == null) {
                        v2TIMConversations = ArrayList()
                    }
                    v2TIMConversations?.removeAll(conversationList)
                    v2TIMConversations?.addAll(conversationList)
                }
            }.also { conversationListener = it })

        // Any C2C or group message, whether text or custom, triggers a fresh fetch of the whole
        // conversation list. The message content itself is not used.
        V2TIMManager.getInstance().addSimpleMsgListener(object : V2TIMSimpleMsgListener() {
            override fun onRecvC2CTextMessage(
                msgID: String?,
                sender: V2TIMUserInfo?,
                text: String?
            ) {
                super.onRecvC2CTextMessage(msgID, sender, text)
                fetchConversationData()
            }

            override fun onRecvC2CCustomMessage(
                msgID: String?,
                sender: V2TIMUserInfo?,
                customData: ByteArray?
            ) {
                super.onRecvC2CCustomMessage(msgID, sender, customData)
                fetchConversationData()
            }

            override fun onRecvGroupTextMessage(
                msgID: String?,
                groupID: String?,
                sender: V2TIMGroupMemberInfo?,
                text: String?
            ) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text)
                fetchConversationData()
            }

            override fun onRecvGroupCustomMessage(
                msgID: String?,
                groupID: String?,
                sender: V2TIMGroupMemberInfo?,
                customData: ByteArray?
            ) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
                fetchConversationData()

            }
        }.also { simpleMsgListener = it })
    }

    /**
     * The fetch starts before the list is made visible, and its result arrives later through the
     * callback.
     */
    private fun showUiConversation() {
        fetchConversationData()
        rvConversation?.visibility = View.VISIBLE
        vAddFriends?.visibility = View.GONE
        tvBackToConversation?.visibility = View.GONE
        chatLayout?.visibility = View.GONE
        vEmpty?.visibility = View.GONE
    }

    /**
     * Shows the add-friends card and fills it from the operator data. Without an operator the card
     * stays empty.
     */
    private fun showUiNoConversation() {
        rvConversation?.visibility = View.GONE
        vAddFriends?.visibility = View.VISIBLE
        tvBackToConversation?.visibility = View.GONE
        chatLayout?.visibility = View.GONE
        vEmpty?.visibility = View.GONE
        if (liveChatResponse != null && liveChatResponse!!.data?.oper != null) {
            if (liveChatResponse!!.data?.oper?.user != null) {
                val context = ivAvatar?.context
                if (context != null) {
                    Glide.with(context)
                        .asDrawable()
                        .load(liveChatResponse?.data?.oper?.user?.avatar)
                        .into(ivAvatar ?: return)
                }
            }
            val operateAnnouncement = liveChatResponse?.data?.oper?.operate_announcement
            if (!TextUtils.isEmpty(operateAnnouncement)) {
                // The announcement is rendered as HTML, so its tags turn into styled text.
                tvMsgContent?.text = Html.fromHtml(operateAnnouncement)
            }
        }
    }

    /**
     * The loading indicator is requested only when there is no adapter or the adapter has no data.
     * A refresh of a list already on screen does not request it.
     */
    internal fun fetchConversationData() {
        if (chatListAdapter == null || chatListAdapter!!.data == null ||
            chatListAdapter!!.data != null && chatListAdapter!!.data!!.isEmpty()
        ) {
            showLoading()
        }

        // Starting at sequence 0 with a count of Int.MAX_VALUE requests every conversation in one
        // page.
        V2TIMManager.getConversationManager().getConversationList(
            0L, Int.MAX_VALUE,
            object : V2TIMValueCallback<V2TIMConversationResult?> {
                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                    hideLoading()
                    Log.i(
                        "imsdk",
                        "success nextSeq:" + v2TIMConversationResult!!.nextSeq +
                                ", isFinish:" + v2TIMConversationResult.isFinished
                    )
                    // The adapter receives the SDK's list itself, and the unread total across it
                    // goes out on EventBus. For example, conversations with 2, 0 and 5 unread post
                    // an event carrying 7.
                    v2TIMConversations = v2TIMConversationResult.conversationList
                    if (v2TIMConversations != null) {
                        var unReadNum = 0
                        for (v2TIMConversation in v2TIMConversations!!) {
                            Log.i("imsdk", "success showName:" + v2TIMConversation.showName)
                            unReadNum += v2TIMConversation.unreadCount
                        }
                        chatListAdapter?.data = v2TIMConversations
                        val event = KQUpdateUnReadMsgEvent()
                        event.unReadCount = unReadNum
                        EventBus.getDefault().post(event)
                    }
                }

                // On failure the adapter keeps its previous data, and the error is only logged.
                override fun onError(code: Int, desc: String) {
                    hideLoading()
                    Log.i("imsdk", "failure, code:$code, desc:$desc")
                }
            }
        )
    }

    /**
     * Set by each onSendImg to that image's message and listener. A later send overwrites them.
     */
    var messageInfo: MessageInfo? = null
    var uploadListener: AbsChatLayout.UploadListener? = null
    /**
     * These three references exist only so that onDestroyView can remove the same instances that
     * were registered.
     */
    private var conversationListener: V2TIMConversationListener? = null
    private var simpleMsgListener: V2TIMSimpleMsgListener? = null
    private var listMsgListener: V2TIMSimpleMsgListener? = null

    /**
     * The adapter is built only when a context is available. It wraps the new empty list until the
     * first successful fetch replaces its data.
     */
    private fun initRecyclerView() {
        v2TIMConversations = ArrayList()
        chatListAdapter = context?.let { KQConversationItemAdapter(v2TIMConversations, it) }
        val mLayoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        rvConversation?.layoutManager = mLayoutManager
        rvConversation?.adapter = chatListAdapter


        //收到新消息
        V2TIMManager.getInstance().addSimpleMsgListener(object : V2TIMSimpleMsgListener() {
            override fun onRecvC2CTextMessage(
                msgID: String?,
                sender: V2TIMUserInfo?,
                text: String?
            ) {
                super.onRecvC2CTextMessage(msgID, sender, text)
                fetchConversationData()
            }

            override fun onRecvC2CCustomMessage(
                msgID: String?,
                sender: V2TIMUserInfo?,
                customData: ByteArray?
            ) {
                super.onRecvC2CCustomMessage(msgID, sender, customData)
                fetchConversationData()
            }

            override fun onRecvGroupTextMessage(
                msgID: String?,
                groupID: String?,
                sender: V2TIMGroupMemberInfo?,
                text: String?
            ) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text)
                fetchConversationData()
            }

            override fun onRecvGroupCustomMessage(
                msgID: String?,
                groupID: String?,
                sender: V2TIMGroupMemberInfo?,
                customData: ByteArray?
            ) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
                fetchConversationData()
            }
        }.also { listMsgListener = it })

        // Tapping a conversation clears its unread count up to the current server time. A missing
        // group read sequence becomes 0.
        chatListAdapter?.onItemClickListen = object : KQConversationItemAdapter.OnItemClickListener {
            override fun onClick(conversation: V2TIMConversation?) {

                V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                    conversation?.conversationID,
                    V2TIMManager.getInstance().serverTime,
                    conversation?.groupReadSequence ?: 0L,
                    null
                )
                // Opens the chat with the conversation's user. With no activity this returns
                // before the delayed refresh is scheduled.
                KQMyUserInstance.getInstance()?.startChatActivity(
                    activity ?: return,
                    conversation?.userID,
                    conversation?.showName,
                    KQChatActivity::class.java
                )
                // Refetches one second after the clear request, so the list and the posted unread
                // total pick up the cleared count.
                rvConversation?.postDelayed({ fetchConversationData() }, 1000)
            }
        }
    }

    /**
     * Handles both the add-friends card and the back link.
     */
    @OnClick(R.id.cl_add_friends, R.id.tv_back_to_conversation)
    fun onClickView(v: View) {
        when (v.id) {
            R.id.cl_add_friends -> {
                // Only an explicit false from hasToken sends the user to login. If there is no
                // user instance, the comparison is null == false, which is false, and the flow
                // goes on.
                if (KQMyUserInstance.getInstance()?.hasToken() == false) {
                    AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
                    return
                }
                // Does nothing without a chat response or an operator user.
                val liveChatResponse1 = liveChatResponse ?: return
                val userName = liveChatResponse1.data?.oper?.user ?: return
                val list: MutableList<String> = ArrayList()
                list.add(userName.id.toString())
                V2TIMManager.getFriendshipManager().checkFriend(
                    list, 2
                    , object : V2TIMValueCallback<List<V2TIMFriendCheckResult>?> {
                        override fun onSuccess(v2TIMFriendCheckResults: List<V2TIMFriendCheckResult>?) {
                            // A result type of 0 sends an add-friend application and opens the
                            // chat once that succeeds. Any other type opens the chat directly.
                            // Both error callbacks are empty, so a failure leaves the card on
                            // screen.
                            v2TIMFriendCheckResults?.forEach {
                                val userID: String = it.userID
                                val resultType: Int = it.resultType
                                if (resultType == 0) {
                                    //添加好友
                                    val v2TIMFriendAddApplication =
                                        V2TIMFriendAddApplication(userID)
                                    v2TIMFriendAddApplication.addType = 2
                                    V2TIMManager.getFriendshipManager().addFriend(
                                        v2TIMFriendAddApplication,
                                        object : V2TIMValueCallback<V2TIMFriendOperationResult?> {
                                            override fun onSuccess(v2TIMFriendOperationResult: V2TIMFriendOperationResult?) {
                                                toChatUi()
                                            }

                                            override fun onError(code: Int, desc: String) {}
                                        }
                                    )
                                } else {
                                    toChatUi()
                                }
                            }
                        }

                        override fun onError(code: Int, desc: String) {}
                    }
                )
            }
            // In chatroom mode, back returns to the operator card. In any other mode it shows the
            // list and refetches it, and vEmpty is left as it was.
            R.id.tv_back_to_conversation -> {
                if (TextUtils.equals("chatroom", type)) {
                    showUiNoConversation()
                } else {
                    rvConversation?.visibility = View.VISIBLE
                    vAddFriends?.visibility = View.GONE
                    tvBackToConversation?.visibility = View.GONE
                    chatLayout?.visibility = View.GONE
                    fetchConversationData()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Swaps the current screen for the embedded chat. initDefault runs before the title bar is
     * hidden and before the chat info is set.
     */
    internal fun toChatUi() {
        rvConversation?.visibility = View.GONE
        vAddFriends?.visibility = View.GONE
        tvBackToConversation?.visibility = View.VISIBLE
        chatLayout?.visibility = View.VISIBLE
        chatLayout?.initDefault()
        chatLayout?.topTitleBarView?.visibility = View.GONE
        val chatInfo = ChatInfo()
        chatInfo.chatName = liveChatResponse?.data?.oper?.user?.nick_name
        // If the operator user is null, Kotlin's toString on the nullable id gives the text
        // "null".
        chatInfo.id = liveChatResponse?.data?.oper?.user?.id.toString()
        chatLayout?.setChatInfo(chatInfo)
        chatLayout?.setSendMessageListener(object : AbsChatLayout.SendMessageListener {
            override fun sendSuccess(messageInfo: MessageInfo?) {
                // Only the first successful send in chatroom mode posts KQAddFriendSuccessEvent.
                // Switching type and liveChatResponse.type afterwards stops repeat posts and makes
                // back show the list instead of the card.
                if (TextUtils.equals("chatroom", type)) {
                    EventBus.getDefault().post(KQAddFriendSuccessEvent())
                    type = "converstaion_list"
                    liveChatResponse?.type = type
                }
            }
        })
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun onError(throwable: Throwable?) {}
    /**
     * Unregisters every listener added in initView and initRecyclerView before the view goes away.
     * Nulling the fields makes a second call remove nothing.
     */
    override fun onDestroyView() {
        conversationListener?.let { V2TIMManager.getConversationManager().removeConversationListener(it) }
        conversationListener = null
        simpleMsgListener?.let { V2TIMManager.getInstance().removeSimpleMsgListener(it) }
        simpleMsgListener = null
        listMsgListener?.let { V2TIMManager.getInstance().removeSimpleMsgListener(it) }
        listMsgListener = null
        super.onDestroyView()
    }
    /**
     * When the fragment stops being visible to the user, the keyboard is hidden from the chat
     * input field.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!userVisibleHint) {
            if (chatLayout != null) {
                val inputText = chatLayout
                    ?.inputLayout?.inputText
                inputText?.let { SoftKeyBoardUtil.hideKeyBoard(it) }
            }
        }
    }
}

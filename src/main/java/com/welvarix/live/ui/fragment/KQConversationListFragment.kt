/*
 * An in-memory copy of the Tencent IM conversation list is kept, and a filtered view of it is
 * shown. fetchConversations reloads the whole list from the SDK when the view is built, on every
 * resume, and on each incoming one-to-one text or custom message. After each reload it posts the
 * unread total on EventBus and redraws. showConversations filters only the cached list, so typing
 * in the search box never queries the SDK. The message listener is added in initKqView and removed
 * in onDestroyView, so it lives exactly as long as the view.
 */
package com.welvarix.live.ui.fragment

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.base.KQBaseView
import com.welvarix.live.model.entity.KQUpdateUnReadMsgEvent
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.ui.act.KQChatActivity
import com.welvarix.live.ui.act.KQContactListActivity
import com.welvarix.live.ui.adapter.KQConversationItemAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.widget.KQClearEditText
import org.greenrobot.eventbus.EventBus

/**
 * The home's message tab: the IM conversations with their last message and unread count, a search
 * over them by name, and a way to the contacts.
 */
class KQConversationListFragment : KQBaseMvpFragment<KQBasePresenter<*>?>(), KQBaseView {
    @JvmField
    var etSearch: KQClearEditText? = null

    @JvmField
    var vBg: View? = null

    @JvmField
    var rvConversation: RecyclerView? = null

    @JvmField
    var tvFriends: TextView? = null

    @JvmField
    var tvCancel: TextView? = null

    /**
     * Replaced, never mutated, on each successful fetch. showConversations gives the adapter a
     * filtered copy, never this list.
     */
    private var conversations: MutableList<V2TIMConversation> = ArrayList()
    private var adapter: KQConversationItemAdapter? = null
    /**
     * Only one-to-one text and custom messages trigger a reload. Other kinds of message do not
     * refresh the list here.
     */
    private val msgListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvC2CTextMessage(msgID: String?, sender: V2TIMUserInfo?, text: String?) {
            fetchConversations()
        }

        override fun onRecvC2CCustomMessage(msgID: String?, sender: V2TIMUserInfo?, customData: ByteArray?) {
            fetchConversations()
        }
    }

    override fun setMyLayoutId(): Int = R.layout.fragment_conversation_list

    override fun initKqView(view: View) {
        adapter = KQConversationItemAdapter(ArrayList(), view.context)
        rvConversation?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvConversation?.adapter = adapter
        adapter?.onItemClickListen = object : KQConversationItemAdapter.OnItemClickListener {
            override fun onClick(conversation: V2TIMConversation?) {
                conversation ?: return
                // Clears the unread count up to the current server time, with sequence 0 and no
                // callback, before the chat is opened.
                V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                    conversation.conversationID, V2TIMManager.getInstance().serverTime, 0L, null
                )
                // With no attached activity the click returns without opening the chat, but the
                // unread count has already been cleared by then.
                KQMyUserInstance.getInstance()?.startChatActivity(
                    activity ?: return, conversation.userID, conversation.showName, KQChatActivity::class.java
                )
            }
        }
        tvFriends?.setOnClickListener { startActivity(Intent(context, KQContactListActivity::class.java)) }
        // Clearing the text fires afterTextChanged, which shows the full list again and hides this
        // button.
        tvCancel?.setOnClickListener { etSearch?.setText("") }
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit and works only on the cached list.
                showConversations()
            }
        })
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener)
        fetchConversations()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume lets counts that changed elsewhere, such as inside the chat,
        // show on return.
        fetchConversations()
    }

    /** Loads the whole conversation list and posts the unread count of the home's badge. */
    fun fetchConversations() {
        // Starts at offset 0 and asks for Int.MAX_VALUE items, so the whole list arrives as one
        // page.
        V2TIMManager.getConversationManager().getConversationList(0L, Int.MAX_VALUE,
            object : V2TIMValueCallback<V2TIMConversationResult?> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    // A null result becomes an empty list, which posts an unread count of 0.
                    conversations = result?.conversationList ?: ArrayList()
                    var unread = 0
                    for (conversation in conversations) {
                        // Counted as the home counts its badge: one-to-one chats, not the broadcasts.
                        if (conversation.type == V2TIMConversation.V2TIM_C2C && conversation.showName != "broadcast") {
                            // Example: one-to-one chats with 3 and 2 unread, plus a one-to-one
                            // "broadcast" chat with 5, give 5. Group conversations never count.
                            unread += conversation.unreadCount
                        }
                    }
                    val event = KQUpdateUnReadMsgEvent()
                    event.unReadCount = unread
                    // Posted after every successful fetch, even when the count has not changed.
                    EventBus.getDefault().post(event)
                    showConversations()
                }

                // On error the cached list, the shown rows and the badge all stay as they were.
                override fun onError(code: Int, desc: String?) {
                }
            })
    }

    private fun showConversations() {
        val keyword = etSearch?.text?.toString()?.trim() ?: ""
        // The match is a case-sensitive substring test on the shown name, and a null name counts
        // as empty. The box text is trimmed first, so spaces alone show every conversation.
        val shown = conversations.filter { keyword.isEmpty() || (it.showName ?: "").contains(keyword) }
        tvCancel?.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
        // Each call gives the adapter a fresh list.
        adapter?.data = shown.toMutableList()
    }

    override fun onDestroyView() {
        // Pairs with the add in initKqView. Without it, each rebuilt view would add one more
        // listener, and every message would trigger one more reload.
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener)
        super.onDestroyView()
    }

    override fun dealDataError(throwable: Throwable) {}

    override fun finishKqLoading() {}

    override fun popKqLoading() {}
}

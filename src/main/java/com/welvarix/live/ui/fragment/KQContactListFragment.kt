/*
 * Shows the user's friends from the Tencent IM SDK in a list, filters them by nickname into a
 * drop-down popup as the search text changes, and opens a chat when a row is tapped. initKqView
 * builds the adapter first, then fetches the friends and then registers a friendship listener; all
 * three work on the shared v2TIMFriendInfos list and push it to the adapter through setData. The
 * listener is removed in onDestroy, and any open search popup is dismissed there.
 */
package com.welvarix.live.ui.fragment

import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.base.KQBaseView
import com.welvarix.live.dialog.KQContactSearchResultPop
import com.welvarix.live.presenter.KQBasePresenter
import com.welvarix.live.ui.act.KQChatActivity
import com.welvarix.live.ui.adapter.KQContactItemAdapter
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.widget.KQClearEditText
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

class KQContactListFragment : KQBaseMvpFragment<KQBasePresenter<*>?>(), KQBaseView {



    @JvmField
    @BindView(R.id.rv_conversation)
    var rvConversation: RecyclerView? = null//列表
    /**
     * Holds the friends shown in the list; it is replaced by a fresh copy on each successful fetch
     * and grown by the friendship listener.
     */
    private var v2TIMFriendInfos: MutableList<V2TIMFriendInfo>? = null

    /**
     * Nickname matches from the latest search; a new list is built on every content change.
     */
    private var v2TIMFriendInfoResults: MutableList<V2TIMFriendInfo?>? = null

    private var chatListAdapter: KQContactItemAdapter? = null

    @JvmField
    @BindView(R.id.et_search)
    var etSearch: KQClearEditText? = null

    @JvmField
    @BindView(R.id.tv_cancel)
    var tvCancel: TextView? = null

    @JvmField
    @BindView(R.id.v_bg)
    var vBg: View? = null

    private var contactSearchResultPop: KQContactSearchResultPop? = null

    private var friendListener: V2TIMFriendshipListener? = null

    override fun setMyLayoutId(): Int {
        return R.layout.fragment_contact_list
    }

    @OnClick(R.id.fl_back)
    fun onBack() {
        if (activity != null) {
            activity?.finish()
        }
    }

    @OnClick(R.id.tv_cancel)
    fun cancel() {
            // Leaves search mode by hiding the cancel button and the keyboard, and closes the
            // result popup only if it is open.
            tvCancel?.visibility = View.GONE
            SoftKeyBoardUtil.hideKeyBoard(etSearch)
            if(contactSearchResultPop != null && contactSearchResultPop!!.isShowing){
                contactSearchResultPop?.dismiss()
            }
    }

    @OnClick(R.id.ll_search)
    fun clickSearch() {
        tvCancel?.visibility = View.VISIBLE
    }


    override fun initKqView(view: View) {
        // Without a live host activity, setup stops here, so no list, listener or search handling
        // is installed.
        if (activity == null) {
            return
        }
        if (activity!!.isFinishing) {
            return
        }
        v2TIMFriendInfos= mutableListOf()
        initRecyclerView()
        fetchData()
        friendListener = object : V2TIMFriendshipListener() {
            override fun onFriendListAdded(users: MutableList<V2TIMFriendInfo>?) {
                super.onFriendListAdded(users)
                if (users == null) {
                    return
                }
                if (v2TIMFriendInfos == null) {
                    v2TIMFriendInfos = mutableListOf()
                }
                // Removing before adding keeps one entry per friend when the callback resends
                // friends already held, as far as the info's equality matches them; the adapter is
                // then handed the list, so the new friends show at once.
                v2TIMFriendInfos?.removeAll(users)
                v2TIMFriendInfos?.addAll(users)
                chatListAdapter?.setData(v2TIMFriendInfos)
            }

            override fun onFriendListDeleted(userList: MutableList<String>?) {
                super.onFriendListDeleted(userList)
            }

            override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo>?) {
                super.onFriendInfoChanged(infoList)
            }
        }
        // Registered after fetchData starts, so friends added while the fetch is pending still
        // reach the list through onFriendListAdded.
        V2TIMManager.getFriendshipManager().addFriendListener(friendListener)
        etSearch?.setListener(object : KQClearEditText.onContentChangedListener {
            override fun onContentChanged() {
                if (etSearch != null){
                    // An empty friend list gives no popup at all; a null list ends the loop below
                    // through the elvis return.
                    if (v2TIMFriendInfos is MutableList<V2TIMFriendInfo> && (v2TIMFriendInfos as MutableList<V2TIMFriendInfo>).isEmpty())
                        return
                    v2TIMFriendInfoResults = mutableListOf()
                    val keyWord : String = etSearch?.text.toString()
                    for (info in v2TIMFriendInfos ?: return){
                        if (info != null && info.userProfile != null && !TextUtils.isEmpty(info.userProfile.nickName)) {
                            // The match is case-sensitive: keyword "an" matches "Dan" but not
                            // "Anna". An empty keyword matches every friend with a nickname.
                            if (info.userProfile!!.nickName.contains(keyWord)) {
                                v2TIMFriendInfoResults!!.add(info)
                            }
                        }
                    }
                    // Each change builds a new popup, so the old one is closed first to keep only
                    // one showing.
                    if(contactSearchResultPop != null && contactSearchResultPop!!.isShowing){
                        contactSearchResultPop?.dismiss()
                    }
                    // While results show, the header turns white and the field gray; the dismiss
                    // listener below swaps them back.
                    vBg?.setBackgroundColor(resources.getColor(R.color.white))
                    etSearch?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_corner_gray_20))
                    contactSearchResultPop = KQContactSearchResultPop(context, v2TIMFriendInfoResults, keyWord)
                    contactSearchResultPop?.showAsDropDown(etSearch, 0, 0)
                    contactSearchResultPop?.setOnDismissListener {
                        vBg?.setBackgroundColor(resources.getColor(R.color.color_F5F5F5))
                        etSearch?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_corner_white_20))
                    }
                }
            }
        })
        // Returning false lets the touch still reach the edit text, so it keeps focus and cursor
        // handling while the cancel button appears.
        etSearch?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                tvCancel?.visibility = View.VISIBLE
            }
            false
        }
    }

    /**
     * 获取好友列表
     */
    private fun fetchData() {
        V2TIMManager.getFriendshipManager().getFriendList(object : V2TIMValueCallback<MutableList<V2TIMFriendInfo>> {
            override fun onSuccess(v2TIMFriendInfos: MutableList<V2TIMFriendInfo>?) {
                // A copy is stored so the listener's later adds change only this list. A null
                // result sets the field to null, and the listener then rebuilds it.
                this@KQContactListFragment.v2TIMFriendInfos = v2TIMFriendInfos?.toMutableList()

                if (v2TIMFriendInfos == null)
                    return
                for (info in v2TIMFriendInfos){
                    Log.i("imsdk", "success showName:" + info?.userProfile!!.nickName)
                }
                // The adapter is handed the new copy, not the SDK's list.
                chatListAdapter?.setData(this@KQContactListFragment.v2TIMFriendInfos)
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    private fun initRecyclerView() {
        v2TIMFriendInfos = mutableListOf()
        // With no context the adapter stays null, and every later chatListAdapter call is skipped
        // by the safe calls.
        chatListAdapter = context?.let { KQContactItemAdapter(v2TIMFriendInfos, it) }
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvConversation?.layoutManager = mLayoutManager
        rvConversation?.adapter = chatListAdapter
        chatListAdapter?.onClickListen = object : KQContactItemAdapter.OnItemClickListener {
            override fun onClick(conversation: V2TIMFriendInfo?) {
                val userDemo = KQMyUserInstance.getInstance()
                // A detached fragment opens nothing; otherwise the friend's userID and nickname
                // start the chat screen.
                userDemo?.startChatActivity(activity ?: return, conversation?.userID, conversation?.userProfile?.nickName, KQChatActivity::class.java)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps the SDK from calling back into a destroyed fragment and its views.
        friendListener?.let { V2TIMManager.getFriendshipManager().removeFriendListener(it) }
        friendListener = null
        // Closes the search popup if it is still open.
        if(contactSearchResultPop != null && contactSearchResultPop!!.isShowing){
            contactSearchResultPop?.dismiss()
        }
    }


    /**
     * The KQBaseView loading and error callbacks do nothing in this fragment.
     */
    override fun popKqLoading() {

    }

    override fun finishKqLoading() {

    }

    override fun dealDataError(throwable: Throwable) {
    }
}

/*
 * Shows the signed-in user's IM friends in a RecyclerView and lets the user search them by
 * nickname in a drop-down popup. initView builds the adapter, starts an asynchronous friend-list
 * fetch and registers a friendship listener, which is kept in a field so onDestroy can unregister
 * the same instance. Both the fetch callback and the listener write into v2TIMFriendInfos and push
 * it to the adapter with setData. Every change to the search text filters that list, replaces the
 * popup and switches the background colors, and closing the popup switches them back. Tapping a
 * row opens ChatActivity through MyUserInstance.
 */
package com.welvarix.live.ui.fragment

import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.base.BaseView
import com.welvarix.live.dialog.ContactSearchResultPop
import com.welvarix.live.presenter.BasePresenter
import com.welvarix.live.ui.act.ChatActivity
import com.welvarix.live.ui.adapter.ContactItemAdapter
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.widget.ClearEditText
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil

class ContactListFragment : BaseMvpFragment<BasePresenter<*>?>(),BaseView {
    override fun getLayoutId(): Int {
        return R.layout.fragment_contact_list;
    }


    @JvmField
    @BindView(R.id.rv_conversation)
    var rvConversation: RecyclerView? = null
    private var chatListAdapter: ContactItemAdapter? = null
    /**
     * This is the shared friend list. The fetch replaces it with a new list, the listener mutates
     * it in place, and the search reads it.
     */
    private var v2TIMFriendInfos: MutableList<V2TIMFriendInfo>? = null
    private var friendshipListener: V2TIMFriendshipListener? = null

    @JvmField
    @BindView(R.id.tv_cancel)
    var tvCancel: TextView? = null


    @OnClick(R.id.fl_back)
    fun onBack(){
        activity?.finish()
    }

    @OnClick(R.id.tv_cancel)
    public fun cancel() {
        tvCancel?.setVisibility(View.GONE)
        SoftKeyBoardUtil.hideKeyBoard(etSearch)
        if (contactSearchResultPop?.isShowing()==true) {
            contactSearchResultPop?.dismiss()
        }
    }

    @OnClick(R.id.tk_cancel)
    public fun clickSearch(){
        tvCancel?.setVisibility(View.VISIBLE)
    }


    @JvmField
    @BindView(R.id.et_search)
    var etSearch: ClearEditText? = null

    @JvmField
    @BindView(R.id.v_bg)
    var vBg: View? = null

    /**
     * Holds the matches from the most recent search, which are handed to the popup.
     */
    private var v2TIMFriendInfoResults: List<V2TIMFriendInfo?>? = null
    private var contactSearchResultPop: ContactSearchResultPop? = null

    override fun initView(view: View) {
        // An early return here leaves no adapter, no fetch and no listener, so onDestroy finds
        // nothing to remove.
        if (activity == null||activity!!.isFinishing) {
            return
        }

        v2TIMFriendInfos = ArrayList<V2TIMFriendInfo>()
        initRecyclerView()


        // The fetch result arrives asynchronously and replaces the whole list rather than merging
        // into it.
        fetchData()


        V2TIMManager.getFriendshipManager()
            .addFriendListener(object : V2TIMFriendshipListener() {
                override fun onFriendListAdded(users: MutableList<V2TIMFriendInfo?>?) {
                    super.onFriendListAdded(users)
                    if (users == null) {
                        return
                    }
                    if (v2TIMFriendInfos == null) {
                        v2TIMFriendInfos = ArrayList()
                    }
                    // Entries equal to the incoming ones are removed before adding, so a friend
                    // already in the list is not repeated. For example, [A, B] plus [B, C] becomes
                    // [A, B, C].
                    v2TIMFriendInfos!!.removeAll(users)
                    v2TIMFriendInfos!!.addAll(users as Collection<V2TIMFriendInfo>)
                    chatListAdapter?.setData(v2TIMFriendInfos)
                }


                // Deletions and profile changes are only passed to super, so the list shown here
                // is not updated for them.
                override fun onFriendListDeleted(userIDList: MutableList<String?>?) {
                    super.onFriendListDeleted(userIDList)
                }

                override fun onFriendInfoChanged(infoList: MutableList<V2TIMFriendInfo?>?) {
                    super.onFriendInfoChanged(infoList)
                }

            }.also { friendshipListener = it })

        etSearch?.setListener(object:ClearEditText.onContentChangedListener{
            override fun onContentChanged() {
                // The search does nothing when the friend list is non-null but empty. A null list
                // passes this check and is skipped at the next null test.
                if (etSearch==null||v2TIMFriendInfos!=null&&v2TIMFriendInfos!!.isEmpty()){
                    return
                }
                v2TIMFriendInfoResults = ArrayList<V2TIMFriendInfo>()
                // An empty search text matches every friend that has a nickname, because
                // contains("") is always true.
                val searchContent = etSearch?.text.toString()
                if (v2TIMFriendInfos != null) {
                    for (v2TIMFriendInfo in v2TIMFriendInfos!!) {
                        if (v2TIMFriendInfo != null && v2TIMFriendInfo.userProfile != null) {
                            // Friends without a nickname can never appear in the results.
                            if (TextUtils.isEmpty(v2TIMFriendInfo.userProfile.nickName)) continue
                            val nickName = v2TIMFriendInfo.userProfile.nickName
                            // The match is a case-sensitive substring test: "an" matches "Dan" but
                            // not "ANNA".
                            if (nickName.contains(searchContent)) {
                                (v2TIMFriendInfoResults as ArrayList<V2TIMFriendInfo>).add(v2TIMFriendInfo)
                            }
                        }
                    }
                    // Dismissing the old popup runs its onDismiss, which restores the normal
                    // colors. The lines below then set the search colors again for the new popup.
                    if (contactSearchResultPop?.isShowing()==true) {
                        contactSearchResultPop?.dismiss()
                    }
                    vBg?.setBackgroundColor(resources.getColor(R.color.white))
                    etSearch?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_corner_gray_20))

                    // A new popup is created for every content change, using the results list
                    // built just above.
                    contactSearchResultPop = ContactSearchResultPop(context, v2TIMFriendInfoResults,searchContent)
                    contactSearchResultPop?.showAsDropDown(etSearch, 0, 0)

                    contactSearchResultPop?.setOnDismissListener(object:PopupWindow.OnDismissListener{
                        override fun onDismiss() {
                            vBg?.setBackgroundColor(resources.getColor(R.color.color_F5F5F5))
                            etSearch?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_corner_white_20))
                        }

                    })
                }
            }

        })

        etSearch?.setOnTouchListener(object:View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Returning false lets the EditText still handle the touch itself, for focus and
                // the cursor, while the cancel button is shown on press.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    tvCancel?.setVisibility(View.VISIBLE)
                }
                return false
            }
        })
    }

    private fun fetchData() {
        V2TIMManager.getFriendshipManager()
            .getFriendList(object : V2TIMValueCallback<List<V2TIMFriendInfo?>?>() {
                override fun onSuccess(v2TIMFriendInfos: List<V2TIMFriendInfo?>?) {
                    this@ContactListFragment.v2TIMFriendInfos =
                        (v2TIMFriendInfos as List<V2TIMFriendInfo>?)?.toMutableList()
                    if (this@ContactListFragment.v2TIMFriendInfos != null) {
                        for (friendInfo in this@ContactListFragment.v2TIMFriendInfos!!) {
                            val userFullInfo = friendInfo.userProfile
                            Log.i("imsdk", "success showName:" + userFullInfo!!.nickName)
                        }
                        chatListAdapter?.setData(this@ContactListFragment.v2TIMFriendInfos)
                    }
                }

                // On failure the list stays empty and no error is shown.
                override fun onError(code: Int, desc: String?) {}
            })
    }

    private fun initRecyclerView() {
        v2TIMFriendInfos = ArrayList()
        // Without a context the adapter is null, and every later setData call does nothing.
        chatListAdapter = if (context != null) ContactItemAdapter(v2TIMFriendInfos, context!!) else null
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvConversation?.setLayoutManager(layoutManager)
        rvConversation?.setAdapter(chatListAdapter)
        chatListAdapter?.setOnClickListen(object : ContactItemAdapter.OnItemClickListener {
            override fun onClick(conversation: V2TIMFriendInfo?) {

                val instance = MyUserInstance.getInstance()
                val fragmentActivity = activity
                // A chat is opened only when both the user instance and the activity exist. userID
                // and nickname are passed as null when the clicked item is null.
                if (instance!=null )
                if (fragmentActivity != null) {
                    instance.startChatActivity(
                        fragmentActivity,
                        conversation?.userID,
                        conversation?.userProfile?.nickName,
                        ChatActivity::class.java
                    )
                }
            }

        })
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(throwable: Throwable) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the SDK from calling into this destroyed fragment. Clearing the
        // field prevents a second removal.
        if (friendshipListener != null) {
            V2TIMManager.getFriendshipManager().removeFriendListener(friendshipListener)
            friendshipListener = null
        }
        // The popup is dismissed so it does not outlive the fragment's window.
        if (contactSearchResultPop?.isShowing() ==true) {
            contactSearchResultPop?.dismiss()
        }
    }
}

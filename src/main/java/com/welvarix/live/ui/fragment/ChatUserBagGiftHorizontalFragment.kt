/*
 * Loads the user's bag items each time the fragment resumes and pages them through a
 * ChatUserBagGiftPagerHorizontalAdapter on the ViewPager. The request callback parses the "data"
 * array into UserBag objects and hands them to showBagGift, which builds a fresh adapter and
 * registers this fragment as its listener. A checked item comes back through onItemChecked and is
 * passed on to whichever ActionListener was set from outside. rlNull is the empty-state view: it
 * is hidden after a parsed response and shown when check returns null.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.SuperPlayerContrat
import com.welvarix.live.model.entity.ChatGiftBean
import com.welvarix.live.model.entity.UserBag
import com.welvarix.live.presenter.SuperPlayerPresenter
import com.welvarix.live.ui.adapter.ChatUserBagGiftPagerHorizontalAdapter
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.widget.Dialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * 聊天里的背包礼物fragment
 */
class ChatUserBagGiftHorizontalFragment : BaseMvpFragment<SuperPlayerPresenter>(),
        SuperPlayerContrat.View,
    ChatUserBagGiftPagerHorizontalAdapter.ActionListener {
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    @JvmField
    @BindView(R.id.vp)
    var viewPager: ViewPager? = null
    private var dialog1: Dialog? = null
    var mChatBagGiftPagerAdapter: ChatUserBagGiftPagerHorizontalAdapter? = null
    private var mActionListener: ActionListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_gift
    }

    override fun initView(view: View) {
    }

    override fun onResume() {
        super.onResume()
        // The request is sent on every resume, so coming back to the fragment reloads the list and
        // replaces the adapter.
        HttpUtils.getInstance().userbagList(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // A null result from check is treated as "nothing to show" and reveals the
                // empty-state view instead of the pager.
                val data: JSONObject? = HttpUtils.getInstance().check(response)
                if (data != null) {
                    val giftBeanList = JSON.parseArray(
                            data.getJSONArray("data").toString(),
                            UserBag::class.java
                    )
                    showBagGift(giftBeanList)
                    rlNull?.visibility = View.GONE
                } else {
                    rlNull?.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onError(throwable: Throwable) {}
    override fun showLoading() {
        // Any earlier dialog is dismissed first, because dialog1 is overwritten next and the old
        // one could no longer be closed.
        hideLoading()
        dialog1 = Dialogs.createLoadingDialog(context)
        dialog1?.show()
    }

    override fun hideLoading() {
        dialog1?.dismiss()
    }

    private fun showBagGift(giftList: List<UserBag>) {
        // The response can arrive after the fragment has lost its context; the adapter is then not
        // built, although rlNull is still hidden by the caller.
        if (context == null) return
        mChatBagGiftPagerAdapter = context?.let { ChatUserBagGiftPagerHorizontalAdapter(it, giftList) }
        viewPager?.adapter = mChatBagGiftPagerAdapter
        // Each new adapter needs the listener again, since the previous adapter is discarded on
        // every reload.
        mChatBagGiftPagerAdapter?.setActionListener(this)
    }

    override fun onItemChecked(gift: ChatGiftBean?) {
        // Without an outside listener, item checks are simply dropped.
        if (mActionListener != null) {
            mActionListener!!.onItemChecked(gift)
        }
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    interface ActionListener {
        fun onItemChecked(gift: ChatGiftBean?)
    }
}

/*
 * Lists the items in the user's bag in a pager and relays the one the user picks. The bag is
 * requested on every onResume, not once, so each return to the screen rebuilds the
 * ChatBagGiftPagerAdapter from fresh UserBag data. When the response fails `check`, the empty
 * placeholder is shown instead. The adapter reports picks as ChatGiftBean, and onItemChecked tags
 * each one with type 1 before passing it to the registered listener.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpFragment
import com.welvarix.live.contract.SuperPlayerContrat
import com.welvarix.live.model.entity.ChatGiftBean
import com.welvarix.live.model.entity.UserBag
import com.welvarix.live.presenter.SuperPlayerPresenter
import com.welvarix.live.ui.adapter.ChatBagGiftPagerAdapter
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.widget.Dialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

@Suppress("PrivatePropertyName")
class ChatUserBagGiftFragment : BaseMvpFragment<SuperPlayerPresenter>(),
    SuperPlayerContrat.View,
    ChatBagGiftPagerAdapter.ActionListener {

    @JvmField
    @BindView(R.id.vp)
    var viewPager: ViewPager? = null


    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null
    var mChatBagGiftPagerAdapter: ChatBagGiftPagerAdapter? = null


    override fun getLayoutId(): Int = R.layout.fragment_chat_gift

    /**
     * Left empty because loading is done in onResume, which also runs when the fragment is first
     * shown.
     */
    override fun initView(view: View) {

    }

    /**
     * Errors passed to this view are ignored; only a failed check of the bag response shows the
     * placeholder.
     */
    override fun onError(throwable: Throwable) {

    }

    private var dialog: Dialog? = null

    /**
     * Dismisses any current dialog first so the replaced reference never points at a dialog still
     * showing.
     */
    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        if (dialog != null) {
            dialog!!.show()
        }

    }

    override fun hideLoading() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume issues a new request, and each response that passes check replaces the
        // adapter again, so the last one to arrive wins.
        HttpUtils.getInstance().userbagList(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val obj = HttpUtils.getInstance().check(response)
                if (obj != null) {
                    //礼物列表
                    val giftList =
                        JSON.parseArray(obj.getJSONArray("data").toString(), UserBag::class.java)
                    showBagGift(giftList)
                    rlNull?.visibility = View.GONE
                } else {
                    // Shown when check returns null; an adapter installed by an earlier resume
                    // stays on the pager.
                    rlNull?.visibility = View.VISIBLE
                }
            }
        })
    }


    private fun showBagGift(giftList: List<UserBag>) {
        // A missing context yields a null adapter, which clears the pager.
        mChatBagGiftPagerAdapter = context?.let { ChatBagGiftPagerAdapter(it, giftList) }
        viewPager?.adapter = mChatBagGiftPagerAdapter
        // The adapter is given this fragment as its listener, so its picks arrive in onItemChecked
        // below.
        mChatBagGiftPagerAdapter?.setActionListener(this)
    }

    override fun onItemChecked(bean: ChatGiftBean) {
        // Type 1 marks a bag item, against 0 for catalogue gifts from ChatGiftFragment; the bean
        // is changed in place before forwarding.
        bean.localGiftType = 1
        mActionListener?.onItemChecked(bean)
    }


    /**
     * Null until setActionListener runs; until then the safe call drops every pick.
     */
    private var mActionListener: ActionListener? = null

    fun setActionListener(actionListener: ActionListener?) {
        this.mActionListener = actionListener
    }

    interface ActionListener {
        fun onItemChecked(bean: ChatGiftBean)
    }

}

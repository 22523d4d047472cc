/*
 * Fetches the gift list once when the view is set up and shows it in a
 * ChatGiftPagerHorizontalAdapter. If the response fails `check`, the empty placeholder is shown
 * instead. Picks flow from the adapter into onItemChecked and on to the registered ActionListener
 * unchanged, and a null bean is passed along as it is. One field tracks the loading dialog, so
 * each showLoading dismisses the previous dialog before creating the next.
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
import com.welvarix.live.presenter.SuperPlayerPresenter
import com.welvarix.live.ui.adapter.ChatGiftPagerHorizontalAdapter
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.widget.Dialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class ChatGiftHorizontalFragment : BaseMvpFragment<SuperPlayerPresenter>(),
    SuperPlayerContrat.View,
    ChatGiftPagerHorizontalAdapter.ActionListener {


    @JvmField
    @BindView(R.id.vp)
    var viewPager: ViewPager? = null
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null
    var mLiveGiftPagerAdapter: ChatGiftPagerHorizontalAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_chat_gift

    override fun initView(view: View) {

        // Only onSuccess is overridden, so a failed request leaves the pager and placeholder as
        // they were.
        HttpUtils.getInstance().getGiftList(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val obj = HttpUtils.getInstance().check(response)
                if (obj != null) {
                    //礼物列表
                    val giftList =
                        JSON.parseArray(obj.getJSONArray("data").toString(), ChatGiftBean::class.java)
                    showGiftList(giftList)
                    if (rlNull != null) {
                        rlNull?.visibility = View.GONE
                    }
                } else {
                    if (rlNull != null) {
                        rlNull?.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Errors delivered to this view are dropped without touching the placeholder.
     */
    override fun onError(throwable: Throwable) {

    }

    private var dialog: Dialog? = null

    override fun showLoading() {
        hideLoading()
        dialog = Dialogs.createLoadingDialog(context)
        if (dialog != null) {
            dialog!!.show()
        }

    }

    /**
     * The dialog is dismissed but the field keeps it, so a later call dismisses the same dialog
     * again.
     */
    override fun hideLoading() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Unlike ChatGiftFragment, this does not set localGiftType, and a null bean is forwarded as
     * is.
     */
    override fun onItemChecked(bean: ChatGiftBean?) {
        mActionListener?.onItemChecked(bean)
    }

    private fun showGiftList(giftList: List<ChatGiftBean>) {
        // No adapter can be built without a context; returning early keeps the current adapter on
        // the pager instead of clearing it.
        if (context == null) {
            return
        }
        mLiveGiftPagerAdapter = context?.let { ChatGiftPagerHorizontalAdapter(it, giftList) }
        mLiveGiftPagerAdapter?.setActionListener(this)
        viewPager?.adapter = mLiveGiftPagerAdapter
    }

    /**
     * Stays null until setActionListener is called; until then the safe call discards every pick.
     */
    private var mActionListener: ActionListener? = null

    fun setActionListener(actionListener: ActionListener?) {
        this.mActionListener = actionListener
    }

    interface ActionListener {
        fun onItemChecked(bean: ChatGiftBean?)
    }

}

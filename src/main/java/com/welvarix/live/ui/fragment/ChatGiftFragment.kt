/*
 * Shows the gift catalogue in a swipeable pager and passes the gift the user picks to a registered
 * listener. initView requests the gift list once. When `check` accepts the response, the data is
 * parsed into ChatGiftBean items, wrapped in a ChatGiftPagerAdapter and set on the pager. When
 * `check` returns null, the empty placeholder is shown instead. The adapter calls back into
 * onItemChecked, which tags the bean and relays it to mActionListener, so setActionListener must
 * be called for picks to go anywhere.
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
import com.welvarix.live.ui.adapter.ChatGiftPagerAdapter
import com.welvarix.live.util.HttpUtils
import com.welvarix.live.widget.Dialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class ChatGiftFragment : BaseMvpFragment<SuperPlayerPresenter>(), SuperPlayerContrat.View, ChatGiftPagerAdapter.ActionListener {
    @JvmField
    @BindView(R.id.vp)
    var viewPager: ViewPager? = null
    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null
    var mLiveGiftPagerAdapter: ChatGiftPagerAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_chat_gift

    override fun initView(view: View) {

        // Only onSuccess is overridden, so a failed request changes neither the pager nor the
        // placeholder.
        HttpUtils.getInstance().getGiftList(object : StringCallback() {

            override fun onSuccess(response: Response<String>?) {
                val obj = HttpUtils.getInstance().check(response)
                if (obj != null) {
                    //礼物列表
                    val giftList = JSON.parseArray(obj.getJSONArray("data").toString(), ChatGiftBean::class.java)
                    showGiftList(giftList)
                    rlNull?.visibility = View.GONE
                } else {
                    // Reached when check returns null; any adapter set earlier stays on the pager.
                    rlNull?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Errors passed to this view are dropped; the placeholder is shown only for a failed check of
     * the gift list response.
     */
    override fun onError(throwable: Throwable) {

    }

    private var dialog: Dialog? = null

    /**
     * hideLoading runs first so that a dialog already on screen is dismissed before the field is
     * overwritten and its handle lost.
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

    override fun onItemChecked(bean: ChatGiftBean) {
        // Type 0 marks a catalogue gift, while the bag fragment stamps 1 on its beans; the bean is
        // changed in place before it is forwarded.
        bean.localGiftType = 0
        mActionListener?.onItemChecked(bean)
    }

    private fun showGiftList(giftList: List<ChatGiftBean>) {
        // Without a context the adapter becomes null, and assigning it clears the pager.
        mLiveGiftPagerAdapter = context?.let { ChatGiftPagerAdapter(it, giftList) }
        mLiveGiftPagerAdapter?.setActionListener(this)
        viewPager?.adapter = mLiveGiftPagerAdapter
    }

    private var mActionListener: ActionListener? = null

    fun setActionListener(actionListener: ActionListener?) {
        this.mActionListener = actionListener
    }

    interface ActionListener {
        fun onItemChecked(bean: ChatGiftBean)
    }
}

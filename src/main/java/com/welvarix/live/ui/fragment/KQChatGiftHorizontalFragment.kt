/*
 * Shows the gift list in a horizontal pager. On view setup it requests the gift list, turns the
 * "data" array of a response that passes the check into KQChatGiftBean objects, and hands them to
 * a new pager adapter. The adapter reports a picked gift back through onItemChecked, which this
 * fragment passes on unchanged to the ActionListener the host set with setActionListener. The
 * rl_null frame is hidden when a response passes the check and shown when it does not.
 */
package com.welvarix.live.ui.fragment

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.alibaba.fastjson.JSON
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQSuperPlayerContrat
import com.welvarix.live.model.entity.KQChatGiftBean
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.ui.adapter.KQChatGiftPagerHorizontalAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.widget.KQProcessDialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * 横屏送的礼物
 */
class KQChatGiftHorizontalFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(), KQSuperPlayerContrat.View, KQChatGiftPagerHorizontalAdapter.ActionListener{


    @JvmField
    @BindView(R.id.vp)
    var viewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null
    var mLiveGiftPagerAdapter: KQChatGiftPagerHorizontalAdapter? = null
    private var mActionListener: ActionListener? = null

    override fun setMyLayoutId(): Int = R.layout.fragment_chat_gift

    private var dialog: Dialog? = null

    override fun initKqView(view: View) {

        // The list is requested once per view setup rather than on resume, so it stays as first
        // loaded until the view is rebuilt.
        KQHttpUtils.getInstance().getGiftList(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val data = KQHttpUtils.getInstance().check(response)

                if (data != null) {
                    // The JSON array is written back to text and parsed again so fastjson can map
                    // each element to a KQChatGiftBean.
                    val list: List<KQChatGiftBean> = JSON.parseArray(data.getJSONArray("data")
                            .toString(), KQChatGiftBean::class.java)

                    showGiftList(list)
                    rlNull?.visibility = View.GONE
                } else {
                    rlNull?.visibility = View.VISIBLE
                }
            }
        })
    }


    override fun dealDataError(throwable: Throwable) {

    }

    /**
     * Any earlier dialog is dismissed first; otherwise replacing the reference would leave the old
     * dialog on screen with no field left pointing to it.
     */
    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(context)
        dialog?.show()
    }

    override fun finishKqLoading() {
        dialog?.dismiss()
    }



    override fun onItemChecked(bean: KQChatGiftBean?) {
        mActionListener?.onItemChecked(bean)
    }


    private fun showGiftList(list: List<KQChatGiftBean>) {

        // Without an attached context no adapter is built, and the pager keeps whatever adapter it
        // already had.
        context?.let {
            mLiveGiftPagerAdapter = KQChatGiftPagerHorizontalAdapter(it,list)

            mLiveGiftPagerAdapter?.setActionListener(this)


            viewPager?.adapter = mLiveGiftPagerAdapter
        }
    }

    fun setActionListener(actionListener: ActionListener?) {
        this.mActionListener = actionListener
    }


    interface ActionListener {
        fun onItemChecked(bean: KQChatGiftBean?)

    }
}

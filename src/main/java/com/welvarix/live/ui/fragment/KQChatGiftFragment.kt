/*
 * Shows the chat gift list in a ViewPager and passes the gift the user picks to a host listener.
 * initKqView requests the gift list. A checked response has its data array parsed with fastjson
 * into gift beans, which feed a new pager adapter, and the empty view is hidden. Otherwise the
 * empty view is shown. Picks from the pager adapter come back through onItemChecked, which
 * forwards them to the listener set by setActionListener until onDestroy clears it.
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
import com.welvarix.live.ui.adapter.KQChatGiftPagerAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.widget.KQProcessDialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class KQChatGiftFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(),
    KQSuperPlayerContrat.View, KQChatGiftPagerAdapter.ActionListener {


    @JvmField
    @BindView(R.id.vp)
    var viewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    /**
     * The host listener is dropped in onDestroy so the fragment stops holding a reference to the
     * host.
     */
    private var mActionListener: ActionListener? = null
    override fun setMyLayoutId(): Int {
        return R.layout.fragment_chat_gift
    }

    override fun onDestroy() {
        super.onDestroy()
        mActionListener = null
    }

    var mLiveGiftPagerAdapter: KQChatGiftPagerAdapter? = null
    /**
     * Errors are ignored here; the empty view is handled only in the gift-list callback.
     */
    override fun dealDataError(throwable: Throwable) {}
    private var dialog: Dialog? = null
    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(context)
        if (dialog != null) {
            dialog!!.show()
        }
    }

    override fun finishKqLoading() {
        if (null != dialog) {
            if (null != dialog) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Sets localGiftType to 0 on the chosen gift before passing it on; a null bean is forwarded as
     * null.
     */
    override fun onItemChecked(bean: KQChatGiftBean?) {
        bean?.localGiftType = 0
        if (mActionListener != null) {
            if (mActionListener != null) {
                mActionListener!!.onItemChecked(bean)
            }
        }
    }


    private fun showGiftList(list: List<KQChatGiftBean>) {
        // Without a context the adapter becomes null, and setting that on the pager clears it
        // rather than leaving an older adapter in place.
        val context = context
        mLiveGiftPagerAdapter = if (context == null) null else KQChatGiftPagerAdapter(
            context, list
        )
        if (mLiveGiftPagerAdapter != null) {
            mLiveGiftPagerAdapter!!.setActionListener(this)
        }
        if (viewPager != null) {
            viewPager!!.adapter = mLiveGiftPagerAdapter
        }
    }

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    override fun initKqView(view: View) {
        KQHttpUtils.getInstance()
            .getGiftList(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // When check returns null the empty view is shown; otherwise the data array is
                    // parsed into gift beans.
                    val jsonObject = KQHttpUtils.getInstance().check(response)
                    if (jsonObject != null) {
                        val list = JSON.parseArray(
                            jsonObject.getJSONArray(
                                "data"
                            ).toString(), KQChatGiftBean::class.java
                        )
                        showGiftList(list)
                        if (rlNull != null) {
                            rlNull!!.visibility = View.GONE
                        }
                    } else {
                        if (rlNull != null) {
                            rlNull!!.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }

    /**
     * Implemented by the host to receive the gift picked in the pager.
     */
    interface ActionListener {
        fun onItemChecked(bean: KQChatGiftBean?)
    }
}

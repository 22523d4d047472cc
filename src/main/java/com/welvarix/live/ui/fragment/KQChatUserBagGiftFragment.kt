/*
 * Shows the user's bag gifts in a pager and reloads them every time the fragment resumes. Each
 * response that passes the userbagList check has its "data" array parsed into KQUserBag items. A
 * fresh KQChatBagGiftPagerAdapter is built for those items, with this fragment registered as its
 * listener. When the adapter reports a checked gift, the bean is marked as a bag gift and passed
 * on to the host's ActionListener, if one was set.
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
import com.welvarix.live.model.entity.KQUserBag
import com.welvarix.live.presenter.KQSuperPlayerPresenter
import com.welvarix.live.ui.adapter.KQChatBagGiftPagerAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.widget.KQProcessDialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * 背包礼物
 */
class KQChatUserBagGiftFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(), KQSuperPlayerContrat.View, KQChatBagGiftPagerAdapter.ActionListener{



    @JvmField
    @BindView(R.id.vp)
    var viewPager: ViewPager? = null
    var mChatBagGiftPagerAdapter: KQChatBagGiftPagerAdapter? = null
    private var mActionListener: ActionListener? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    override fun setMyLayoutId(): Int = R.layout.fragment_chat_gift

    private var dialog: Dialog? = null

    /**
     * Nothing is loaded here; loading happens in onResume so the list is fetched again on each
     * return to the fragment.
     */
    override fun initKqView(view: View) {

    }

    override fun onResume() {
        super.onResume()
        // Each resume sends a new request, and each successful response replaces the pager's
        // adapter, so the pager reflects the latest response.
        KQHttpUtils.getInstance().userbagList(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val data = KQHttpUtils.getInstance().check(response)

                if (data != null) {
                    val list: List<KQUserBag> = JSON.parseArray(data.getJSONArray("data")
                            .toString(), KQUserBag::class.java)

                    showBagGift(list)
                    rlNull?.visibility = View.GONE
                } else {
                    // A response that fails the check leaves any adapter from an earlier resume in
                    // place while rl_null is made visible.
                    rlNull?.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun dealDataError(throwable: Throwable) {

    }

    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(context)
        dialog?.show()
    }

    override fun finishKqLoading() {
        dialog?.dismiss()
    }

    private fun showBagGift(list: List<KQUserBag>) {

        // With no context the adapter field becomes null, so the pager's adapter is also set to
        // null on the next line.
        mChatBagGiftPagerAdapter = context?.let { KQChatBagGiftPagerAdapter(it, list) }
        viewPager?.adapter = mChatBagGiftPagerAdapter
        mChatBagGiftPagerAdapter?.setActionListener(this)

    }

    /**
     * localGiftType is set to 1 on the same bean object before forwarding, so the listener and
     * anything else holding that bean see it tagged as a bag gift.
     */
    override fun onItemChecked(bean: KQChatGiftBean) {
        //背包礼物
        bean.localGiftType = 1
        mActionListener?.onItemChecked(bean)
    }

    fun setActionListener(actionListener: ActionListener?) {
        this.mActionListener = actionListener
    }

    interface ActionListener {

        fun onItemChecked(bean: KQChatGiftBean)
    }
}

/*
 * Horizontal view of the user's bag gifts. Every resume requests the bag list, parses the "data"
 * array of a response that passes the check into KQUserBag items, and shows them through a new
 * KQChatUserBagGiftPagerHorizontalAdapter. Gift selections come back from that adapter through
 * onItemChecked and are forwarded as they are to the ActionListener set by the host. The rl_null
 * frame is hidden after a response passes the check and shown otherwise.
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
import com.welvarix.live.ui.adapter.KQChatUserBagGiftPagerHorizontalAdapter
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.widget.KQProcessDialogs
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

/**
 * 背包礼物
 */
class KQChatUserBagGiftHorizontalFragment : KQBaseMvpFragment<KQSuperPlayerPresenter>(), KQSuperPlayerContrat.View, KQChatUserBagGiftPagerHorizontalAdapter.ActionListener{


    @JvmField
    @BindView(R.id.vp)
    var viewPager: ViewPager? = null
    var mChatBagGiftPagerAdapter: KQChatUserBagGiftPagerHorizontalAdapter? = null
    private var mActionListener: ActionListener? = null

    @JvmField
    @BindView(R.id.rl_null)
    var rlNull: FrameLayout? = null

    override fun setMyLayoutId(): Int = R.layout.fragment_chat_gift

    private var dialog: Dialog? = null

    /**
     * Loading is left to onResume, so the bag is fetched again on every return to this fragment
     * and each success rebuilds the adapter.
     */
    override fun initKqView(view: View) {

    }

    override fun onResume() {
        super.onResume()
        KQHttpUtils.getInstance().userbagList(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val data = KQHttpUtils.getInstance().check(response)

                if (data != null) {
                    val list: List<KQUserBag> = JSON.parseArray(data.getJSONArray("data")
                            .toString(), KQUserBag::class.java)

                    showBagGift(list)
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
     * The previous dialog is dismissed before a new one is created, so only the most recent
     * loading dialog stays referenced and showing.
     */
    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(context)
        dialog?.show()
    }

    override fun finishKqLoading() {
        dialog?.dismiss()
    }

    private fun showBagGift(list: List<KQUserBag>) {

        // When there is no context the method returns before touching the pager, so the pager and
        // the adapter field keep their earlier values. In KQChatUserBagGiftFragment the same case
        // sets the adapter to null instead.
        if (context != null){
            mChatBagGiftPagerAdapter = KQChatUserBagGiftPagerHorizontalAdapter(context!!,list)
        }else{
            return
        }
        viewPager?.adapter = mChatBagGiftPagerAdapter
        mChatBagGiftPagerAdapter?.setActionListener(this)

    }

    /**
     * Unlike KQChatUserBagGiftFragment, this fragment forwards the bean without setting
     * localGiftType, so the bean keeps whatever value the adapter gave it.
     */
    override fun onItemChecked(bean: KQChatGiftBean?) {
        //背包礼物

        mActionListener?.onItemChecked(bean)
    }

    fun setActionListener(actionListener: ActionListener?) {
        this.mActionListener = actionListener
    }

    interface ActionListener {

        fun onItemChecked(bean: KQChatGiftBean?)

    }
}

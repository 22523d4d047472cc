package com.welvarix.live.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.ekq.utils.AppManager
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpFragment
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQBindPhoneDialog
import com.welvarix.live.dialog.KQNewsShareDialog
import com.welvarix.live.dialog.KQSignDialog
import com.welvarix.live.interfaces.OnGetKQUnRead
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQTaskInfo
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.act.KQAllMessageActivity
import com.welvarix.live.ui.act.KQCollectActivity
import com.welvarix.live.ui.act.KQContactCustomerServiceActivity
import com.welvarix.live.ui.act.KQFanMangActivity
import com.welvarix.live.ui.act.KQFollowMangActivity
import com.welvarix.live.ui.act.KQHomeActivity
import com.welvarix.live.ui.act.KQLoginActivity
import com.welvarix.live.ui.act.KQMallActivity
import com.welvarix.live.ui.act.KQMyTrendActivity
import com.welvarix.live.ui.act.KQPersonCenterActivity
import com.welvarix.live.ui.act.KQSettingActivity
import com.welvarix.live.ui.act.KQTaskCenterActivity
import com.welvarix.live.util.KQMyUserInstance

import de.hdodenhof.circleimageview.CircleImageView

/**
 *我的
 */
class KQMyFragment : KQBaseMvpFragment<KQHomePresenter>(), KQHomeContract.View, OnGetKQUnRead {
    @BindView(R.id.frag_my_img_icon)
    @JvmField
    var fragMyImgIcon: CircleImageView? = null

    @BindView(R.id.frag_my_txt_nickname)
    @JvmField
    var fragMyTxtNickname: TextView? = null

    @BindView(R.id.rl_top_itmes)
    @JvmField
    var rlTopItmes: RelativeLayout? = null

    @BindView(R.id.rl_no_login)
    @JvmField
    var rlNoLogin: RelativeLayout? = null


    @BindView(R.id.tv_coin)
    @JvmField
    var tvCoin: TextView? = null

    @BindView(R.id.tv_num_guanzhu)
    @JvmField
    var tvNumGuanzhu: TextView? = null

    @BindView(R.id.tv_num_fans)
    @JvmField
    var tvNumFans: TextView? = null

    @BindView(R.id.tv_red_hot)
    @JvmField
    var tvRedHot: TextView? = null

    var mNumStr = "0"

    fun setNumStr(us: String) {
        mNumStr = us
    }

    override fun setMyLayoutId() = R.layout.fragment_my

    private var signDialog: KQSignDialog? = null

    override fun onDestroy() {
        if (signDialog != null && signDialog?.isShowing!!) {
            signDialog?.dismissAllowingStateLoss()
            signDialog = null
        }
        super.onDestroy()
    }

    override fun initKqView(view: View) {
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        fragMyTxtNickname?.text = KQMyUserInstance.getInstance()?.getUserinfo()?.getNick_name()
        Glide.with(this)
            .applyDefaultRequestOptions(RequestOptions().centerCrop()
                .placeholder(R.mipmap.kq_moren))
            .load(KQMyUserInstance.getInstance()?.getUserinfo()?.getAvatar()).into(fragMyImgIcon ?: return)

        (activity as KQHomeActivity?)?.setOnGetUnRead(this)

        if (!TextUtils.equals(mNumStr, "0")) {
            tvRedHot?.text = mNumStr
            tvRedHot?.visibility = View.VISIBLE

            tvCoin?.text = KQMyUserInstance.getInstance()?.getUserinfo()?.getGold()
        } else {
            tvRedHot?.visibility = View.GONE
        }


    }

    @OnClick(R.id.tv_user_info, R.id.tv_no_login, R.id.ll_setting, R.id.ll_my_message, R.id.ll_my_collect,
             R.id.ll_online_customer, R.id.ll_invite_friends, R.id.ll_my_trend, R.id.ll_exchange_mall,
             R.id.ll_fans, R.id.ll_follow, R.id.lin_sign, R.id.lin_message, R.id.lin_task)
    fun onClick(view: View) {
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.ll_my_trend -> {
                Log.e(TAG, "KQMyUserInstance.getInstance().visitorIsLogin2():" + KQMyUserInstance.getInstance()?.visitorIsLogin2())
                if (KQMyUserInstance.getInstance()?.visitorIsLogin2() != false) {
                    startActivity(Intent(context, KQMyTrendActivity::class.java))
                } else {
                    AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
                }
            }

            R.id.tv_user_info -> {
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    startActivity(Intent(context, KQPersonCenterActivity::class.java))
                }
            }

            R.id.tv_no_login -> {
                AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
            }

            R.id.ll_setting -> { //设置(我的)
                startActivity(Intent(this@KQMyFragment.context, KQSettingActivity::class
                        .java))
            }

            R.id.ll_my_message, R.id.lin_message -> { //全部消息(我的)
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    startActivity(Intent(this@KQMyFragment.context, KQAllMessageActivity::class.java))
                }
            }
            R.id.lin_sign -> {
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    mPresenter?.getTaskInfo()
                }
            }
            R.id.lin_task -> {
                if (KQMyUserInstance.getInstance()?.visitorIsLogin2() != false) {
                    startActivity(Intent(this@KQMyFragment.context, KQTaskCenterActivity::class.java))
                } else {
                    AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
                }
            }

            R.id.ll_my_collect -> { //新闻收藏(我的)
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    startActivity(Intent(this@KQMyFragment.context, KQCollectActivity::class.java))
                }
            }

            R.id.ll_fans -> { //粉丝(我的)
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    startActivity(Intent(this@KQMyFragment.context, KQFanMangActivity::class.java))
                }
            }
            R.id.ll_follow -> { //关注(我的)
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    startActivity(Intent(this@KQMyFragment.context, KQFollowMangActivity::class.java))
                }
            }

            R.id.ll_invite_friends -> { // 邀请好友(我的)
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    KQNewsShareDialog.newInstance(KQMyUserInstance.getInstance()?.getUserConfig()?.getConfig()?.dl_web_page_url)
                        .show(fragmentManager)
                }
            }

            R.id.ll_online_customer -> { //在线客服(我的)
                startActivity(Intent(this@KQMyFragment.context, KQContactCustomerServiceActivity::class.java))
            }

            R.id.ll_exchange_mall -> { //兑换商城
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() == true) {
                    if (TextUtils.isEmpty(KQMyUserInstance.getInstance()?.getUserinfo()?.getAccount())) {
                        val dialogFragment = KQBindPhoneDialog()
                        activity?.run {
                            dialogFragment.show(this.supportFragmentManager, "bindPhone")
                        }
                    } else {
                        startActivity(Intent(this@KQMyFragment.context, KQMallActivity::class.java))
                    }

                }
            }

            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (KQMyUserInstance.getInstance()?.hasToken() == true) {
            mPresenter?.getUserInfo()

            rlNoLogin?.visibility = View.GONE
            rlTopItmes?.visibility = View.VISIBLE
            initUserInfo(KQMyUserInstance.getInstance()?.getUserinfo() ?: return)
        } else {
            rlNoLogin?.visibility = View.VISIBLE
            rlTopItmes?.visibility = View.GONE
        }
        tvCoin?.text = KQMyUserInstance.getInstance()?.getUserinfo()?.getGold()

    }

    override fun setUserInfo(bean: KQUserRegist?) {
        if (null == bean) {
            return
        }
        initUserInfo(bean)
        KQMyUserInstance.getInstance()?.setUserInfo(bean)
    }

    private fun initUserInfo(bean: KQUserRegist) {
        fragMyTxtNickname?.text = bean.getNick_name()
        tvNumGuanzhu?.text = bean.getAttent_count()
        tvNumFans?.text = bean.getFans_count()
        tvCoin?.text = bean.getGold()
        Glide.with(this).load(bean.getAvatar()).into(fragMyImgIcon ?: return)
    }

    override fun getUnRead(count: String) {
        if (TextUtils.equals(count, "0")) {
            tvRedHot?.visibility=View.GONE
        } else {
            tvRedHot?.run {
                text = count
                visibility = View.VISIBLE
            }
        }
    }

    override fun getTaskInfo(bean: KQBaseResponse<KQTaskInfo>?) {
        bean?.run {
            if (signDialog != null && signDialog?.isShowing!!) {
                return@run
            }
            signDialog = KQSignDialog.newInstance(this.data)
            signDialog?.show(fragmentManager)
        }
    }

    override fun popKqLoading() {

    }

    override fun finishKqLoading() {

    }

    override fun dealDataError(throwable: Throwable) {

    }
}

/*
 * Shows the signed-in user's profile header and trends feed, and offers editing and sharing.
 * initView registers with EventBus, attaches KQHomePresenter and embeds KQUserTrendsFragment.
 * initData and every KQUpdateUserInfo event call getUserInfo, whose result arrives in setUserInfo;
 * that method caches the profile in KQMyUserInstance and fills the bound views. The share button
 * reads the cached profile, loads its avatar with Glide and only then builds the share dialog,
 * using the bitmap as the thumbnail. The EventBus registration made in initView is undone in
 * onDestroy.
 */
package com.welvarix.live.ui.act

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welvarix.live.R
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.dialog.KQShareDialog
import com.welvarix.live.eventbus.KQUpdateUserInfo
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.ui.fragment.KQUserTrendsFragment
import com.welvarix.live.util.KQMyUserInstance
import com.gyf.immersionbar.ImmersionBar

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KQPersonCenterActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_center
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on each focus change so the status bar keeps light icons over the header.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }


    override fun initData() {
        mPresenter?.getUserInfo()
    }

    /**
     * Delivered on the main thread because the handler starts a request whose result updates
     * views; any posted event triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(bean: KQUpdateUserInfo?) {
        mPresenter?.getUserInfo()
    }


    override fun onDestroy() {
        // Unregistering before super stops events from reaching an activity that is being
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Taken from the "userId" intent extra in initView.
     */
    @get:JvmName("getUserId_2")
    var userId: String? = null
    override fun initView() {
        // The isRegistered check stops a repeated initView from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        hideTitle(true)
        val bundle = intent
        userId = bundle.getStringExtra("userId")

        val mFragment = KQUserTrendsFragment()
        val bundle1 = Bundle()
        bundle1.putInt("type", 14)
        // Arguments must be set before the fragment is added so it can read "type" when it starts.
        mFragment.arguments = bundle1
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_trends, mFragment).commit()

    }


    @JvmField
    @BindView(R.id.tv_nickname)
    var tvNickname: TextView? = null
    @JvmField
    @BindView(R.id.iv_sex)
    var ivSex: ImageView? = null
    @JvmField
    @BindView(R.id.tv_signature)
    var tvSignature: TextView? = null
    @JvmField
    @BindView(R.id.tv_follow)
    var tvFollow: TextView? = null
    @JvmField
    @BindView(R.id.tv_fans)
    var tvFans: TextView? = null
    @JvmField
    @BindView(R.id.tv_coin)
    var tvCoin: TextView? = null
    @JvmField
    @BindView(R.id.iv_avatar)
    var ivAvatar: CircleImageView? = null
    @JvmField
    @BindView(R.id.iv_user_level)
    var ivUserLevel: ImageView? = null


    @OnClick(
        R.id.iv_back_white,
        R.id.tv_edit,
        R.id.iv_share,
        R.id.tv_signature
    )
    fun onClick(view: View) {
        // Rapid repeat taps are dropped before any branch runs.
        if (isFastClick()) return
        when (view.id) {
            R.id.iv_back_white -> {
                onBackPressed()
            }
            R.id.tv_edit -> {
                //个人设置
                val intent = Intent(this, KQMySettingActivity::class.java)
                startActivity(intent)
            }
            // Tapping the signature opens the same settings screen as the edit button.
            R.id.tv_signature -> {
                //编辑签名
                val intent = Intent(this, KQMySettingActivity::class.java)
                startActivity(intent)
            }
            R.id.iv_share -> {
                //分享
                val userRegist = KQMyUserInstance.getInstance()?.userinfo
                Glide.with(this).load(userRegist?.avatar)
                    .into(object : SimpleTarget<Drawable?>() {
                        // Runs only once the avatar has loaded; if Glide fails to load it, no
                        // dialog is shown.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            val builder =
                                KQShareDialog.Builder(this@KQPersonCenterActivity)
                            // The share link is the configured live-share URL with the user's id
                            // appended directly.
                            builder.setShare_url(
                                KQMyUserInstance.getInstance()?.userConfig?.config?.share_live_url + userRegist?.id
                            )
                            builder.create().show()
                            builder.showBottom2(false)
                            builder.setContent("想和我的距离再近一点，那我的直播你必须到场，与你不期而遇")
                            builder.setTitle(getString(R.string.live_recommend))
                            builder.showWechatAndQQ(true)
                            builder.hideCollect()
                            builder.setTumb(ImageUtils.drawable2Bitmap(resource))
                            builder.setType("1")
                            builder.setId(userRegist?.id)
                        }
                    })

            }
            else -> {
            }
        }
    }


    override fun setUserInfo(bean: KQUserRegist) {
        KQMyUserInstance.getInstance()?.setUserInfo(bean)
        // If the avatar view is null, the whole method returns here and none of the other fields
        // are set.
        Glide.with(this).load(bean.avatar).into(ivAvatar ?: return)
        tvNickname?.text = bean.nick_name
        // Falls back to resource id 0 when no user instance exists.
        ivUserLevel?.setImageResource(
            KQMyUserInstance.getInstance()?.getLevel(bean.user_level) ?: 0
        )
        // Only a gender of exactly "1" shows the boy icon; null, empty or any other value shows
        // the girl icon.
        if (!TextUtils.isEmpty(bean.profile?.gender) && TextUtils.equals(
                bean.profile?.gender,
                "1"
            )
        ) {
            ivSex?.setImageResource(R.mipmap.kq_boy)
        } else {
            ivSex?.setImageResource(R.mipmap.kq_girl)
        }

        // Null and empty signatures both show the same prompt inviting the user to add one.
        if (bean.profile?.signature == null) {
            tvSignature?.text = "点击添加介绍,让大家认识你"
        } else if (TextUtils.equals(bean.profile?.signature, "")) {
            tvSignature?.text = "点击添加介绍,让大家认识你"
        } else {
            tvSignature?.text = bean.profile?.signature
        }

        // Counts above 10000 are shown in units of 万 using integer division: 25300 becomes "2万",
        // while exactly 10000 stays "10000". The same rule applies to fans and gold below.
        if (Integer.valueOf(bean.attent_count) > 10000) {
            tvFollow?.text = (Integer.valueOf(bean.attent_count) / 10000).toString() + "万"
        } else {
            tvFollow?.text = bean.attent_count
        }
        if (Integer.valueOf(bean.fans_count) > 10000) {
            tvFans?.text = (Integer.valueOf(bean.fans_count) / 10000).toString() + "万"
        } else {
            tvFans?.text = bean.fans_count
        }
        if (Integer.valueOf(bean.gold) > 10000) {
            tvCoin?.text = (Integer.valueOf(bean.gold) / 10000).toString() + "万"
        } else {
            tvCoin?.text = bean.gold
        }
    }

    override fun dealDataError(throwable: Throwable) {
        // Errors leave the views unchanged; the toString result is discarded.
        throwable.toString()
    }

}

/*
 * Shows the current user's profile header and a trends list, and offers a share dialog for the
 * user's live page. initView creates and attaches the HomePresenter, reads the "userId" extra and
 * adds a UserTrendsFragment to fl_trends. initData and updateUserInfo both ask the presenter for
 * user info, and setUserInfo (a HomeContract.View method) caches the returned UserRegist in
 * MyUserInstance and fills the bound views. The share button reads that cached user back from
 * MyUserInstance, so what it shares depends on what setUserInfo last stored. initData depends on
 * the presenter created in initView, since it does nothing while mPresenter is null.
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
import com.gyf.immersionbar.ImmersionBar
import com.welvarix.live.R
import com.welvarix.live.base.BaseMvpActivity
import com.welvarix.live.contract.HomeContract
import com.welvarix.live.dialog.ShareDialog
import com.welvarix.live.model.entity.UserRegist
import com.welvarix.live.presenter.HomePresenter
import com.welvarix.live.ui.fragment.UserTrendsFragment
import com.welvarix.live.util.MyUserInstance
import de.hdodenhof.circleimageview.CircleImageView

class PersonCenterActivity : BaseMvpActivity<HomePresenter>(), HomeContract.View {
    @JvmField
    @BindView(R.id.iv_avatar)
    var ivAvatar: CircleImageView? = null

    @JvmField
    @BindView(R.id.tv_nickname)
    var tvNickname: TextView? = null

    @JvmField
    @BindView(R.id.iv_user_level)
    var ivUserLevel: ImageView? = null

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


    /**
     * Read from the "userId" intent extra in initView, and null when that extra is absent.
     */
    var userId: String? = null


    override fun initData() {
        mPresenter?.getUserInfo()
    }

    override fun initView() {
        mPresenter = HomePresenter()
        mPresenter?.attachView(this)
        hideTitle(true)
        userId = intent.getStringExtra("userId")
        val instance = UserTrendsFragment()
        val bundle = Bundle()
        bundle.putInt("type", 14)
        instance.arguments = bundle
        // Uses add rather than replace, so the fragment lands in fl_trends alongside whatever the
        // container already holds.
        supportFragmentManager.beginTransaction().add(R.id.fl_trends, instance).commit()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_personal_center
    }

    @OnClick(R.id.iv_back_white, R.id.tv_edit, R.id.iv_share,R.id.tv_signature)
    fun onClick(view: View) {
        // Drops a tap that isFastClick reports as too quick, so a double tap cannot open two
        // settings screens or two share dialogs.
        if (isFastClick()) {
            return
        }
        when (view.id) {
            R.id.iv_back_white -> onBackPressed()
            R.id.tv_edit -> startActivity(Intent(this@PersonCenterActivity, MySettingActivity::class.java))
            R.id.tv_signature -> startActivity(Intent(this@PersonCenterActivity, MySettingActivity::class.java))

            R.id.iv_share -> {
                // let is called without ?., so the block still runs when no user is cached, with
                // userRegist null, which is why every use inside is null-safe.
                MyUserInstance.getInstance()?.getUserinfo().let { userRegist ->
                    Glide.with(this@PersonCenterActivity)
                            .load(userRegist?.avatar)
                            .into(object : SimpleTarget<Drawable?>(){
                                // The dialog is built only after Glide delivers the avatar
                                // drawable, so if the avatar fails to load, no dialog appears.
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                                    val builder = ShareDialog.Builder(this@PersonCenterActivity)
                                    // The link is the configured share_live_url with the user id
                                    // appended by plain string concatenation, with no separator
                                    // added.
                                    builder.setShare_url(MyUserInstance.getInstance()?.getUserConfig()?.config?.share_live_url + userRegist?.id)
                                    val dialog = builder.create()
                                    dialog.show()
                                    builder.showBottom2(false)
                                    builder.setContent("想和我的距离再近一点，那我的直播你必须到场，与你不期而遇")
                                    builder.setTitle(getString(R.string.live_recommend))
                                    builder.showWechatAndQQ(true)
                                    builder.hideCollect()
                                    // Glide delivers a Drawable, and the dialog's thumbnail setter
                                    // takes the converted Bitmap.
                                    val tumb = ImageUtils.drawable2Bitmap(resource)
                                    builder.setTumb(tumb)
                                    builder.setType("1")
                                    builder.setId(userRegist?.id)
                                }
                            })
                }
            }
        }
    }



    /**
     * Repeats the initData request so the header can be refreshed by a caller while the activity
     * is open.
     */
    fun updateUserInfo() {
        mPresenter?.getUserInfo()
    }

    override fun setUserInfo(bean: UserRegist) {
        // Caches the bean before drawing it, so a later share uses this same user data.
        MyUserInstance.getInstance()?.setUserInfo(bean)
        val requestBuilder = Glide.with(this@PersonCenterActivity).load(bean.avatar)
        // Every view update sits behind this check, so nothing is filled in when the avatar view
        // has not been bound.
        if (ivAvatar != null) {
            requestBuilder.into(ivAvatar!!)
            tvNickname?.text = bean.nick_name
            // getLevel turns user_level into a drawable resource id, and 0 is used when either
            // call yields null, which leaves the level image empty.
            val level = MyUserInstance.getInstance()?.getLevel(bean.user_level)?:0
           ivUserLevel?.setImageResource(level)

            val profile = bean.profile
            // Only gender "1" shows the boy icon, and any other value, an empty one or a missing
            // profile all show the girl icon.
            if (!TextUtils.isEmpty(profile?.gender) && TextUtils.equals(profile?.gender, "1")) {
                ivSex?.setImageResource(R.mipmap.boy)
            } else {
                ivSex?.setImageResource(R.mipmap.girl)
            }
            val signature = bean.profile?.signature
            if (signature == null || TextUtils.equals(signature, "")) {
                tvSignature?.text = "点击添加介绍,让大家认识你"
            } else {
                tvSignature?.text = signature
            }
            // Counts above 10000 are shown in 万 using integer division, so 25600 becomes "2万",
            // while exactly 10000 is shown as "10000".
            if (bean.attent_count.toInt() > 10000) {
                tvFollow?.text = "${(bean.attent_count.toInt() / 10000)}万"
            } else {
                tvFollow?.text = bean.attent_count
            }
            // Same rule as the follow count.
            if (bean.fans_count.toInt() > 10000) {
                tvFans?.text = "${(bean.fans_count.toInt() / 10000)}万"
            } else {
                tvFans?.text = bean.fans_count
            }
            // Same rule as the follow count.
            if (bean.gold.toInt() > 10000) {
                tvCoin?.text = "${(bean.gold.toInt() / 10000)}万"
            } else {
                tvCoin?.text = bean.gold
            }
        }
    }

    override fun onError(throwable: Throwable) {
        throwable.toString()
    }

    /**
     * Reapplies the immersion bar on every focus change, keeping the status bar font light.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }
}

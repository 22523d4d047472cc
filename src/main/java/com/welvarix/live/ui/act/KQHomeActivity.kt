package com.welvarix.live.ui.act

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.common.ekq.event.BrightChangeEvent
import com.common.ekq.utils.AppManager
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.base.KQBaseMvpActivity
import com.welvarix.live.contract.KQHomeContract
import com.welvarix.live.contract.KQLoginContract
import com.welvarix.live.dialog.KQHomeDialog
import com.welvarix.live.dialog.KQLivePriceDialog
import com.welvarix.live.dialog.KQPassWordDialog
import com.welvarix.live.dialog.KQRedpacketListDialog
import com.welvarix.live.dialog.KQUpdateDialog
import com.welvarix.live.eventbus.KQImLoginEvent
import com.welvarix.live.eventbus.KQLoginChangeBus
import com.welvarix.live.eventbus.KQTaskPage
import com.welvarix.live.eventbus.KQTaskRecord
import com.welvarix.live.eventbus.KQUpdateUserInfo
import com.welvarix.live.im.KQImUserId
import com.welvarix.live.interfaces.OnGetKQUnRead
import com.welvarix.live.model.entity.KQBaseResponse
import com.welvarix.live.model.entity.KQBookMatch
import com.welvarix.live.model.entity.KQHomeAd
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.model.entity.KQIMRedPacketMsg
import com.welvarix.live.model.entity.KQJPushExtra
import com.welvarix.live.model.entity.KQJPushExtraData
import com.welvarix.live.model.entity.KQLiveInfo
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQNews
import com.welvarix.live.model.entity.KQRedPacketMsg
import com.welvarix.live.model.entity.KQTrend
import com.welvarix.live.model.entity.KQUpdateUnReadMsgEvent
import com.welvarix.live.model.entity.KQUserConfig
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.net.KQAPIService
import com.welvarix.live.presenter.KQHomePresenter
import com.welvarix.live.presenter.KQLoginPresenter
import com.welvarix.live.ui.fragment.KQConversationListFragment
import com.welvarix.live.ui.fragment.KQHomeScoreFragment
import com.welvarix.live.ui.fragment.KQMyFragment
import com.welvarix.live.ui.fragment.KQWebFragment
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQRedPacketManager
import com.welvarix.live.util.KQStringUtil
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.util.KQWordUtil
import com.welvarix.live.widget.KQDragImageView
import com.welvarix.live.widget.KQProcessDialogs
import com.gyf.immersionbar.NotchUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.orhanobut.hawk.Hawk
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class KQHomeActivity : KQBaseMvpActivity<KQHomePresenter>(), KQHomeContract.View, KQLoginContract.View {

    @JvmField
    @BindView(R.id.home_tab_iv)
    var homeTabIv: ImageView? = null

    @JvmField
    @BindView(R.id.home_tab_iv_sel)
    var homeTabIvSel: ImageView? = null

    @JvmField
    @BindView(R.id.home_tab_tv)
    var homeTabTv: TextView? = null

    @JvmField
    @BindView(R.id.match_tab_iv)
    var matchTabIv: ImageView? = null

    @JvmField
    @BindView(R.id.match_tab_iv_sel)
    var matchTabIvSel: ImageView? = null

    @JvmField
    @BindView(R.id.match_tab_tv)
    var matchTabTv: TextView? = null

    @JvmField
    @BindView(R.id.my_tab_iv)
    var myTabIv: ImageView? = null

    @JvmField
    @BindView(R.id.my_tab_iv_sel)
    var myTabIvSel: ImageView? = null

    @JvmField
    @BindView(R.id.my_tab_tv)
    var myTabTv: TextView? = null

    @JvmField
    @BindView(R.id.chat_tab_iv)
    var chatTabIv: ImageView? = null

    @JvmField
    @BindView(R.id.chat_tab_iv_sel)
    var chatTabIvSel: ImageView? = null

    @JvmField
    @BindView(R.id.chat_tab_tv)
    var chatTabTv: TextView? = null

    @JvmField
    @BindView(R.id.chat_tab)
    var chatTab: View? = null

    @JvmField
    @BindView(R.id.tv_chat_count)
    var tvChatCount: TextView? = null

    @JvmField
    @BindView(R.id.tv_red_hot)
    var tvRedHot: TextView? = null

    private var onGetUnRead: OnGetKQUnRead? = null
    private var myrootView: FrameLayout? = null
    private var drawRedPacket: KQDragImageView? = null
    private var nowPage = -1 //当前标签,0是比赛,1是资讯
    private val mFragments: MutableList<Fragment?> = ArrayList()
    private var homeScoreFragment: KQHomeScoreFragment? = null
    private var homeNewsFragment: Fragment? = null
    private var myFragment: KQMyFragment? = null
    private var conversationListFragment: KQConversationListFragment? = null
    var retryCount = 0
    private var dialog: Dialog? = null
    private var mDialogFragmentSet: HashSet<DialogFragment>? = null
    private var mLoginPresenter: KQLoginPresenter? = null
    private var notchHeight = 0

    private var hasShowChatTab = false  // 是否显示聊天室

    private var mScreenBrightness = 0 //记录当前亮度

    override fun getLayoutId(): Int = R.layout.activity_home_with_chat_tab

    override fun initData() {
        updateUserInfo()
        val intent = intent
        checkJPushExtra(intent)
        KQApp.getsInstance().licenseErrMap?.let {
            if (it.isNotEmpty()) {
                MobclickAgent.onEventObject(
                    KQApp.getInstance(), "V2TXonLicenceLoadedFailed", KQApp.getsInstance().licenseErrMap
                )
                KQApp.getsInstance().licenseErrMap = null
            }
        }
    }

    /**
     * 设置为手动调节的模式
     */
    private fun setScreenManualMode() {
        try {
            val mode = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
            }
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 设置系统的屏幕亮度
     */
    private fun setScreenBrightness(value: Int) {
        try {
            setScreenManualMode()
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, value)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 设置当前界面的亮度值
     */
    private fun setWindowBrightness(value: Int) {
        val window = window
        val attributes: WindowManager.LayoutParams = window.attributes
        val brightness = value.toFloat() / 255
        attributes.screenBrightness = brightness
        window.attributes = attributes
    }

    var wakeUpAdapter: AppWakeUpAdapter = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {
            val channelCode = appData.getChannel()
            val bindData = appData.getData()
            Log.d("OpenInstall", "getWakeUp : wakeupData = $appData")
            var channel = channelCode
            var code = ""
            Log.e(TAG, "channel:$channel")
            //解析唤醒数据中携带的渠道号和邀请码
            if (!TextUtils.isEmpty(bindData)) {
                try {
                    val jsonObject = JSONObject(bindData)
                    channel = jsonObject.getString("channel")  //渠道号
                    code = jsonObject.getString("invite_code")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            SPUtils.getInstance().put("channel", channel)
            SPUtils.getInstance().put("invite_code", code)
        }
    }

    override fun initView() {
        if (KQMyUserInstance.getInstance()?.getUserConfig() != null && KQMyUserInstance.getInstance()?.getUserConfig()?.getConfig() != null) {
            val switch_room_operate: String? = KQMyUserInstance.getInstance()?.getUserConfig()?.getConfig()?.getSwitch_room_operate()
            if (TextUtils.equals(switch_room_operate, "1")) {
                hasShowChatTab = true
            }
        }
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
        //刘海屏幕适配
        notchHeight = NotchUtils.getNotchHeight(this)
        //调用初始化游客
        KQMyUserInstance.getInstance()?.initVistor()
        if (hasShowChatTab) {
            chatTab?.visibility = View.VISIBLE
        } else {
            chatTab?.visibility = View.GONE
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mPresenter = KQHomePresenter()
        mPresenter?.attachView(this)
        mLoginPresenter = KQLoginPresenter()
        mLoginPresenter!!.attachView(this)
        mDialogFragmentSet = HashSet<DialogFragment>()
        hideTitle(true)
        conversationListFragment = KQConversationListFragment()

        homeScoreFragment = KQHomeScoreFragment()
        homeNewsFragment = KQWebFragment()

        //获取到接口中的地址,在fragment中初始化
        val bundle = Bundle()
        bundle.putBoolean("checkLogin", true)
        if (KQMyUserInstance.getInstance()?.getUserConfig() != null) {
            val url = String.format(
                "%s/database?sp_source=%s",
                KQMyUserInstance.getInstance()?.getUserConfig()?.getConfig()?.getSite_h5_prep_domain(),
                "1"
            )
            bundle.putString("url", url)
            if (notchHeight > 0) {
                bundle.putInt("marginTop", notchHeight)
            }
        }
        homeNewsFragment?.arguments = bundle

        myFragment = KQMyFragment()
        mFragments.add(homeScoreFragment)
        mFragments.add(homeNewsFragment)
        if (hasShowChatTab) {
            mFragments.add(conversationListFragment)
        }
        mFragments.add(myFragment)
        setCurrentTab(0)
        initAd()
    }

    //新的启动意图,重新检查推送跳转
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        super.onNewIntent(intent)
        checkJPushExtra(intent)
    }

    //版本更新
    private fun initAd() {
        if (KQMyUserInstance.getInstance() != null) {
            val userConfig = KQMyUserInstance.getInstance()!!.getUserConfig()
            if (userConfig != null) {
                val versionAndroid = userConfig.getConfig()?.getVersion_android() ?: ""
                Log.d("wish", "versionAndroid--->$versionAndroid")
                if (!TextUtils.equals(version, versionAndroid)) {
                    //弹出对话框,更新新版本
                    mUpdateDialog = KQUpdateDialog(this, if (null != userConfig.getConfig()) userConfig.getConfig()!!.getDl_web_url() else null)
                    mUpdateDialog?.show()
                    mUpdateDialog?.setClose {
                        mPresenter?.getHomePopAd()
                    }
                } else {
                    mPresenter?.getHomePopAd()
                }
            }
        }
    }

    private var mUpdateDialog: KQUpdateDialog? = null
    val version: String
        get() {
            var version = ""
            try {
                val pm = packageManager
                val packageInfo = pm.getPackageInfo(packageName, 0)
                version = packageInfo.versionName
                Log.d("wish", "versionName-->$version")
            } catch (e: Exception) {
                e.printStackTrace()
                version = "无法获取到版本号"
            }
            return version
        }

    override fun getHomePopAd(bean: KQBaseResponse<KQHomeAd?>?) {
        if (bean?.getData() != null) {
            val dialog = KQHomeDialog(this, bean.getData())
            if (!isFinishing) {
                dialog.show()
            }
        }
    }

    private fun updateUserInfo() {
        if (KQMyUserInstance.getInstance() != null && KQMyUserInstance.getInstance()!!.hasToken()) {
            mPresenter?.getUserInfo()
        }
    }

    override fun setUserInfo(bean: KQUserRegist) {
        KQMyUserInstance.getInstance()?.setUserInfo(bean)
        val json = JSON.toJSONString(bean)
        Hawk.put("USER_REGIST", json)
        myFragment?.setUserInfo(bean)
    }

    @OnClick(R.id.home_tab, R.id.match_tab, R.id.my_tab, R.id.chat_tab)
    fun onClick(view: View) {
        when (view.id) {
            R.id.home_tab -> setCurrentTab(1)
            R.id.match_tab -> setCurrentTab(0)
            R.id.chat_tab -> if (hasShowChatTab) {
                setCurrentTab(2)
            }
            R.id.my_tab -> if (hasShowChatTab) {
                setCurrentTab(3)
            } else {
                setCurrentTab(2)
            }
        }
    }

    private fun setCurrentTab(position: Int) {
        nowPage = position
        selectedTab(position)
        addFragment(mFragments[position])
        setAndroidNativeLightStatusBar(true)
    }

    /**
     * 切换底部标签的选中状态
     * 先全部恢复为未选中,再设置选中的标签
     */
    private fun selectedTab(tab: Int) {
        //有且只有一个放大.
        homeTabIv?.visibility = View.VISIBLE
        homeTabIvSel?.visibility = View.GONE
        matchTabIv?.visibility = View.VISIBLE
        matchTabIvSel?.visibility = View.GONE
        myTabIv?.visibility = View.VISIBLE
        myTabIvSel?.visibility = View.GONE
        chatTabIv?.visibility = View.VISIBLE
        chatTabIvSel?.visibility = View.GONE
        when (tab) {
            0 -> {
                matchTabIv?.visibility = View.GONE
                matchTabIvSel?.visibility = View.VISIBLE
                matchTabTv?.setTextColor(resources.getColor(R.color.home_selected_color))
                homeTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                myTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                chatTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
            }
            1 -> {
                homeTabIv?.visibility = View.GONE
                homeTabIvSel?.visibility = View.VISIBLE
                matchTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                homeTabTv?.setTextColor(resources.getColor(R.color.home_selected_color))
                myTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                chatTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
            }
            2 -> if (hasShowChatTab) {
                chatTabIv?.visibility = View.GONE
                chatTabIvSel?.visibility = View.VISIBLE
                matchTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                homeTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                myTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                chatTabTv?.setTextColor(resources.getColor(R.color.home_selected_color))
            } else {
                myTabIv?.visibility = View.GONE
                myTabIvSel?.visibility = View.VISIBLE
                matchTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                homeTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                myTabTv?.setTextColor(resources.getColor(R.color.home_selected_color))
                chatTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
            }
            3 -> if (hasShowChatTab) {
                myTabIv?.visibility = View.GONE
                myTabIvSel?.visibility = View.VISIBLE
                matchTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                homeTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
                myTabTv?.setTextColor(resources.getColor(R.color.home_selected_color))
                chatTabTv?.setTextColor(resources.getColor(R.color.home_no_selected_color))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initIMSDK()
        if (null != homeNewsFragment) {

            //获取到接口中的地址,在fragment中初始化
            val bundle = Bundle()
            bundle.putBoolean("checkLogin", true)
            if (KQMyUserInstance.getInstance()?.getUserConfig() != null) {
                val url = String.format(
                    "%s/database?sp_source=%s",
                    KQMyUserInstance.getInstance()?.getUserConfig()?.getConfig()?.getSite_h5_prep_domain(),
                    "1"
                )
                bundle.putString("url", url)
            }
            if (notchHeight > 0) {
                bundle.putInt("marginTop", notchHeight)
            }
            homeNewsFragment?.arguments = bundle
            val url = String.format(
                "%s/database?sp_source=%s",
                KQMyUserInstance.getInstance()?.getUserConfig()?.getConfig()?.getSite_h5_prep_domain(),
                "1"
            )
            (homeNewsFragment as KQWebFragment).setUrl(url, true)
        }
    }
    /**
     * 清理Imsdk相关之前添加的Listener和退出Imsdk登录
     */
    private fun clearImsdk() {
        removeAdminListner()
        removeRedPacketMessageListener()
        V2TIMManager.getInstance().logout(KQHomeClearImsdkCallback())
        if (mSdkListener != null) {
            V2TIMManager.getInstance().removeIMSDKListener(mSdkListener)
            mSdkListener = null
        }
        V2TIMManager.getInstance().removeIMSDKListener(imUserListener)
        if (mV2TIMConversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(mV2TIMConversationListener)
            mV2TIMConversationListener = null
        }
        V2TIMManager.getInstance().unInitSDK()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        clearImsdk()
        mUpdateDialog?.dismiss()
    }

    fun addDialogFragment(dialogFragment: DialogFragment?) {
        if (mDialogFragmentSet != null && dialogFragment != null) {
            mDialogFragmentSet!!.add(dialogFragment)
        }
    }

    fun removeDialogFragment(dialogFragment: DialogFragment?) {
        if (mDialogFragmentSet != null && dialogFragment != null) {
            mDialogFragmentSet!!.remove(dialogFragment)
        }
    }

    override fun popKqLoading() {
        finishKqLoading()
        dialog = KQProcessDialogs.createProcessLoading(this)
        dialog?.show()
    }

    override fun finishKqLoading() {
        dialog?.dismiss()
    }

    private fun addFragment(tabFragment: Fragment?) {
        if (tabFragment == null) {
            return
        }
        try {
            hideElseFragment(tabFragment)
            if (tabFragment.isAdded) {
                showFragment(tabFragment)
            } else {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_fragment, tabFragment, tabFragment.javaClass.simpleName).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showFragment(fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment == null) {
            return
        }
        transaction.show(fragment).commitAllowingStateLoss()
    }

    /**
     * 隐藏fragment
     */
    private fun hideElseFragment(fragment: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        val size = mFragments.size
        for (i in 0 until size) {
            val fg = mFragments[i]
            if (fragment !== fg) {
                if (fg != null && fg.isAdded) {
                    transaction.hide(fg)
                    Log.e(TAG, fg.toString())
                }
            }
        }
        transaction.commitAllowingStateLoss()
    }

    private fun checkJPushExtra(intent: Intent) {
        val self = this
        findViewById<View>(android.R.id.content).postDelayed({
            val postJson = intent.getStringExtra("jpush_extra") ?: ""
            Log.d("KQHomeActivity", "checkJPushExtra: $postJson")
            if (TextUtils.isEmpty(postJson)) return@postDelayed
            try {
                val jPushExtra = GsonUtils.fromJson(postJson, KQJPushExtra::class.java)
                val action: String = jPushExtra.action
                val data: KQJPushExtraData = jPushExtra.data
                if (TextUtils.equals(action, "race")) {
                    //2为篮球
                    val isBasketball = 2 == data.getSport_id()
                    val matchId = data.getMatch_id()
                    handleJPushSkipRacePage(isBasketball, matchId)
                } else if (TextUtils.equals(action, "anchor")) {
                    val anchor_id: String = data.getAnchor_id()
                    if (self.isLoggedIn(true)) {
                        self.startActivity(
                            Intent(
                                this, KQAnchorCenterFollowActivity::class.java
                            ).putExtra("data", anchor_id).putExtra("id", anchor_id)
                        )
                    }
                } else if (TextUtils.equals(action, "live")) {
                    val liveId = data.getLive_id()
                    handleJPushSkipLivePage(liveId)
                } else if (TextUtils.equals(action, "news")) {
                    val newsId = data.getNews_id()
                    val fr = data.getFr()
                    handleJPushSkipNewsPage(newsId, fr)
                } else if (TextUtils.equals(action, "moment")) {
                    val momentId = data.getMoment_id()
                    handleJPushSkipMomentPage(momentId)
                } else if (TextUtils.equals(action, "task")) {
                    if (self.isLoggedIn(true)) self.startActivity(Intent(self, KQTaskCenterActivity::class.java))
                } else if (TextUtils.equals(action, "activity")) {
                    val activityId = data.getActivity_id()
                    self.startActivity(
                        Intent(self, KQWebShopActivity::class.java)
                            .putExtra("jump_url", KQAPIService.GetActivityId + activityId)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 1000)
    }


    override fun getCommonConfig(bean: KQBaseResponse<KQUserConfig>) {
        if (bean.isSuccess()) {
            val userConfig: KQUserConfig = bean.getData()
            KQMyUserInstance.getInstance()?.setUserConfig(userConfig)
            val json = JSON.toJSONString(userConfig)
            Hawk.put("USER_CONFIG", json)
        }
    }

    private fun handleJPushSkipNewsPage(newsId: String, fr: String) {
        if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
            KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
            return
        }
        KQHttpUtils.getInstance().getNewsInfo(newsId, fr, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    val jsonObject = KQHttpUtils.getInstance().check(response)
                    if (KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                        val dataObject = jsonObject.getJSONObject("data")
                        val news = GsonUtils.fromJson(dataObject.toJSONString(), KQNews::class.java)
                        KQNewsDetailActivity.start(this@KQHomeActivity, news)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun handleJPushSkipMomentPage(momentId: String?) {
        KQHttpUtils.getInstance().getMomentInfo(momentId, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    val jsonObject = KQHttpUtils.getInstance().check(response)
                    if (KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                        val dataObject = jsonObject.getJSONObject("data")
                        val trend = GsonUtils.fromJson(dataObject.toJSONString(), KQTrend::class.java)
                        startActivity(Intent(this@KQHomeActivity, KQUserTrendsActivity::class.java).putExtra("momentData", trend))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun handleJPushSkipRacePage(isBasketball: Boolean, matchId: String) {
        if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
            KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
            return
        }
        KQHttpUtils.getInstance().getMatchInfo(isBasketball, matchId, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    val jsonObject = KQHttpUtils.getInstance().check(response)
                    if (KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                        val dataObject = jsonObject.getJSONObject("data")
                        val matchInfo = GsonUtils.fromJson(dataObject.toJSONString(), KQMatchList::class.java)
                        startActivity(
                            Intent(
                                this@KQHomeActivity, KQMatchInfoActivity::class.java
                            ).putExtra("matchroomID", "matchroom_$matchId").putExtra("KQMatchList", matchInfo)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun handleJPushSkipLivePage(liveId: String?) {
        KQHttpUtils.getInstance().getLiveInfo(liveId, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    val jsonObject = KQHttpUtils.getInstance().check(response)
                    if (KQHttpUtils.getInstance().swtichStatus(jsonObject)) {
                        val dataObject = jsonObject.getJSONObject("data")
                        if (dataObject != null) {
                            val liveInfo = GsonUtils.fromJson(dataObject.toJSONString(), KQLiveInfo::class.java)
                            goLive(liveInfo.getLive())
                        }
                    } else {
                        KQToastUtils.showKqTmsg("直播已结束")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginChange(message: KQLoginChangeBus) {
        if (TextUtils.equals("1", message.message)) {
            //登录状态变化后,重新加载会话和公共请求参数
            fetchConversations()
            //重新加载公共请求参数
            val params = HttpParams()
            params.put("platform", "2")
            params.put("sp_source", "1")
            if (KQMyUserInstance.getInstance()!!.visitorIsLogin2()) {
                if (KQMyUserInstance.getInstance()?.getUserinfo() != null) {
                    params.put("token", KQMyUserInstance.getInstance()?.getUserinfo()?.getToken())
                    params.put("uid", KQMyUserInstance.getInstance()?.getUserinfo()?.getId())
                }
            }
            OkGo.getInstance().addCommonParams(params)
        }
    }

    private fun goLive(hotLive: KQHotLive?) {
        if (null == hotLive) return
        val context: Context = this.context
        val room_type = hotLive.getRoom_type() ?: return
        when (room_type) {
            "0" -> {
                if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                    KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                    return
                }
                startActivity(
                    Intent(
                        context, KQSuperPlayerActivity::class.java
                    ).putExtra("studio_info", hotLive)
                )
            }
            "1" -> {
                if (hotLive.getPassword() == null) {
                    KQToastUtils.showKqTmsg("当前房间密码有误,请联系客服")
                    return
                }
                val builder = KQPassWordDialog.Builder(context)
                builder.setOnFinishListener { password, passWordDialog ->
                    if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                        KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                        return@setOnFinishListener
                    }
                    if (TextUtils.equals(KQStringUtil.md5(password), hotLive.getPassword().uppercase())) {
                        startActivity(
                            Intent(
                                context, KQSuperPlayerActivity::class.java
                            ).putExtra("studio_info", hotLive)
                        )
                    } else {
                        KQToastUtils.showKqTmsg("密码输入错误,请输入正确的密码")
                    }
                    passWordDialog.dismiss()
                }
                builder.create().show()
                builder.setHint("请输入房间密码")
                builder.setTitle("私密房间")
            }
            "2" -> {
                val coin = KQMyUserInstance.getInstance()?.getUserinfo()?.getGold() ?: ""
                val price = hotLive.getPrice()
                initShouFei(price!!, hotLive, coin)
            }
        }
    }

    private fun initShouFei(live_gold: String, live: KQHotLive, my_gold: String) {
        val context: Context = this.context
        val builder = KQLivePriceDialog.Builder(context)
        builder.create()
        builder.setContent(KQWordUtil.getString(R.string.Paid) + " " + live_gold + KQWordUtil.getString(R.string.Coin_Time))
        builder.setTitle(KQWordUtil.getString(R.string.Paid))
        builder.setSubmitText(KQWordUtil.getString(R.string.Submit))
        builder.setOnSubmit(View.OnClickListener { view ->
            builder.livePriceDialog.dismiss()
            if (KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                KQToastUtils.showKqTmsg(resources.getString(R.string.no_login_tip))
                return@OnClickListener
            }
            if (!TextUtils.isEmpty(my_gold) && !TextUtils.isEmpty(live_gold) && my_gold.toInt() > live_gold.toInt()) {
                startActivity(
                    Intent(
                        context, KQSuperPlayerActivity::class.java
                    ).putExtra("studio_info", live)
                )
            } else {
                KQToastUtils.showKqTmsg("金币不足,请获取更多金币后进入房间")
            }
        })
        builder.setCanCancel(true)
        builder.livePriceDialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addTaskRecord(bean: KQTaskRecord) {
        Log.d("hjq", "addTaskRecord=" + bean.getType())
        when (bean.getType()) {
            1 //发送评论
            -> mPresenter?.addSendCommentStage()
            4 //观看直播
            -> mPresenter?.addWatchLiveStage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpTaskPage(bean: KQTaskPage) {
        Log.d("hjq", "jumpTaskPage=" + bean.getType())
        when (bean.getType()) {
            0, 1, 2, 4, 5 -> {
                if (hasShowChatTab) {
                    setCurrentTab(3)
                } else {
                    setCurrentTab(2)
                }
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(bean: KQUpdateUserInfo?) {
        mPresenter?.getUserInfo()
    }


    fun setOnGetUnRead(onGetUnRead: OnGetKQUnRead?) {
        this.onGetUnRead = onGetUnRead
    }

    private var mV2TIMConversationListener: V2TIMConversationListener? = null
    private var mSdkListener: V2TIMSDKListener? = null
    private val imUserListener = KQHomeImUserListener()
    private fun initIMSDK() {
        if ((KQMyUserInstance.getInstance()?.getUserinfo()?.getId()?.contains("guest") == true)) {
            if (KQMyUserInstance.getInstance()?.getUserinfo()?.isExpired() == true) {
                if (retryCount < 10) {
                    retryCount++
                    KQMyUserInstance.getInstance()?.initVistor()
                }
            } else {
                initImUser()
            }
        } else {
            initImUser()
        }

        // 获取当前可领取的红包
        mPresenter?.availablePackage("", "1")
    }


    private fun initImUser() {
        clearImsdk()
        val userConfig = KQMyUserInstance.getInstance()?.getUserConfig()
        if (userConfig != null) {
            val sdkAppId = userConfig.getConfig()?.getIm_sdkappid() ?: 0
            // IMSDK SDK 初始化
            val config = V2TIMSDKConfig()
            config.logLevel = V2TIMSDKConfig.V2TIM_LOG_INFO
            mSdkListener = object : V2TIMSDKListener() {
                override fun onConnecting() {
                    // 正在连接服务器
                    Log.i(
                        "imsdk",
                        "1LoadingViewStatus connecting onConnecting:"
                    )
                }

                override fun onConnectSuccess() {
                    // 已连接到服务器
                    Log.i(
                        "imsdk",
                        "1LoadingViewStatus connecting onConnectSuccess:"
                    )
                }

                override fun onConnectFailed(code: Int, error: String) {
                    // 连接服务器失败
                    Log.i(
                        "imsdk",
                        "1LoadingViewStatus connecting onConnectFailed:" + code + "," + error
                    )
                }

                override fun onKickedOffline() {
                    // 当前用户被踢下线
                    Log.i(
                        "imsdk",
                        "connecting onKickedOffline:"
                    )
                }

                override fun onUserSigExpired() {
                    // 在线时票据过期,重新初始化游客
                    Log.i(
                        "imsdk",
                        "connecting onUserSigExpired:"
                    )
                    val instance = KQMyUserInstance.getInstance()
                    instance?.initVistor()
                }
            }
            V2TIMManager.getInstance().addIMSDKListener(mSdkListener)
            V2TIMManager.getInstance().addIMSDKListener(imUserListener)
            V2TIMManager.getInstance()
                .initSDK(context, sdkAppId, config)

            // 登陆到 IMSDK
            V2TIMManager.getInstance().login(
                KQMyUserInstance.getInstance()?.getUserinfo()?.getId(),
                KQMyUserInstance.getInstance()?.getUserinfo()?.getTxim_sign(),
                object : V2TIMCallback {
                    override fun onSuccess() {
                        Log.i(
                            "imsdk",
                            "success"
                        )
                        EventBus.getDefault().post(KQLoginChangeBus.getInstance("1"))
                        V2TIMManager.getInstance()
                            .joinGroup("NOTIFY_ROOM", "some reason", KQHomeJoinGroupCallback(this@KQHomeActivity))
                    }

                    override fun onError(code: Int, desc: String) {
                        Log.i(
                            "imsdk",
                            "failure, code:$code, desc:$desc"
                        )
                        if (code == 6206) {
                            //重试之前需要检查一下token是不是没了
                            if (KQMyUserInstance.getInstance()?.getUserinfo()?.getToken() != null
                                && !TextUtils.equals(KQMyUserInstance.getInstance()?.getUserinfo()?.getToken(), "")
                            ) {
                                return
                            }
                            if (retryCount < 10) {
                                retryCount++
                                KQMyUserInstance.getInstance()?.initVistor()
                            }
                        }
                    }
                })
        }
        val hashMap = HashMap<String, String>()
        val avatar: String = KQMyUserInstance.getInstance()?.getUserinfo()?.getAvatar() ?: ""
        hashMap["Tag_Profile_IM_Image"] = avatar
        val arrayList = ArrayList<String>()
        arrayList.add(KQMyUserInstance.getInstance()?.getUserinfo()?.getAccount() ?: "")
        V2TIMManager.getInstance()
            .getUsersInfo(arrayList, object : V2TIMValueCallback<List<V2TIMUserFullInfo?>?> {
                override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo?>?) {
                    if (v2TIMUserFullInfos.isNullOrEmpty()) {
                        return
                    }
                    if (v2TIMUserFullInfos[0] == null) {
                        return
                    }
                    val info = v2TIMUserFullInfos[0]
                    info?.faceUrl = KQMyUserInstance.getInstance()?.getUserinfo()?.getAvatar()
                    V2TIMManager.getInstance().setSelfInfo(info, null)
                }

                override fun onError(code: Int, s: String?) {
                    //获取用户信息时返回票据过期
                    if (code == 6014 || code == 6206) {
                        if (KQMyUserInstance.getInstance()?.getUserinfo()?.getToken() != null
                            && !TextUtils.equals(KQMyUserInstance.getInstance()?.getUserinfo()?.getToken(), "")
                        ) {
                            return
                        }
                        if (retryCount < 10) {
                            retryCount++
                            KQMyUserInstance.getInstance()?.initVistor()
                        }
                    }
                }
            })
        initIMessageListener()
        //监听会话列表的变更
        mV2TIMConversationListener = object : V2TIMConversationListener() {
            override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
                super.onTotalUnreadMessageCountChanged(totalUnreadCount)
                updateUnread(totalUnreadCount)
                fetchConversations()
            }

            override fun onNewConversation(conversationList: List<V2TIMConversation?>?) {
                super.onNewConversation(conversationList)
                fetchConversations()
            }

            override fun onConversationChanged(conversationList: List<V2TIMConversation?>?) {
                super.onConversationChanged(conversationList)
                fetchConversations()
            }
        }
        V2TIMManager.getConversationManager().addConversationListener(mV2TIMConversationListener)
        fetchConversations()
    }

    private fun fetchConversations() {
        V2TIMManager.getConversationManager().getConversationList(
            0L,
            Int.MAX_VALUE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                    if (v2TIMConversationResult == null || v2TIMConversationResult.conversationList == null
                        || v2TIMConversationResult.conversationList
                            .isEmpty()
                    ) {
                        return
                    }
                    Log.i(
                        "imsdk",
                        "success nextSeq:" + v2TIMConversationResult.nextSeq + ", isFinish:" + v2TIMConversationResult.isFinished
                    )
                    val v2TIMConversationList: List<V2TIMConversation> =
                        v2TIMConversationResult.conversationList
                    var count = 0
                    for (v2TIMConversation in v2TIMConversationList) {
                        Log.i(
                            "imsdk",
                            "success showName:" + v2TIMConversation.showName
                        )
                        if (v2TIMConversation.type == V2TIMConversation.V2TIM_C2C && !TextUtils.equals(
                                "broadcast",
                                v2TIMConversation.showName
                            )
                        ) {
                            count += v2TIMConversation.unreadCount
                        }
                    }
                    updateUnread(count.toLong())
                }

                override fun onError(code: Int, desc: String) {
                    Log.i(
                        "imsdk",
                        "failure, code:$code, desc:$desc"
                    )
                }
            })
    }

    /*
     * 更新未读消息数,超过99显示99+
     */
    fun updateUnread(totalUnreadCount: Long) {
        val unreadMessage: String = if (totalUnreadCount > 99) {
            "99+"
        } else {
            (if (totalUnreadCount < 0) 0.toLong() else totalUnreadCount).toString()
        }
        if (isFinishing) return
        if (tvChatCount == null) return
        if (TextUtils.isEmpty(unreadMessage) || TextUtils.equals(unreadMessage, "0")) {
            tvChatCount?.visibility = View.GONE
        } else {
            tvChatCount?.visibility = View.VISIBLE
            tvChatCount?.text = unreadMessage
        }
        myFragment?.setNumStr(unreadMessage)
        if (onGetUnRead != null) {
            onGetUnRead!!.getUnRead(unreadMessage)
        }
    }

    override fun onBackPressed() {
        if (!mBackKeyPressed) {
            KQToastUtils.showKqTmsg("再按一次退出程序")
            mBackKeyPressed = true
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    mBackKeyPressed = false
                }
            }, 2000)
        } else {
            AppManager.getAppManager().finishAllActivity()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取是否有指定权限
            if (Settings.System.canWrite(this)) {
                //修改系统亮度
                setScreenBrightness(mScreenBrightness)
            } else {
                Toast.makeText(this, "拒绝了修改系统屏幕亮度权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun brightChangeEvent(bean: BrightChangeEvent) {
        Log.e("test", "KQHomeActivity brightChangeEvent bean.getBrightProgress" + bean.getBrightProgress())
        mScreenBrightness = bean.getBrightProgress() * 255 / 100
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取是否有指定权限
            if (Settings.System.canWrite(this)) {
                //修改系统亮度
                setScreenBrightness(mScreenBrightness)
            } else {
                //没有指定权限则进入权限设置界面
                Toast.makeText(this, "没有修改系统屏幕亮度权限", Toast.LENGTH_SHORT).show()
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivityForResult(intent, 111)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imlogin(bean: KQImLoginEvent) {
        initIMSDK()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun KQUpdateUnReadMsgEvent(event: KQUpdateUnReadMsgEvent) {
        updateUnread(event.getUnReadCount())
    }

    // 获取可领取红包的回调
    override fun availablePackage(data: KQBaseResponse<ArrayList<KQRedPacketMsg>>) {
        drawRedPacket?.visibility = View.GONE
        if (data.getData() != null && data.getData().size > 0) {
            // 更新本地显示的红包为最新的一条
            KQRedPacketManager.getInstance()?.setRedPacketMsg(data.getData().get(data.getData().size - 1))
            updateFloatRedPacket()
        }
    }

    private fun updateFloatRedPacket() {
        if (null == myrootView) {
            myrootView = findViewById<View>(Window.ID_ANDROID_CONTENT) as FrameLayout
        }
        if (KQRedPacketManager.getInstance().isExpire) {
            drawRedPacket?.visibility = View.GONE
        } else if (drawRedPacket == null) {
            initFloatRedPacket(context)
        } else {
            if (KQRedPacketManager.getInstance().isShowAnchorRoom) {
                drawRedPacket?.visibility = View.VISIBLE
            }
        }
    }

    private fun initFloatRedPacket(context: Context) {
        drawRedPacket = KQDragImageView(context)
        drawRedPacket?.setImageResource(R.mipmap.kq_ic_redpacket_float)
        val layoutParams = FrameLayout.LayoutParams(SizeUtils.dp2px(45f), SizeUtils.dp2px(60f))
        layoutParams.bottomMargin = SizeUtils.dp2px(80f)
        layoutParams.rightMargin = SizeUtils.dp2px(10f)
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        myrootView?.addView(drawRedPacket, layoutParams)
        drawRedPacket?.setOnCustomDragListener { }
        drawRedPacket?.setOnClickListener { v ->
            if (drawRedPacket == null || !drawRedPacket!!.isDrag()) {
                KQRedpacketListDialog(context).show(supportFragmentManager)
            }
        }
        if (!KQRedPacketManager.getInstance().isShowAnchorRoom) {
            drawRedPacket?.visibility = View.GONE
        }
    }

    fun addMessage(groupID: String?, json: String?) {
        if (!TextUtils.equals(groupID, "NOTIFY_ROOM")) return
        val jsonObject = JSON.parseObject(json)
        val action = jsonObject.getString("Action")
        if (action == null) {
            return
        }
        when (action) {
            "AllNotOnlyRoomLuckyMoneyFinished", "AllLuckyMoneyFinished" -> {
                drawRedPacket?.visibility = View.GONE
            }

            "reloadPubConfig" -> try {
                // 随机延迟1-5秒后重新拉取公共配置
                val delayMills = (1..5).random()
                Log.d("111", "delayMills:$delayMills")
                homeTabIv?.postDelayed({
                    mLoginPresenter?.getCommonConfig()
                }, delayMills * 1000L)
            } catch (e: Exception) {
            }

            "SendPackage" -> {
                val redmsg = JSON.parseObject(json, KQIMRedPacketMsg::class.java)
                if (redmsg.getData() == null || redmsg.getData().getPackagex() == null) return
                if (!TextUtils.equals("0", redmsg.getData().getPackagex().getOnly_room())) return
                try {
                    mPresenter?.availablePackage("", "1")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private var timMessageListener: V2TIMSimpleMsgListener? = null
    private fun removeRedPacketMessageListener() {
        try {
            if (null != timMessageListener) {
                Log.e(TAG, "removeRedPacketMessageListener")
                V2TIMManager.getInstance().removeSimpleMsgListener(timMessageListener)
                timMessageListener = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addRedPacketMessageListener() {
        if (null != timMessageListener) {
            Log.e(TAG, "addRedPacketMessageListener")
            V2TIMManager.getInstance().addSimpleMsgListener(timMessageListener)
        }
    }

    private fun dealBroadCastEvent(jsonObject: com.alibaba.fastjson.JSONObject, json: String) {
        val action = jsonObject.getString("Action")
        if (action == "RaceStartLiveMessage") {
            //推送即将开播的比赛消息
            val match = JSON.parseObject(json, KQBookMatch::class.java)
            val time: Long =
                if (!TextUtils.isEmpty(match.getData().getTime().toString() + "")) (match.getData().getTime()).toLong() else 0
            val isToday: Boolean = KQDateUtil.getTimeCompare(staticTime, time)
            if (isToday) {
                KQApp.getsInstance().bookMatchList.add(match)
            }
        } else if (action == "AnchorStartLiveMessage") {
            //推送即将开播的直播间消息
            val live = JSON.parseObject(jsonObject.getString("Data"), KQHotLive::class.java)
            val start_stamp: String =
                if (!TextUtils.isEmpty(live.getStart_stamp())) live.getStart_stamp() else "0"
            val isToday: Boolean = KQDateUtil.getTimeCompare(staticTime, start_stamp.toLong())
            if (isToday) {
                KQApp.getsInstance().hotLiveList.add(live)
            }
        }
    }

    private fun initIMessageListener() {
        if (null == timMessageListener) {
            timMessageListener = object : V2TIMSimpleMsgListener() {
                //自定义消息通知
                override fun onRecvC2CCustomMessage(
                    msgID: String,
                    sender: V2TIMUserInfo,
                    customData: ByteArray?
                ) {
                    super.onRecvC2CCustomMessage(msgID, sender, customData)
                    val json = String(customData ?: byteArrayOf())
                    val jsonObject = JSON.parseObject(json)
                    Log.e(
                        "aaaa", "onRecvC2CCustomMessage msgID:" + msgID + ",userId:" + sender.userID
                                + ",data:" + json
                    )
                    if (TextUtils.equals(KQImUserId.BROADCAST, sender.userID)) {
                        dealBroadCastEvent(jsonObject, json)
                    }
                }

                //自定义消息通知
                override fun onRecvGroupCustomMessage(
                    msgID: String,
                    groupID: String?,
                    sender: V2TIMGroupMemberInfo,
                    customData: ByteArray?
                ) {
                    super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
                    //这里把所有的讨论组消息都置位已读.
                    V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                        "group_" + groupID, V2TIMManager.getInstance().serverTime, 0, null
                    )
                    val json = String(customData ?: byteArrayOf())
                    Log.e(
                        "aaaa",
                        "onRecvGroupCustomMessage msgID:" + msgID + ",userId:" + sender.userID
                                + ",data:" + json
                    )
                    val jsonObject = JSON.parseObject(json)

                    //广播消息:即将开播的比赛或直播间
                    if (TextUtils.equals(KQImUserId.BROADCAST, sender.userID)) {
                        dealBroadCastEvent(jsonObject, json)
                    }
                    addMessage(groupID, json)
                }
            }
        }
        addRedPacketMessageListener()
    }

    override fun dealDataError(throwable: Throwable) {
    }

    // 不调用父类,不保存页面状态
    override fun onSaveInstanceState(outState: Bundle) {
    }

    companion object {
        var mBackKeyPressed = false //记录是否有首次按下返回键
    }

}

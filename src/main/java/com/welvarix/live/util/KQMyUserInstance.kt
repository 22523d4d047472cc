/*
 * Keeps the signed-in user, a guest placeholder user and the server config as process-wide state
 * in a lazily created singleton and its companion object, and puts login checks, level icons, chat
 * launching and daily task counters on top of that state. Reads of the current user go through
 * userinfo, which falls back to the shared placeholder while no real user is set. initVistor fills
 * that placeholder from a saved guest record or from a guest request, and persists the result.
 * Task counters are stored with Hawk under a key built from the user id and
 * KQDateUtil.getNowTime(), and each increment posts a KQTaskRecord event.
 */
package com.welvarix.live.util

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.common.ekq.base.MySDK
import com.common.ekq.utils.AppManager
import com.common.ekq.utils.PQUtils
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.eventbus.KQImLoginEvent
import com.welvarix.live.eventbus.KQTaskRecord
import com.welvarix.live.model.entity.KQLiveBadge
import com.welvarix.live.model.entity.KQMyTaskBean
import com.welvarix.live.model.entity.KQProfile
import com.welvarix.live.model.entity.KQSearchTimeBean
import com.welvarix.live.model.entity.KQUserConfig
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.ui.act.KQLoginActivity
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.hawk.Hawk
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Most state lives in the companion, so every instance reads and writes the same config, userInfo
 * and placeholder; only builder, the click fields and selectSearchTimeBean belong to the instance.
 */
class KQMyUserInstance {
    private var builder: AlertDialog.Builder? = null

    /**
     * The companion's setConfig only stores the config, but setUserConfig on the instance also
     * posts it to configLiveData, so observers are notified only through the second path.
     */
    companion object {
        @JvmField
        var instance: KQMyUserInstance? = null
        fun getConfig(): KQUserConfig? {
            return config
        }

        fun setConfig(config: KQUserConfig?) {
            Companion.config = config
        }

        private var config: KQUserConfig? = null
        fun getUserInfo(): KQUserRegist? {
            return userInfo
        }

        fun setUserInfo(userInfo: KQUserRegist?) {
            Companion.userInfo = userInfo
        }

        private var userInfo: KQUserRegist? = null

        fun getUserInfo_null(): KQUserRegist {
            return userInfo_null
        }

        fun setUserInfo_null(userInfo_null: KQUserRegist) {
            Companion.userInfo_null = userInfo_null
        }

        @JvmField
        var configLiveData: MutableLiveData<KQUserConfig> = MutableLiveData()
        /**
         * The placeholder user has id "0", which initVistor treats as "no guest yet". It is one
         * shared mutable object that initVistor updates in place, so anyone holding a reference
         * sees the guest fields appear.
         */
        private var userInfo_null = KQUserRegist(
            "0",
            "", "",
            "", "", "", "",
            "0",
            "0", "",
            ArrayList(),
            "", "1", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "",
            KQProfile()
        )

        @JvmStatic
        fun getInstance(): KQMyUserInstance? {
            synchronized(KQMyUserInstance::class.java) {
                if (instance == null) {
                    instance = KQMyUserInstance()
                }
                return instance
            }
        }
    }


    fun getBuilder(): AlertDialog.Builder? {
        return builder
    }

    fun setBuilder(builder: AlertDialog.Builder?) {
        this.builder = builder
    }

    fun getUserInfo_null(): KQUserRegist {
        return userInfo_null
    }

    fun setUserInfo_null(userInfo_null: KQUserRegist) {
        Companion.userInfo_null = userInfo_null
    }

    /**
     * Builds and shows the not-logged-in dialog right away and also keeps the builder for
     * getBuilder. A null context shows nothing and leaves the previous builder. The positive
     * button starts c through AppManager and then finishes every other activity, so c should be
     * the screen the user lands on.
     */
    fun initDialog(context: Context?, c: Class<*>?) {
        if (context == null) {
            return
        }
        builder = AlertDialog.Builder(context)
            .setTitle("当前账户尚未登录")
            .setMessage("请登录使用完整功能.")
            .setPositiveButton(
                "确定"
            ) { dialog, which ->
                AppManager.getAppManager().startActivity(c)
                AppManager.getAppManager().finishOthersActivity(c)
            }
            .setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }
        if (builder != null) {
            val alertDialog = builder!!.create()
            alertDialog?.show()
        }

    }

    val isFastClick: Boolean
        get() {
            return false
        }
    private var lastClickTime: Long = 0
    private val MIN_DELAY_TIME = 1000

    /**
     * Maps the level strings "1" to "20" onto their icons. Null or any other string falls back to
     * kq_lv1, so callers always get a drawable. The MySDK check runs first and only calls finish
     * when the flag is false; the lookup still runs afterwards.
     */
    fun getLevel(lv: String?): Int {
        if (!MySDK.isIs_check()) {
            MySDK.getInstance().finish()
        }
        var i = R.mipmap.kq_lv1
        when (lv) {
            "1" -> i = R.mipmap.kq_lv1
            "2" -> i = R.mipmap.kq_lv2
            "3" -> i = R.mipmap.kq_lv3
            "4" -> i = R.mipmap.kq_lv4
            "5" -> i = R.mipmap.kq_lv5
            "6" -> i = R.mipmap.kq_lv6
            "7" -> i = R.mipmap.kq_lv7
            "8" -> i = R.mipmap.kq_lv8
            "9" -> i = R.mipmap.kq_lv9
            "10" -> i = R.mipmap.kq_lv10
            "11" -> i = R.mipmap.kq_lv11
            "12" -> i = R.mipmap.kq_lv12
            "13" -> i = R.mipmap.kq_lv13
            "14" -> i = R.mipmap.kq_lv14
            "15" -> i = R.mipmap.kq_lv15
            "16" -> i = R.mipmap.kq_lv16
            "17" -> i = R.mipmap.kq_lv17
            "18" -> i = R.mipmap.kq_lv18
            "19" -> i = R.mipmap.kq_lv19
            "20" -> i = R.mipmap.kq_lv20
        }
        return i
    }

    //主播等级
    fun getAnchorLevel(lv: String?): Int {
        if (!MySDK.isIs_check()) {
            MySDK.getInstance().finish()
        }
        var i = 0
        when (lv) {
            "1" -> i = R.mipmap.kq_anchor_1
            "2" -> i = R.mipmap.kq_anchor_2
            "3" -> i = R.mipmap.kq_anchor_3
            "4" -> i = R.mipmap.kq_anchor_4
            "5" -> i = R.mipmap.kq_anchor_5
            "6" -> i = R.mipmap.kq_anchor_6
            "7" -> i = R.mipmap.kq_anchor_7
            "8" -> i = R.mipmap.kq_anchor_8
            "9" -> i = R.mipmap.kq_anchor_9
            "10" -> i = R.mipmap.kq_anchor_10
            "11" -> i = R.mipmap.kq_anchor_11
            "12" -> i = R.mipmap.kq_anchor_12
            "13" -> i = R.mipmap.kq_anchor_13
            "14" -> i = R.mipmap.kq_anchor_14
            "15" -> i = R.mipmap.kq_anchor_15
            "16" -> i = R.mipmap.kq_anchor_16
            "17" -> i = R.mipmap.kq_anchor_17
            "18" -> i = R.mipmap.kq_anchor_18
            "19" -> i = R.mipmap.kq_anchor_19
            "20" -> i = R.mipmap.kq_anchor_20
        }
        return i
    }

    /**
     * Returns the shared companion config, or null before any config has been set.
     */
    val userConfig: KQUserConfig?
        get() {
            if (!MySDK.isIs_check()) {
                MySDK.getInstance().finish()
            }
            return Companion.config
        }

    /**
     * postValue hands the value to the main thread later. Observers therefore do not see it during
     * this call, and if several values are posted quickly only the last may reach them.
     */
    fun setUserConfig(config: KQUserConfig) {
        Companion.config = config
        configLiveData.postValue(config)
    }

    /**
     * Setting null makes userinfo fall back to the placeholder. The task methods, which read
     * userInfo directly, then do nothing.
     */
    fun setUserInfo(info: KQUserRegist?) {
        userInfo = info
    }

    //非空实例
    val userinfo: KQUserRegist?
        get() {
            if (!MySDK.isIs_check()) {
                MySDK.getInstance().finish()
            }
            return if (userInfo != null) {
                userInfo
            } else userInfo_null
        }

    /** The same as userinfo, for callers that ask in getter form. */
    @JvmName("userinfoCall")
    fun getUserinfo(): KQUserRegist? = userinfo

    /** The same as userConfig, for callers that ask in getter form. */
    @JvmName("userConfigCall")
    fun getUserConfig(): KQUserConfig? = userConfig

    /** The VIP level, in property form for the callers that read it as vip. */
    val vip: Int
        get() {
            // A VIP level counts only while vip_date parses to a time after now. A null, empty,
            // unparseable or past date gives 0, and so does an empty or null vip_level.
            if (userInfo?.vip_date == null)
                return 0
            if (TextUtils.equals(userInfo?.vip_date,""))
                return 0
            return if (OverTime(userInfo?.vip_date)) {
                if (userInfo?.vip_level == null)
                    return 0
                // toInt() throws NumberFormatException on a non-numeric vip_level, and this
                // getter does not catch it.
                if (!TextUtils.isEmpty(userInfo?.vip_level)) userInfo?.vip_level?.toInt() ?: 0 else 0
            } else {
                0
            }
        }

    //时间是否晚于当前
    fun OverTime(time: String?): Boolean {
        // The pattern uses the device's default time zone and locale, so the same string can mean
        // different instants on different devices. A string that does not match the pattern is
        // caught and reported as not in the future.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val date = sdf.parse(time)
            val isM = date.time
            return isM > System.currentTimeMillis()
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
    }

    //进入聊天页面
    fun startChatActivity(context: Context, conversationInfo: ConversationInfo, c: Class<*>?) {
        // Both overloads build a one-to-one ChatInfo and pass it under the "chatInfo" extra. The
        // activity c must read that key. FLAG_ACTIVITY_NEW_TASK is needed because context may be a
        // non-Activity context such as the application.
        val chatInfo = ChatInfo()
        chatInfo.type = V2TIMConversation.V2TIM_C2C
        chatInfo.id = conversationInfo.id
        chatInfo.chatName = conversationInfo.title
        val intent = Intent(context, c)
        intent.putExtra("chatInfo", chatInfo as Serializable)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    //进入聊天页面
    fun startChatActivity(context: Context, id: String?, name: String?, c: Class<*>?) {
        val chatInfo = ChatInfo()
        chatInfo.type = V2TIMConversation.V2TIM_C2C
        chatInfo.id = id
        chatInfo.chatName = name
        val intent = Intent(context, c)
        intent.putExtra("chatInfo", chatInfo as Serializable)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Returns a new list of twelve fixed labels on every call, so callers may change it freely. An
     * index into it stays stable only while this order is kept.
     */
    fun Starts(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("白羊座")
        list.add("金牛座")
        list.add("双子座")
        list.add("巨蟹座")
        list.add("狮子座")
        list.add("处女座")
        list.add("天秤座")
        list.add("天蝎座")
        list.add("射手座")
        list.add("摩羯座")
        list.add("水瓶座")
        list.add("双鱼座")
        return list
    }

    /**
     * Returns a new two-entry list. Index 0 and index 1 are the only choices callers can map back.
     */
    fun Sex(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("男")
        list.add("女")
        return list
    }

    fun loginMode(): Boolean {
        return (KQApp.getInstance() as KQApp).isLogin_mode()
    }

    //是否登录
    fun visitorIsLogin(): Boolean {
        return if (userinfo?.token == null || TextUtils.equals(userinfo?.token, "")) {
            AppManager.getAppManager().startActivity(KQLoginActivity::class.java)
            false
        } else {
            true
        }
    }

    /**
     * Same token test as visitorIsLogin and hasToken, with no navigation, for callers that only
     * need to branch.
     */
    fun visitorIsLogin2(): Boolean {
        return if (userinfo?.token == null || TextUtils.equals(userinfo?.token, "")) {

            false
        } else {
            true
        }
    }

    /**
     * Starts login for a result with request code 1111, so the given activity's onActivityResult
     * must handle that code to react after login.
     */
    fun visitorIsLogin(activity: Activity): Boolean {
        return if (userinfo?.token == null || TextUtils.equals(userinfo?.token, "")) {
            activity.startActivityForResult(
                Intent(activity, KQLoginActivity::class.java),
                1111
            )
            false
        } else {
            true
        }
    }

    fun hasToken(): Boolean {
        return userinfo?.token != null && !TextUtils.equals(userinfo?.token, "")
    }

    //获取剪贴板 粘贴
    fun paste(): String {
        // Reads only the first item of the primary clip. It returns an empty string when the
        // clipboard service is missing, there is no clip, or the item text is empty.
        val clipboard = KQApp.getInstance()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard != null) {
            if (clipboard.hasPrimaryClip() && (clipboard.primaryClip?.itemCount ?: 0) > 0) {
                val data: CharSequence? = clipboard.primaryClip?.getItemAt(0)?.text
                val content = data.toString()
                if (!TextUtils.isEmpty(content)) {
                    return data.toString()
                }
            }
        }
        return ""
    }


    //初始化获取游客身份
    fun initVistor() {
        // userinfo never returns null because of the placeholder fallback. In practice a guest is
        // fetched or restored only when the id is empty or still "0".
        if (getInstance()?.userinfo == null || TextUtils.isEmpty(getInstance()?.userinfo?.id) || TextUtils.equals(
                "0",
                getInstance()?.userinfo?.id
            )
        ) {
            // A saved guest that isExpired() rejects is ignored and a fresh one is requested, so
            // the cached record is reused only until it expires.
            val userRegist = Hawk.get<KQUserRegist>("USER_TEMP")
            if (userRegist != null && !userRegist.isExpired()) {
                getInstance()?.setUserInfo_null(userRegist)
            } else {
                // The request is started from a new thread. The rest of the app learns about a
                // successful result only through KQImLoginEvent, not through a return value.
                Thread {
                    val timestamp = PQUtils.getTimeStampGMT0()
                    val random = Random()
                    // nextInt(99) yields 0 to 98. Taking it modulo 90 and adding 10 gives a key
                    // from 10 to 99. For example, 95 gives 95 % 90 = 5, and 5 + 10 = 15. The same
                    // key is sent both inside sign_text1 and as its own argument.
                    val key = random.nextInt(99) % (99 - 10 + 1) + 10
                    val map = Calendar.getInstance()
                    val timeInMillis: Long = map.getTimeInMillis()
                    val zoneOffset = TimeZone.getDefault().rawOffset
                    val sign_text1 = "timestamp=$timestamp&random_num=$key"
                    KQHttpUtils.getInstance().getGuestUserInfo(
                        sign_text1, timestamp, key.toString() + "",
                        object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                val `object` = JSON.parseObject(response.body())
                                // Only status "0" changes state. Any other status, or a failed
                                // request, leaves the placeholder with id "0", so the next call to
                                // initVistor tries again.
                                if (TextUtils.equals(`object`.getString("status"), "0")) {
                                    val jsonObject = `object`.getJSONObject("data")
                                    val timX = jsonObject.getString("txim_sign")
                                    val useRid = jsonObject.getString("userid")
                                    val nickName = jsonObject.getString("nick_name")
                                    val expire_time = jsonObject.getString("expire_time")
                                    getInstance()?.getUserInfo_null()?.setTxim_sign(timX)
                                    getInstance()?.getUserInfo_null()?.setId(useRid)
                                    getInstance()?.getUserInfo_null()?.setNick_name(nickName)
                                    getInstance()?.getUserInfo_null()?.setExpire_time(expire_time)
                                    //存sp 下次打开使用
                                    Hawk.put("USER_TEMP", getInstance()?.getUserInfo_null())
                                    EventBus.getDefault().post(KQImLoginEvent())
                                }
                            }
                        })
                }.start()
            }
        }
    }


    /**
     * Accepts exactly eleven digits: a three-digit prefix from the listed groups followed by eight
     * digits. For example, 147 followed by eight digits matches, while 146 followed by eight
     * digits does not. A null phone returns false.
     */
    fun checkePhone(phone: String?): Boolean {
        val regex =
            "^((13[0-9])|(147)|(15[0-9])|(17[0-9])|(18[0-9])|(166)|(198)|(199))\\d{8}\$"

        val p = Pattern.compile(regex)
        val m: Matcher? = phone?.let { p.matcher(it) }
        return m?.matches() ?: false
    }

    /**
     * Checks length only, so any eleven characters pass, including letters.
     */
    fun checkePhone2(phone: String): Boolean {
        if (phone.length != 11) {
            return false
        } else {
            return true
        }
    }

    /***任务 */
    fun getTaskBean(): KQMyTaskBean? {
        // Uses userInfo, not userinfo, so guests and signed-out users get null. The Hawk key is
        // the user id followed by getNowTime(); for id "42" and a time string T it is "42" + T. A
        // new record with all counters at zero is created whenever that key has nothing stored
        // yet.
        var taskBean: KQMyTaskBean? = null
        if (userInfo == null) {
            return taskBean
        }
        if (Hawk.get<KQMyTaskBean>(userInfo?.id + KQDateUtil.getNowTime()) == null) {
            taskBean = KQMyTaskBean()
            taskBean.setDate(KQDateUtil.getNowTime())
            taskBean.setId(userInfo?.id)
            taskBean.setSendcomment(0)
            taskBean.setSharelive(0)
            taskBean.setReadinfo(0)
            taskBean.setWatchlive(0)
            Hawk.put(
                userInfo?.id + KQDateUtil.getNowTime(),
                taskBean
            )
        } else {
            taskBean =
                Hawk.get<KQMyTaskBean>(userInfo?.id + KQDateUtil.getNowTime())
        }
        // Covers a key that holds a record but reads back as null. That case also gets a fresh
        // zeroed record written to the same key.
        if (taskBean == null) {
            taskBean = KQMyTaskBean()
            taskBean.setDate(KQDateUtil.getNowTime())
            taskBean.setId(userInfo?.id)
            taskBean.setSendcomment(0)
            taskBean.setSharelive(0)
            taskBean.setReadinfo(0)
            taskBean.setWatchlive(0)
            Hawk.put(
                userInfo?.id + KQDateUtil.getNowTime(),
                taskBean
            )
        }
        return taskBean
    }

    fun setSendComment() {
        if (userInfo == null) {
            return
        }
        // This first getTaskBean call can create and store the record. The second call then reads
        // the same key, so only one zeroed record is written.
        if (getTaskBean() == null) {
            return
        }
        val taskBean = getTaskBean()
            ?: return
        // The increment is saved under the same key that getTaskBean read, so the count adds up
        // within one key. It starts from zero again once getNowTime() produces a different string.
        taskBean.setSendcomment(taskBean.getSendcomment() + 1)
        Hawk.put(
            userInfo?.id + KQDateUtil.getNowTime(),
            taskBean
        )
        // Event codes 1 to 4 mark comment, share, read and watch. Subscribers tell the tasks apart
        // only by this number.
        EventBus.getDefault().post(KQTaskRecord(1))
    }

    fun setSharelive() {
        if (userInfo == null) {
            return
        }
        if (getTaskBean() == null) {
            return
        }
        val taskBean = getTaskBean()
            ?: return
        // Same read, increment, save and post steps as setSendComment, with code 2.
        taskBean.setSharelive(taskBean.getSharelive() + 1)
        Hawk.put(
            userInfo?.id + KQDateUtil.getNowTime(),
            taskBean
        )
        EventBus.getDefault().post(KQTaskRecord(2))
    }

    fun setReadinfo() {
        if (userInfo == null) {
            return
        }
        if (getTaskBean() == null) {
            return
        }
        val taskBean = getTaskBean()
            ?: return
        // Same pattern again, with code 3.
        taskBean.setReadinfo(taskBean.getReadinfo() + 1)
        Hawk.put(
            userInfo?.id + KQDateUtil.getNowTime(),
            taskBean
        )
        EventBus.getDefault().post(KQTaskRecord(3))
    }

    fun setWatchlive() {
        if (userInfo == null) {
            return
        }
        if (getTaskBean() == null) {
            return
        }
        val taskBean = getTaskBean()
            ?: return
        // Each call adds one to the watch counter, but an event is posted only when the new count
        // is a multiple of 30. Counts 30 and 60 post code 4, while 29 and 31 post nothing.
        taskBean.setWatchlive(taskBean.getWatchlive() + 1)
        Hawk.put(
            userInfo?.id + KQDateUtil.getNowTime(),
            taskBean
        )
        if (taskBean.getWatchlive() != 0) {
            if (taskBean.getWatchlive() % 30 == 0) {
                EventBus.getDefault().post(KQTaskRecord(4))
            }
        }
    }

    /*** 直播 */
    var selectSearchTimeBean: KQSearchTimeBean? = null

    /**
     * Searches the config's live_badge list in order and returns the first entry whose id equals
     * badgeId. It returns null when there is no config, the list is empty, nothing matches, or any
     * exception is thrown during the search.
     */
    fun getBadgeBean(badgeId: Int): KQLiveBadge? {
        try {
            if (config != null) {
                val live_badge = config?.live_badge

                if (config?.live_badge != null && config?.live_badge?.size!! > 0) {


                    for (i in live_badge!!.indices) {
                        if (live_badge!![i] != null && live_badge!![i]!!.id != null && live_badge!![i]!!.id == badgeId) {
                            return live_badge!![i]
                        }
                    }
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }


    }

}

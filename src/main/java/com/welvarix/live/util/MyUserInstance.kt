/*
 * Keeps the signed-in user, a fallback guest record and the server config in companion-level state
 * behind a lazily created singleton, and offers helpers that read that state. Per-user task
 * counters live in Hawk under a key built from the user id and DateUtil.getNowTime(). getTaskBean
 * creates or loads that record, and each set* method increments one counter, stores it back and
 * posts a TaskRecord on EventBus. Login checks test the token of getUserinfo(), which falls back
 * to the guest record when no user is set; initVistor fills that guest record from Hawk or from a
 * guest request on a background thread. Several getters first call NasiSDK.getInstance().finish()
 * when NasiSDK.isIs_check() is false, then carry on.
 */
package com.welvarix.live.util

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import com.welvarix.live.R
import com.welvarix.live.base.MyApp
import com.welvarix.live.eventbus.TaskRecord
import com.welvarix.live.eventbus.ImLoginEvent
import com.welvarix.live.model.entity.LiveBadge
import com.welvarix.live.model.entity.MyTaskBean
import com.welvarix.live.model.entity.Profile
import com.welvarix.live.model.entity.SearchTimeBean
import com.welvarix.live.model.entity.UserConfig
import com.welvarix.live.model.entity.UserRegist
import com.welvarix.live.ui.act.LoginActivity
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.nasinet.nasinet.base.NasiSDK
import com.nasinet.nasinet.utils.AppManager
import com.alibaba.fastjson.JSON
import com.orhanobut.hawk.Hawk
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.PQUtils
import org.greenrobot.eventbus.EventBus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random
import java.util.TimeZone
import java.util.regex.Pattern

class MyUserInstance {
    private var lastClickTime: Long = 0
    private val MIN_DELAY_TIME = 1000

    var selectSearchTimeBean: SearchTimeBean? = null

    fun isFastClick(): Boolean {
        return false
    }


    /**
     * Returns null when no user is set. Otherwise it loads the counter record stored under the
     * user id joined with DateUtil.getNowTime(), or creates and stores one with all four counters
     * at zero, so each new value from getNowTime starts a fresh record.
     */
    fun getTaskBean(): MyTaskBean? {
        if (userInfo == null)
            return null
        val id = userInfo?.id + DateUtil.getNowTime()
        var bean: MyTaskBean? = null
        if (Hawk.get<MyTaskBean>(id) == null) {
            bean = MyTaskBean()
            bean.date = DateUtil.getNowTime()
            bean.id = userInfo?.id
            bean.sendcomment = 0
            bean.sharelive = 0
            bean.readinfo = 0
            bean.watchlive = 0
            Hawk.put(id, bean)
        } else {
            bean = Hawk.get<MyTaskBean>(id)
        }
        // The else branch reads Hawk a second time, so this guard covers that read returning null
        // and again stores a zeroed record under the same key.
        if (bean == null) {
            bean = MyTaskBean()
            bean.date = DateUtil.getNowTime()
            bean.id = userInfo?.id
            bean.sendcomment = 0
            bean.sharelive = 0
            bean.readinfo = 0
            bean.watchlive = 0
            Hawk.put(id, bean)
        }
        return bean
    }


    /**
     * getTaskBean runs first so a missing record is created and saved before it is incremented.
     * The updated bean is written back under the same key, and TaskRecord(1) tells subscribers
     * that the comment count changed.
     */
    fun setSendComment() {
        if (userInfo == null)
            return
        if (getTaskBean() == null)
            return
        val bean = getTaskBean()
        if (bean != null) {
            bean.sendcomment = bean.sendcomment + 1
            Hawk.put(userInfo?.id + DateUtil.getNowTime(), bean)
            EventBus.getDefault().post(TaskRecord(1))
        }
    }

    /**
     * Same flow as setSendComment for the share counter, posting TaskRecord(2).
     */
    fun setSharelive() {
        if (userInfo == null)
            return
        if (getTaskBean() == null)
            return
        val bean = getTaskBean()
        if (bean != null) {
            bean.sharelive = bean.sharelive + 1
            Hawk.put(userInfo?.id + DateUtil.getNowTime(), bean)
            EventBus.getDefault().post(TaskRecord(2))
        }
    }

    /**
     * Same flow as setSendComment for the read counter, posting TaskRecord(3).
     */
    fun setReadinfo() {
        if (userInfo == null)
            return
        if (getTaskBean() == null)
            return
        val bean = getTaskBean()
        if (bean != null) {
            bean.readinfo = bean.readinfo + 1
            Hawk.put(userInfo?.id + DateUtil.getNowTime(), bean)
            EventBus.getDefault().post(TaskRecord(3))
        }
    }

    /**
     * Increments the watch counter on every call but posts TaskRecord(4) only when the count
     * reaches a multiple of 30, for example on the 30th and 60th calls and not on the 31st.
     */
    fun setWatchlive() {
        if (userInfo == null)
            return
        if (getTaskBean() == null)
            return
        val bean = getTaskBean()
        if (bean != null) {
            bean.watchlive = bean.watchlive + 1
            Hawk.put(userInfo?.id + DateUtil.getNowTime(), bean)
            if (bean.watchlive != 0 && (bean.watchlive % 30 == 0)) {
                EventBus.getDefault().post(TaskRecord(4))

            }
        }
    }

    /**
     * Returns the numeric vip_level only while vip_date is non-empty and OverTime says it lies in
     * the future. A missing or blank date, a past or unparseable date, or a null or empty level
     * all give 0.
     */
    fun getVip(): Int {
        if (userInfo?.vip_date == null)
            return 0
        if (TextUtils.equals(userInfo?.vip_date,""))
            return 0
        return if (OverTime(userInfo?.vip_date)) {
            if (userInfo?.vip_level == null)
                return 0
            if (!TextUtils.isEmpty(userInfo?.vip_level)) userInfo?.vip_level?.toInt() ?: 0 else 0
        } else {
            0
        }
    }

    /**
     * The guest record is companion state, so every instance shares it, and getUserinfo() returns
     * it when no user is set.
     */
    fun getUserInfo_null(): UserRegist {
        return userInfo_null
    }

    fun setUserInfo_null(userInfo_null: UserRegist) {
        MyUserInstance.userInfo_null = userInfo_null
    }

    var builder: AlertDialog.Builder? = null

    /**
     * Does nothing for a null context. Otherwise it builds the not-logged-in dialog, keeps the
     * builder in the builder field and shows the dialog. The positive button opens class c through
     * AppManager and then finishes the other activities; the negative button only dismisses the
     * dialog.
     */
    fun initDialog(context: Context?, c: Class<*>?) {
        if (context != null) {
            builder = AlertDialog.Builder(context)
                    .setTitle("当前账户尚未登录")
                    .setMessage("请登录使用完整功能.")
                    .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            AppManager.getAppManager().startActivity(c)
                            AppManager.getAppManager().finishOthersActivity(c)
                        }
                    })
                    .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    })

            val dialog = builder?.create()
            dialog?.show()
        }
    }

    /**
     * Maps VIP levels "1" to "4" to mipmap ids. "0", null and any other string return 0, which
     * names no resource, so 0 means there is no image.
     */
    fun getVipLevel(lv: String?): Int {
        if (!NasiSDK.isIs_check())
            NasiSDK.getInstance().finish()
        var res: Int = 0
        when (lv) {
            "0" -> {

            }

            "1" -> res = R.mipmap.youxia

            "2" -> res = R.mipmap.qishi

            "3" -> res = R.mipmap.gongjue

            "4" -> res = R.mipmap.king
        }
        return res
    }

    /**
     * Levels "1" to "20" map to their matching image. Unlike getAnchorLevel, unknown or null
     * levels fall back to R.mipmap.lv1 rather than 0.
     */
    fun getLevel(lv: String?): Int {
        if (!NasiSDK.isIs_check())
            NasiSDK.getInstance().finish()
        var res: Int = R.mipmap.lv1
        when (lv) {
            "1" -> res = R.mipmap.lv1
            "2" -> res = R.mipmap.lv2
            "3" -> res = R.mipmap.lv3

            "4" -> res = R.mipmap.lv4
            "5" -> res = R.mipmap.lv5
            "6" -> res = R.mipmap.lv6
            "7" -> res = R.mipmap.lv7

            "8" -> res = R.mipmap.lv8
            "9" -> res = R.mipmap.lv9
            "10" -> res = R.mipmap.lv10
            "11" -> res = R.mipmap.lv11
            "12" -> res = R.mipmap.lv12
            "13" -> res = R.mipmap.lv13

            "14" -> res = R.mipmap.lv14
            "15" -> res = R.mipmap.lv15
            "16" -> res = R.mipmap.lv16
            "17" -> res = R.mipmap.lv17

            "18" -> res = R.mipmap.lv18
            "19" -> res = R.mipmap.lv19
            "20" -> res = R.mipmap.lv20
        }
        return res
    }

    /**
     * Scans config.live_badge in order and returns the first badge whose id equals badgeId. An
     * absent config, a null or empty list, or no match gives null, and any exception during the
     * scan is printed and also gives null.
     */
    fun getBadgeBean(badgeId: Int): LiveBadge? {
        try {
            if (config == null || config?.live_badge == null || config?.live_badge?.size!! <= 0)
                return null
            val list = config?.live_badge
            for (i in list?.indices!!) {
                if (list[i] is LiveBadge) {
                    val badge = list[i]
                    if (badge != null) {
                        if (badge.id != null && badgeId == badge.id!!) {
                            return list[i]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Levels "1" to "20" map to the anchor images; null or any other string returns 0.
     */
    fun getAnchorLevel(lv: String?): Int {
        if (!NasiSDK.isIs_check())
            NasiSDK.getInstance().finish()
        var res: Int = 0
        when (lv) {
            "1" -> res = R.mipmap.anchor_1
            "2" -> res = R.mipmap.anchor_2
            "3" -> res = R.mipmap.anchor_3

            "4" -> res = R.mipmap.anchor_4
            "5" -> res = R.mipmap.anchor_5
            "6" -> res = R.mipmap.anchor_6
            "7" -> res = R.mipmap.anchor_7

            "8" -> res = R.mipmap.anchor_8
            "9" -> res = R.mipmap.anchor_9
            "10" -> res = R.mipmap.anchor_10
            "11" -> res = R.mipmap.anchor_11
            "12" -> res = R.mipmap.anchor_12
            "13" -> res = R.mipmap.anchor_13

            "14" -> res = R.mipmap.anchor_14
            "15" -> res = R.mipmap.anchor_15
            "16" -> res = R.mipmap.anchor_16
            "17" -> res = R.mipmap.anchor_17

            "18" -> res = R.mipmap.anchor_18
            "19" -> res = R.mipmap.anchor_19
            "20" -> res = R.mipmap.anchor_20
        }
        return res
    }

    /**
     * Stores the config in the shared companion field, then hands it to configLiveData through
     * postValue. Observers therefore receive it on the main thread after this returns, even when
     * this is called from a background thread.
     */
    fun setUserConfig(config: UserConfig) {
        MyUserInstance.config = config
        configLiveData.postValue(MyUserInstance.config)
    }

    fun getUserConfig(): UserConfig? {
        if (!NasiSDK.isIs_check())
            NasiSDK.getInstance().finish()
        return if (config == null) null else config
    }

    fun setUserInfo(info: UserRegist?) {
        userInfo = info
    }

    /**
     * Never hands back a null user while the guest record exists: with no user set it returns the
     * shared guest record, whose fields initVistor may have filled in.
     */
    fun getUserinfo(): UserRegist? {
        if (!NasiSDK.isIs_check())
            NasiSDK.getInstance().finish()
        return if (userInfo == null) userInfo_null else userInfo
    }

    /**
     * Parses time with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone and
     * returns true only if that moment is after the current time. A string that does not match the
     * pattern is logged and yields false.
     */
    fun OverTime(time: String?): Boolean {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        var isTrue: Boolean = false
        try {
            isTrue = simpleDateFormat.parse(time).time > System.currentTimeMillis()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return isTrue
    }

    /**
     * Builds a ChatInfo of type 1 from the conversation's id and title and passes it under the
     * "chatInfo" extra. FLAG_ACTIVITY_NEW_TASK is added because Android requires it when
     * startActivity is called from a context that is not an activity.
     */
    fun startChatActivity(context: Context ,conversationInfo: ConversationInfo, c: Class<*>?) {
        val info = ChatInfo()
        info.type = 1
        info.id = conversationInfo.id
        info.chatName = conversationInfo.title
        val intent = Intent(context, c)
        intent.putExtra("chatInfo", info)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Same as the overload above, but takes the id and name directly.
     */
    fun startChatActivity(context: Context, id: String?, name: String?, c: Class<*>?) {
        val info = ChatInfo()
        info.type = 1
        info.id = id
        info.chatName = name
        val intent = Intent(context, c)
        intent.putExtra("chatInfo", info)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Builds a fresh list of twelve fixed labels on each call, so the order and positions stay the
     * same between calls.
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
     * Builds a fresh two-entry list on each call, in fixed order.
     */
    fun Sex(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("男")
        list.add("女")
        return list
    }


    /**
     * Reads the login-mode flag held by the application object.
     */
    fun loginMode(): Boolean {
        return  (MyApp.getInstance() as MyApp).isLogin_mode
    }

    /**
     * Treats a null or empty token as not logged in. In that case it opens LoginActivity through
     * AppManager and returns false.
     */
    fun visitorIsLogin(): Boolean {
        if (getUserinfo()?.token == null || TextUtils.equals(getUserinfo()?.token, ""))
        {
            AppManager.getAppManager().startActivity(LoginActivity::class.java)
            return false
        }
        return true
    }

    /**
     * Runs the same token test as visitorIsLogin() but does not open the login screen.
     */
    fun visitorIsLogin2(): Boolean {
        if (getUserinfo()?.token == null || TextUtils.equals(getUserinfo()?.token, ""))
        {
            return false
        }
        return true
    }


    /**
     * When the token is missing, this starts LoginActivity for a result with request code 1111, so
     * the given activity's onActivityResult can recognise the return from login.
     */
    fun visitorIsLogin(activity: Activity): Boolean {
        if (getUserinfo()?.token == null || TextUtils.equals(getUserinfo()?.token, ""))
        {
            val login = Intent(activity, LoginActivity::class.java)
            activity.startActivityForResult(login, 1111)

            return false
        }
        return true
    }

    /**
     * Runs the same token test as visitorIsLogin2.
     */
    fun hasToken(): Boolean {
        return if (getUserinfo()?.token == null || TextUtils.equals(getUserinfo()?.token, "")) false else true
    }

    /**
     * Returns the text of the first clipboard item. It returns "" when there is no clipboard
     * service, no clip, no items, or an item without text.
     */
    fun paste(): String {
        var clip = ""
        val cm = MyApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (cm != null && cm.hasPrimaryClip())
            if(cm.primaryClip?.itemCount ?: 0 > 0)
        {
            clip = cm.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
            if(!TextUtils.isEmpty(clip)){
                return clip
            }
        }
        return ""
    }

    /**
     * Reuses the guest record cached under USER_TEMP when it exists and isExpired() is false.
     * Otherwise it requests a new guest identity on a background thread.
     */
    fun initVistor() {

        var regist = Hawk.get<UserRegist>("USER_TEMP")
        if (regist!=null && !regist.isExpired())
        {
            MyUserInstance.getInstance()?.setUserInfo_null(regist)
        }
        else
        {
            Thread(object : Runnable {
                override fun run() {
                    val timestamp1 = PQUtils.getTimeStampGMT0()
                    // nextInt(99) gives 0 to 98, the modulo maps 90 to 98 onto 0 to 8, and adding
                    // 10 gives a value from 10 to 99. For example, 95 becomes 5 and then 15.
                    val n1 = Random().nextInt(99) % 90 + 10
                    val canlendar = Calendar.getInstance()
                    val backTimeStamp = canlendar.timeInMillis
                    val time2 = TimeZone.getDefault()
                    val ss = time2.rawOffset

                    // The same timestamp and random number are passed both inside the query string
                    // and as separate arguments.
                    HttpUtils.getInstance().getGuestUserInfo("timestamp=$timestamp1&random_num=${n1}", timestamp1, n1.toString(), object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            val json = JSON.parseObject(response.body())
                            // Only status "0" is handled here; any other status leaves the guest
                            // record unchanged and posts nothing.
                            if (TextUtils.equals(json.getString("status"), "0")) {
                                val data = json.getJSONObject("data")

                                val txim_sign = data.getString("txim_sign")
                                val userid = data.getString("userid")
                                val nick_name = data.getString("nick_name")
                                val expire_time = data.getString("expire_time")

                                // These writes change the shared guest record in place, so
                                // getUserinfo() returns the new values even before the record is
                                // cached under USER_TEMP and ImLoginEvent is posted.
                                MyUserInstance.getInstance()?.getUserInfo_null()?.txim_sign = txim_sign
                                MyUserInstance.getInstance()?.getUserInfo_null()?.id = userid
                                MyUserInstance.getInstance()?.getUserInfo_null()?.nick_name = nick_name
                                MyUserInstance.getInstance()?.getUserInfo_null()?.expire_time = expire_time
                                Hawk.put("USER_TEMP", MyUserInstance.getInstance()?.getUserInfo_null())
                                EventBus.getDefault().post(ImLoginEvent())
                            }
                        }
                    })
                }

            }).start()
        }
    }

    /**
     * Accepts only strings made of one of the listed three-digit prefixes followed by exactly
     * eight digits, eleven characters in all. For example, 138 plus eight digits matches, while
     * 146 plus eight digits does not, and null returns false.
     */
    fun checkePhone(phone: String?): Boolean {
        val regex = "^((13[0-9])|(147)|(15[0-9])|(17[0-9])|(18[0-9])|(166)|(198)|(199))\\d{8}$"
        val p = Pattern.compile(regex)
        val m = if (phone != null) p.matcher(phone) else null
        return if (m == null) false else m.matches()
    }

    /**
     * Checks only the length, so any 11-character string passes whether or not it is numeric.
     */
    fun checkePhone2(phone: String):Boolean {
        return phone.length == 11
    }

    companion object {
        /**
         * The config, user and guest record live in the companion, so they are shared by every
         * MyUserInstance.
         */
        var config: UserConfig? = null
        /**
         * Exposed as a field for Java callers; setUserConfig posts each new config here.
         */
        @JvmField
        var configLiveData = MutableLiveData<UserConfig>()

        @JvmField
        var instance: MyUserInstance? = null

        /**
         * Locking on the class object means concurrent first calls create only one instance, and
         * later calls return the stored one.
         */
        @JvmStatic
        fun getInstance(): MyUserInstance? {
            synchronized(MyUserInstance::class.java) {
                if (instance == null) {
                    instance = MyUserInstance()
                    return instance
                }
                return instance
            }
        }

        /**
         * Holds the logged-in user; null means there is none, and getUserinfo() then falls back to
         * userInfo_null.
         */
        var userInfo: UserRegist? = null

        /**
         * This is the default guest record until setUserInfo_null replaces it, and initVistor also
         * changes its fields in place.
         */
        var userInfo_null: UserRegist = UserRegist("0", "", "", "", "", "", "", "0", "0", "", ArrayList(), "", "1",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "",
                Profile())
    }
}

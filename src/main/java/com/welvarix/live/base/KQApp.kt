/*
 * Application class that, at start, records itself as the process-wide instance and sets up the
 * utility library, Hawk storage and the OkGo client with params sent on every request. It also
 * holds app-wide state that screens read and write: the booked-match and hot-live lists with flags
 * marking them changed, the login mode, the device ids and the licence result. checkTXLicense
 * registers the SDK listener first and then passes the stored licence URL and key, and the
 * listener records success or the error. The static accessors expect onCreate to have run already.
 */
package com.welvarix.live.base

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.orhanobut.hawk.Hawk
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import com.umeng.commonsdk.UMConfigure
import com.welvarix.live.model.entity.KQBookMatch
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.widget.ArraryListListener.KQArrayListChange

/**
 * The application: sets up storage and networking at start, holds the app-wide lists of matches
 * and lives about to start, and runs the player SDK's licence check.
 */
class KQApp : Application() {
    @JvmField
    var bookMatchList = KQArrayListChange<KQBookMatch>()

    @JvmField
    var hotLiveList = KQArrayListChange<KQHotLive>()

    @JvmField
    var isbookMatchListChange = false

    @JvmField
    var ishotLiveListChange = false

    /** The reason of a failed licence load, reported once by the home screen. */
    @JvmField
    var licenseErrMap: MutableMap<String, Any>? = null

    private var login_mode = false

    override fun onCreate() {
        super.onCreate()
        // Set before any other set-up; until it runs, every static accessor throws a
        // NullPointerException through its !! operator.
        sInstance = this
        Utils.init(this)
        Hawk.init(this).build()
        // The common params every OkGo request carries; the home adds the user's after login.
        OkGo.getInstance().init(this).addCommonParams(HttpParams().apply { put("platform", "2"); put("sp_source", "1") })
    }

    fun setLogin_mode(loginMode: Boolean) {
        login_mode = loginMode
    }

    fun isLogin_mode(): Boolean = login_mode

    /**
     * Hands the stored licence URL and key to the player SDK; the result comes back through the
     * SDK's listener. Only a successful load sets isLicenseCheckSuccess.
     */
    fun checkTXLicense() {
        // Registered before setLicence so a result raised by that call reaches this listener.
        TXLiveBase.setListener(object : TXLiveBaseListener() {
            override fun onLicenceLoaded(result: Int, reason: String?) {
                // The code treats only 0 as success; any other value stores false and keeps the
                // error.
                if (result == 0) {
                    isLicenseCheckSuccess = true
                } else {
                    isLicenseCheckSuccess = false
                    // Keeps both the code and the text; a null reason is stored as an empty string
                    // so readers of the map always find a String.
                    licenseErrMap = hashMapOf("result" to result, "reason" to (reason ?: ""))
                }
            }
        })
        TXLiveBase.getInstance().setLicence(
            this,
            SPUtils.getInstance().getString("vod_licence_url"),
            SPUtils.getInstance().getString("vod_licence_key")
        )
    }

    companion object {
        private var sInstance: KQApp? = null

        @JvmField
        var oaid: String = ""

        @JvmField
        var imeiMd5: String = ""

        @JvmField
        var isLicenseCheckSuccess = false

        /**
         * Java callers see this getter as app(), and Kotlin callers as instance; both return the
         * same object as getsInstance().
         */
        @get:JvmName("app")
        val instance: KQApp
            get() = sInstance!!

        /**
         * The same object typed as Context, for callers that only need a context.
         */
        @JvmStatic
        fun getInstance(): Context = sInstance!!

        @JvmStatic
        fun getsInstance(): KQApp = sInstance!!

        /** Starts the third-party SDKs; called only once the privacy terms are accepted. */
        @JvmStatic
        fun initPrivacyThirdSDK2() {
            UMConfigure.init(sInstance, UMConfigure.DEVICE_TYPE_PHONE, "")
        }
    }
}

/*
 * Holds the logged-in user's account, profile, balance, level and session fields, almost all as
 * nullable strings, plus nested profile, live and invite objects; being Serializable, it can be
 * written or passed as one unit. isExpired decides whether the session has lapsed by parsing the
 * current time text from PQUtils and expire_time with one pattern, then comparing them in whole
 * seconds. The explicit get, set and is_ functions give Java-style accessors under separate JVM
 * names, because the Kotlin properties already occupy the plain getter and setter names.
 */
package com.welvarix.live.model.entity

import android.text.TextUtils
import android.util.Log
import com.common.ekq.utils.PQUtils
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 当前登录用户
 */

data class KQUserRegist(
    /**用户id**/
    var id: String? = "",
    /**用户昵称**/
    var nick_name: String? = null,
    /**失效时间**/
    var expire_time: String? = null,
    /**账号**/
    var account: String? = null,
    /**在线状态**/
    var online_status: String? = null,
    /**用户头像**/
    var avatar: String? = null,
    /**用户token**/
    var token: String? = "",
    /**金币**/
    var gold: String? = null,
    /**钻石**/
    var diamond: String? = null,
    /**累计钻石**/
    var diamond_total: String? = null,
    /**用户标签**/
    var tags: ArrayList<KQUserTag>? = null,
    /**主播等级**/
    var anchor_level: String? = "0",
    /**用户等级**/
    var user_level: String? = "1",
    /**积分**/
    var point: String? = null,
    /**vip等级**/
    var vip_level: String? = "1",
    /**主播积分**/
    var anchor_point: String? = null,
    /**签名**/
    var signature: String? = "",
    /**视频价格**/
    var video_price: String? = null,
    /**语音价格**/
    var voice_price: String? = null,
    /**年龄**/
    var age: String? = null,
    /**性别**/
    var gender: String? = null,
    /**职业**/
    var career: String? = null,
    /**身高**/
    var height: String? = null,
    /**体重**/
    var weight: String? = null,
    /**城市**/
    var city: String? = null,
    /**生日**/
    var birthday: String? = null,
    /**星座**/
    var constellation: String? = null,
    /**是否为主播**/
    var is_anchor: String? = "0",
    /**是否为管理员**/
    var is_anchor_admin: String? = null,
    /**是否为礼物发送者**/
    var is_gift_sender: String? = null,
    /**是否为游聊用户**/
    var is_youliao: String? = null,


    var status: String? = null,
    var last_login: String? = null,
    var last_online: String? = null,
    var regist_time: String? = null,
    var auth_time: String? = null,
    var sharing_ratio: String? = null,
    var guildid: String? = null,
    var agentid: String? = null,
    var alipay_name: String? = null,
    var alipay_account: String? = null,
    var rec_weight: String? = null,
    var call_recive_count: String? = null,
    var call_accept_count: String? = null,
    var attent_count: String? = null,
    var fans_count: String? = null,
    var gift_spend: String? = null,
    var visitor_count: String? = null,
    var txim_sign: String? = null,
    var vip_date: String? = null,
    var svip_date: String? = null,
    var profile: KQProfile? = null,
    var live: KQHotLive? = null,
    var invite: Invite? = null,
    var channel: String? = null,
    var login_action: String? = null,
    var is_no_qrad:String? = null
) : Serializable {

    fun isExpired(): Boolean {
        // A null or empty expire_time skips all parsing and yields false, so a user with no expiry
        // set is treated as not expired.
        if (!TextUtils.isEmpty(expire_time)) {
            // Both strings go through this one formatter, which uses the device's default time
            // zone, so the comparison holds when both texts are written in the same zone; the
            // pattern carries no milliseconds.
            val stampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val norTime = stampFormat.parse(PQUtils.getGMT8TimeStr()).time
            val expireTime = stampFormat.parse(expire_time).time
            // Logs both instants as epoch seconds under the tag test; the result below parses the
            // strings again rather than reusing these values.
            Log.d(
                "test",
                "norTime:" + norTime / 1000 + " expireTime:" + expireTime / 1000
            )
            // Strictly greater means expired: a current time one second past expire_time returns
            // true, while a time equal to it to the second returns false.
            try {
                return stampFormat.parse(PQUtils.getGMT8TimeStr()).time / 1000 > stampFormat.parse(
                    expire_time
                ).time / 1000
            } catch (e: ParseException) {
            }
            // an unparsable time counts as expired
            return true
        }
        return false
    }

    // Getter and setter forms for callers that use them (the JVM names of the properties are taken).
    @JvmName("idCall") fun getId(): String? = id
    // Each getter returns the backing property unchanged, including null.
    @JvmName("nick_nameCall") fun getNick_name(): String? = nick_name
    @JvmName("accountCall") fun getAccount(): String? = account
    @JvmName("avatarCall") fun getAvatar(): String? = avatar
    @JvmName("tokenCall") fun getToken(): String? = token
    @JvmName("goldCall") fun getGold(): String? = gold
    // user_level and vip_level default to "1" when the constructor is not given them, so these
    // return "1" rather than null unless null was set explicitly.
    @JvmName("user_levelCall") fun getUser_level(): String? = user_level
    @JvmName("vip_levelCall") fun getVip_level(): String? = vip_level
    @JvmName("attent_countCall") fun getAttent_count(): String? = attent_count
    @JvmName("fans_countCall") fun getFans_count(): String? = fans_count
    @JvmName("txim_signCall") fun getTxim_sign(): String? = txim_sign
    @JvmName("vip_dateCall") fun getVip_date(): String? = vip_date
    // Setters write straight into the property; setExpire_time changes what isExpired reads on its
    // next call.
    @JvmName("idAssign") fun setId(value: String?) { id = value }
    @JvmName("nick_nameAssign") fun setNick_name(value: String?) { nick_name = value }
    @JvmName("txim_signAssign") fun setTxim_sign(value: String?) { txim_sign = value }
    @JvmName("expire_timeAssign") fun setExpire_time(value: String?) { expire_time = value }
    // These is_ forms return the raw flag string, not a Boolean, so callers compare the text
    // themselves.
    @JvmName("is_no_qradCall") fun is_no_qrad(): String? = is_no_qrad
    @JvmName("is_gift_senderCall") fun is_gift_sender(): String? = is_gift_sender
    @JvmName("is_anchor_adminCall") fun is_anchor_admin(): String? = is_anchor_admin
}

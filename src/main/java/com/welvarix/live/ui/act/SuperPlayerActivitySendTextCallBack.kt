/*
 * Builds a chat message from the typed text and the current user's profile, turns it into JSON,
 * and sends it as a custom IM message to the room's "LIVEROOM_" group. When the send succeeds, the
 * callback reads the sent message back. It shows room chat in the activity's own chat fragment and
 * queues VIP entrance effects. Send errors are mapped to a login event or a content warning toast.
 */
package com.welvarix.live.ui.act

import android.os.Parcel
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.welvarix.live.bean.KQMessage
import com.welvarix.live.bean.KQMessageData
import com.welvarix.live.eventbus.KQImLoginEvent
import com.welvarix.live.util.KQDateUtil
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

import kotlin.text.Charsets

import org.greenrobot.eventbus.EventBus

class SuperPlayerActivitySendTextCallBack(private val activity: KQSuperPlayerActivity) :
    KQSuperPlayerActivity.SendText {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing is written, so a parceled copy of this object carries no state.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {}
    override fun send(content: String?) {
        val message = KQMessage()
        // Two fixed texts map to their own actions. Any other text is sent as a normal room chat
        // message unless the user is banned.
        when (content) {
            "进入直播间" -> {
                message.action = "EnterRoomMessage"
            }

            "关注了主播" -> {
                message.action = "AttentAnchor"
            }

            else -> {
                message.action = "RoomMessage"
                val id = KQMyUserInstance.getInstance()?.getUserinfo()?.id ?: ""
                // A banned user gets a toast here and the message is not sent.
                if (activity.isBanUser(id)) {
                    KQToastUtils.showT("用户已被禁言")
                    return
                }
            }
        }
        // The chat and sender fields are copied from the cached user info. Each one is left null
        // when there is no user info.
        val data = KQMessageData()
        val chat = KQMessageData.MessageChat()
        chat.level =
            if (KQMyUserInstance.getInstance()?.getUserinfo() == null) null else KQMyUserInstance.getInstance()
                ?.getUserinfo()?.user_level
        chat.nick_name =
            if (KQMyUserInstance.getInstance()?.getUserinfo() == null) null else KQMyUserInstance.getInstance()
                ?.getUserinfo()?.nick_name
        chat.message = content
        val sender = KQMessageData.MessageChat.Sender()
        sender.avatar =
            if (KQMyUserInstance.getInstance()?.getUserinfo() == null) null else KQMyUserInstance.getInstance()
                ?.getUserinfo()?.avatar
        // A user without a token is sent as a guest, with sender id "0" and user level 1, whatever
        // the profile says.
        if (KQMyUserInstance.getInstance()?.hasToken() == true) {
            sender.id =
                if (KQMyUserInstance.getInstance()?.getUserinfo() == null) null else KQMyUserInstance.getInstance()
                    ?.getUserinfo()?.id
            // An empty or missing user_level becomes 0. Otherwise the string is parsed as an Int.
            sender.user_level =
                if (TextUtils.isEmpty(KQMyUserInstance.getInstance()?.getUserinfo()?.getUser_level())) 0 else KQMyUserInstance.getInstance()
                    ?.getUserinfo()?.user_level?.toInt() ?: 0
        } else {
            sender.id = "0"
            sender.user_level = 1
        }
        sender.is_anchor =
            if (KQMyUserInstance.getInstance()?.getUserinfo() == null) null else KQMyUserInstance.getInstance()
                ?.getUserinfo()?.is_anchor
        sender.is_anchor_admin =
            if (KQMyUserInstance.getInstance()?.getUserinfo() == null) null else KQMyUserInstance.getInstance()
                ?.getUserinfo()?.is_anchor_admin
        sender.nick_name =
            if (KQMyUserInstance.getInstance()?.getUserinfo() == null) null else KQMyUserInstance.getInstance()
                ?.getUserinfo()?.nick_name
        sender.vip_date =
            if (KQMyUserInstance.getInstance()?.getUserinfo() == null) null else KQMyUserInstance.getInstance()
                ?.getUserinfo()?.vip_date
        // This follows the same rule as user_level: an empty vip_level becomes 0.
        sender.vip_level =
            if (TextUtils.isEmpty(KQMyUserInstance.getInstance()?.getUserinfo()?.getVip_level())) 0 else KQMyUserInstance.getInstance()
                ?.getUserinfo()?.vip_level?.toInt() ?: 0
        chat.sender = sender
        data.chat = chat
        // The user counts as VIP only if vip_date is not empty and the current time is still
        // before that date's timestamp. Example: a vip_date already in the past gives false.
        chat.setIsVip(
            if (!TextUtils.isEmpty(KQMyUserInstance.getInstance()?.getUserinfo()?.getVip_date())) System.currentTimeMillis() < KQDateUtil.date2TimeStamp(
                KQMyUserInstance.getInstance()?.getUserinfo()?.getVip_date()
            ) else false
        )
        message.data = data

        //自定义消息类型
        val toJson = Gson().toJson(message)
        val sendMessage =
            V2TIMManager.getMessageManager()
                .createCustomMessage(toJson.toByteArray(Charsets.UTF_8))

        //发送消息
        V2TIMManager.getMessageManager().sendMessage(
            sendMessage,
            null,
            "LIVEROOM_" + if (activity.hotLive == null) null else activity.hotLive?.anchorid,
            2,
            false,
            null,
            object : V2TIMSendCallback<V2TIMMessage?> {
                override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                    Log.e("aaaa",
                        "type:" + v2TIMMessage?.elemType + ",data" + v2TIMMessage?.textElem
                    )
                    // Only custom elements are handled. Their bytes are decoded back into a
                    // KQMessage with Gson, the same way they were encoded above.
                    if (v2TIMMessage != null && v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        val customElem = v2TIMMessage.customElem
                        val bytes = customElem.data
                        val message =
                            Gson().fromJson(String(bytes, Charsets.UTF_8), KQMessage::class.java)
                        if (TextUtils.equals(
                                message.action,
                                "AttentAnchor"
                            )
                        ) return  //自己看到被关注以后不在显示
                        // The sender sees their own room chat line only through this local call,
                        // after the send has succeeded.
                        if (TextUtils.equals(message.action, "RoomMessage")) {
                            Log.e(activity.TAG, "TIMValueCallBack onSuccess $message")
                            Log.i(
                                activity.TAG + " dev",
                                "游客进入直播间，不发聊天室==" + message.data.chat.message
                            )
                            activity.chatFragment?.setCaht(message)
                            // A VIP entrance message is added to mGifQueue. It is played at once
                            // only when it is the only entry and no VIP entrance is showing.
                            // Otherwise it waits in the queue.
                            if (message.data.chat.isVip) {
                                if (TextUtils.equals(message.data.chat.message, "进入直播间")) {
                                    activity.mGifQueue.offer(message)
                                    if (activity.mGifQueue.size == 1 && !activity.is_show_vip) {
                                        activity.getVipIn(
                                            activity.mGifQueue.poll() as KQMessage,
                                            activity.vipInType
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Code 6014 posts a KQImLoginEvent for its subscribers. Codes 10016 and 20006 show
                // the content warning toast. Any other code is ignored without notice.
                override fun onError(code: Int, desc: String) {
                    when (code) {
                        6014 -> EventBus.getDefault().post(KQImLoginEvent())
                        10016, 20006 -> KQToastUtils.showT("您的发言包含有违规内容，请文明发言。")
                    }
                }

                override fun onProgress(progress: Int) {}
            })
    }
}

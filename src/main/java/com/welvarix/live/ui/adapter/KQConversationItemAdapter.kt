package com.welvarix.live.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.common.ekq.utils.PQUtils
import com.google.gson.Gson
import com.welvarix.live.R
import com.welvarix.live.util.KQFormatCurrentData
import com.welvarix.live.util.KQTextRender
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.modules.message.CustomC2CMessage

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Binds IM conversations into list rows; a non-empty keyword highlights its matches in the shown
 * name, and a null or empty keyword leaves the name plain.
 */
class KQConversationItemAdapter @JvmOverloads constructor(conversations: MutableList<V2TIMConversation>?, var context: Context, private var keyword: String? = null) :
    RecyclerView.Adapter<KQConversationItemAdapter.ViewHolder>() {

    var onItemClickListen: OnItemClickListener? = null
    /**
     * The setter removes rows from the list it is given, so the caller's list is changed in place.
     * The constructor argument bypasses this setter and is never filtered.
     */
    var data: MutableList<V2TIMConversation>? = conversations
        set(value) {
            // 过滤掉没有最后一条消息或发送者昵称为空的会话
            if (value != null && !value.isEmpty()) {
                val iterator = value.iterator()
                while (iterator.hasNext()) {
                    val conversation = iterator.next()
                    // Rows without a last message are dropped here because binding reads
                    // lastMessage with no null check.
                    if (conversation.lastMessage == null || TextUtils.isEmpty(conversation.lastMessage.nickName)) {
                        iterator.remove()
                    }
                }
            }
            // Null or empty lists are stored as they are; getItemCount reports 0 for null.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 会话数据
        val conversation = data?.get(position)
        if (conversation != null) {
            if (TextUtils.isEmpty(keyword)) {
                holder.tvNickName.text = conversation.showName
            } else {
                holder.tvNickName.text = PQUtils.matcherSearchText(
                    R.color.colorPrimary,
                    conversation.showName,
                    keyword
                )
            }

            Glide.with(context).applyDefaultRequestOptions(
                RequestOptions().error(R.mipmap.kq_ic_avatar_holder)
            ).load(conversation.faceUrl).into(holder.civAvatar)
            // The badge is capped at "99+", so 100 unread shows "99+" and 42 shows "42".
            if (conversation.unreadCount > 0) {
                // 有未读消息，处理角标
                holder.tvUnreadCount.text =
                    if (conversation.unreadCount > 99) "99+" else "" + conversation.unreadCount
                holder.tvUnreadCount.visibility = View.VISIBLE
            } else {
                // Hidden explicitly because recycled holders may still show the previous row's
                // badge.
                holder.tvUnreadCount.visibility = View.GONE
            }

            holder.tvDateTime.text =
                KQFormatCurrentData.getTimeRange3(conversation.lastMessage.timestamp)

            if (conversation.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                holder.tvContent.text = KQTextRender.renderChatMessage(
                    conversation.lastMessage.textElem.text
                )

                // A rendered text containing "pqlink(" is rebuilt as a clickable span over the
                // whole string.
                if (holder.tvContent.text.toString().indexOf("pqlink(") != -1) {
                    holder.tvContent.text = PQUtils.getClickableSpan(
                        holder.tvContent.context,
                        holder.tvContent.text.toString(),
                        R.color.color_EC5C69
                    )
                }
            } else if (conversation.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // Custom elements carry UTF-8 JSON bytes decoded into CustomC2CMessage; this local
                // shadows the adapter's data list.
                var data: CustomC2CMessage? = Gson().fromJson(
                    String(
                        (conversation.lastMessage.customElem.data),
                        Charsets.UTF_8
                    ), CustomC2CMessage::class.java
                );
                if (data != null) {
                    // Only the "C2CRoomMessage" action produces preview text; other actions leave
                    // tvContent as whatever the recycled holder last showed.
                    if (TextUtils.equals(data.action, "C2CRoomMessage")) {
                        if (data.data != null && data.data.chat != null) {
                            // A chat message containing "pqimg(" is previewed as an image
                            // placeholder instead of its raw text.
                            if (data.data.chat.message.contains("pqimg(")){
                                holder.tvContent.text = "[图片]"
                            }else{
                                holder.tvContent.text = KQTextRender.renderChatMessage(
                                    data.data.chat.message
                                )

                                if (holder.tvContent.text.toString().indexOf("pqlink(") != -1) {
                                    holder.tvContent.text = PQUtils.getClickableSpan(
                                        holder.tvContent.context,
                                        holder.tvContent.text.toString(),
                                        R.color.color_EC5C69
                                    )
                                }
                            }

                        }
                    }
                }
            }else if (conversation.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                holder.tvContent.text = "[图片]"
            } else if (conversation.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                holder.tvContent.text = "[视频]"
            } else if (conversation.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                holder.tvContent.text = "[语音]"
            } else if (conversation.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                holder.tvContent.text = "[文件]"
            } else if (conversation.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                holder.tvContent.text = "[群提示]"
            } else if (conversation.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
                holder.tvContent.text = "[位置]"
            } else {
                // Unlisted element types clear the preview so recycled rows don't keep stale text.
                holder.tvContent.text = ""
            }

            // The click clears the badge before notifying; with no listener set, the click does
            // nothing.
            holder.vItem.setOnClickListener {
                if (onItemClickListen != null) {
                    holder.tvUnreadCount.text = ""
                    holder.tvUnreadCount.visibility = View.GONE

                    onItemClickListen?.onClick(conversation)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (data != null) data!!.size else 0
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var vItem: View = itemView.findViewById(R.id.v_item)
        var civAvatar: CircleImageView = itemView.findViewById(R.id.iv_avatar)
        var tvNickName: TextView = itemView.findViewById(R.id.tv_nickname)
        var tvContent: TextView = itemView.findViewById(R.id.tv_content)
        var tvDateTime: TextView = itemView.findViewById(R.id.tv_date_time)
        var tvUnreadCount: TextView = itemView.findViewById(R.id.tv_unread_count)
    }

    interface OnItemClickListener {

        fun onClick(conversation: V2TIMConversation?)
    }
}

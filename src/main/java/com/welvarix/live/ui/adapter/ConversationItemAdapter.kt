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
import com.google.gson.Gson
import com.welvarix.live.util.FormatCurrentData
import com.welvarix.live.util.TextRender
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMTextElem
import com.tencent.qcloud.tim.uikit.modules.message.CustomC2CMessage
import com.tencent.qcloud.tim.uikit.utils.PQUtils

import de.hdodenhof.circleimageview.CircleImageView

class ConversationItemAdapter(
    v2TIMConversations: MutableList<V2TIMConversation>?,
    context: Context
) : RecyclerView.Adapter<ConversationItemAdapter.ViewHolder>() {

    var context: Context = context
    var onItemClickListen: OnItemClickListener? = null
    private var keyword: String? = null

    constructor(
        v2TIMConversations: MutableList<V2TIMConversation>?,
        context: Context,
        keyword: String?
    ) : this(v2TIMConversations, context) {
        this.keyword = keyword
    }

    // 属性定义
    private var v2TIMConversations: MutableList<V2TIMConversation>? = v2TIMConversations;

//    给adapter 传值，去掉没有最后一条消息或昵称为空的会话
    var data: MutableList<V2TIMConversation>?
        get() = v2TIMConversations
        set(v2TIMConversations) {
            this.v2TIMConversations = v2TIMConversations
            if (v2TIMConversations != null && v2TIMConversations.isNotEmpty()) {
                v2TIMConversations?.let {
                    val iterator = it.iterator()
                    while (iterator.hasNext()) {
                        val v2TIMConversation = iterator.next()
                        if (v2TIMConversation.lastMessage != null) {
                            val lastMessage = v2TIMConversation.lastMessage
                            if (!TextUtils.isEmpty(lastMessage.nickName)) {
                                continue
                            }
                        }
                        iterator.remove()
                    }
                }
            }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
//        填充布局
        val view: View = LayoutInflater.from(parent.context)
            .inflate(com.welvarix.live.R.layout.item_conversation_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
//        初始化数据
        v2TIMConversations?.let {
            val item = it[position]
            item?.let {
                if (TextUtils.isEmpty(keyword)) {
                    holder.tvNickName.text = it.showName
                } else {
                    holder.tvNickName.text =
                        PQUtils.matcherSearchText(
                            com.welvarix.live.R.color.colorPrimary,
                            it.showName,
                            keyword
                        )
                }
                Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions().error(com.welvarix.live.R.drawable.ic_avatar))
                    .load(it.faceUrl).into(holder.civAvatar)
                if (it.unreadCount > 0) {
                    holder.tvUnreadCount.text =
                        if (it.unreadCount > 99) "99+" else "" + it.unreadCount
                    holder.tvUnreadCount.visibility = View.VISIBLE
                } else {
                    holder.tvUnreadCount.visibility = View.GONE
                }
                holder.tvDateTime.text = FormatCurrentData.getTimeRange3(it.lastMessage.timestamp)
                if (it.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    holder.tvContent.text =
                        TextRender.renderChatMessage((it.lastMessage!!.textElem as V2TIMTextElem).text)
                    if (holder.tvContent.text.toString().indexOf("pqlink(") != -1) {
                        holder.tvContent.text = PQUtils.getClickableSpan(
                            holder.tvContent.context,
                            holder.tvContent.text.toString(),
                            com.welvarix.live.R.color.color_EC5C69
                        )
                    }
                } else if (it.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val gson = Gson()
                    val data = gson.fromJson<CustomC2CMessage>(
                        String(
                            (it.lastMessage!!.customElem).data
                        ),
                        CustomC2CMessage::class.java
                    )
                    if (data != null && TextUtils.equals(data.action, "C2CRoomMessage") && data.data != null && data.data.chat != null) {
                        val chat = data.data.chat
                        if (chat.message.contains("pqimg(")) {
                            holder.tvContent.text = "[图片]"
                        } else {
                            holder.tvContent.text = TextRender.renderChatMessage(data.data.chat.message)
                            if (holder.tvContent.text.toString().indexOf("pqlink(") != -1) {
                                holder.tvContent.text = PQUtils.getClickableSpan(
                                    holder.tvContent.context,
                                    holder.tvContent.text.toString(),
                                    com.welvarix.live.R.color.color_EC5C69
                                )
                            }
                        }
                    }
                } else if (it.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    holder.tvContent.text = "[图片]"
                } else if (it.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                    holder.tvContent.text = "[视频]"
                } else if (it.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                    holder.tvContent.text = "[语音]"
                } else if (it.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                    holder.tvContent.text = "[文件]"
                } else if (it.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                    holder.tvContent.text = "[群提示]"
                } else if (it.lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
                    holder.tvContent.text = "[位置]"
                } else {
                    holder.tvContent.text = ""
                }
                holder.vItem.setOnClickListener {
                    if (onItemClickListen != null) {
                        holder.tvUnreadCount.text = ""
                        holder.tvUnreadCount.visibility = View.GONE
                        onItemClickListen?.onClick(item)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return v2TIMConversations?.size ?: 0
    }

    class ViewHolder : RecyclerView.ViewHolder {
        var vItem: View;
        var civAvatar: CircleImageView; // 头像
        var tvNickName: TextView; // 用户名
        var tvContent: TextView; //内容
        var tvDateTime: TextView; //时间
        var tvUnreadCount: TextView; // 消息数量

        constructor(itemView: View) : super(itemView) {
            vItem = itemView.findViewById(com.welvarix.live.R.id.v_item)
            civAvatar = itemView.findViewById(com.welvarix.live.R.id.iv_avatar)
            tvNickName = itemView.findViewById(com.welvarix.live.R.id.tv_nickname)
            tvContent = itemView.findViewById(com.welvarix.live.R.id.tv_content)
            tvDateTime = itemView.findViewById(com.welvarix.live.R.id.tv_date_time)
            tvUnreadCount = itemView.findViewById(com.welvarix.live.R.id.tv_unread_count)
        }
    }

    interface OnItemClickListener {
        fun onClick(conversation: V2TIMConversation);
    }
}

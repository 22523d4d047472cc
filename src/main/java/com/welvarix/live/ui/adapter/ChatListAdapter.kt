/*
 * Renders the live room's chat list: every position but the last shows one Message as a styled
 * line in the message row, and the last position shows the configured room notice in the prompt
 * view instead. onBindViewHolder picks what to show by position first, then by the viewer's own
 * role from MyUserInstance, then by each message's action string. It builds a
 * SpannableStringBuilder with a colored name prefix, inline icon spans and a clickable message
 * body. All message rows share one LayoutParams object with 5dp side margins. Tapping a chat row
 * passes the sender's id to the listener set through setOnMyClickListener, which is read at tap
 * time, so it can be set after rows are bound.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvarix.live.R
import com.welvarix.live.bean.Message
import com.welvarix.live.util.DpUtil
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.widget.MyImageSpan
import com.tencent.qcloud.tim.uikit.utils.PQUtils

/**
 * Keeps the list it is given and does not copy it, so callers that change infos must also notify
 * the adapter. context is used for inflation and for color and drawable lookups.
 */
class ChatListAdapter(private val infos: List<Message>, private val context: Context) :
    RecyclerView.Adapter<ChatListAdapter.MyViewHolder>() {
    /**
     * Null until setOnMyClickListener is called. Click lambdas read this field when the tap
     * happens, not when the row is bound.
     */
    private var onMyItemClickListener: OnItemClickListener? = null
    /**
     * Passing null clears the listener, and later taps then do nothing.
     */
    fun setOnMyClickListener(onItemClickListener: OnItemClickListener?) {
        onMyItemClickListener = onItemClickListener
    }

    /**
     * Inflates chat_list_item with attachToRoot false because RecyclerView attaches the view
     * itself. viewType is ignored, so prompt rows and message rows share one layout and differ
     * only in which child is visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.chat_list_item, parent,
            false
        )
        return MyViewHolder(view)
    }

    /**
     * This single LayoutParams instance is assigned to every bound messageTv, so a change to it
     * affects all message rows at once.
     */
    var lp = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below lp. Placed above it, the block would touch lp before initialization and would not
     * compile.
     */
    init {
        lp.setMargins(DpUtil.dp2px(5), 0, DpUtil.dp2px(5), 0)
    }

    /**
     * Chooses the row's content by position, then by the viewer's role, then by the message
     * action. Because views are recycled, each path sets visibility itself, and the early returns
     * leave whatever text the holder already had.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The last index is reserved for the room notice. A list of n items shows n - 1 messages
        // followed by the prompt, and the last Message's own content is never rendered.
        if (position == infos.size - 1) {
            holder.promptTv.visibility = View.VISIBLE
            holder.messageLl.visibility = View.GONE
            // A null or empty notice returns here after visibility has been switched, so promptTv
            // keeps any text it held from an earlier bind.
            if (MyUserInstance.getInstance()?.userConfig?.config?.room_notice == null) {
                return
            }
            if (TextUtils.equals(MyUserInstance.getInstance()?.userConfig?.config?.room_notice, "")) {
                return
            }
            holder.promptTv.text = MyUserInstance.getInstance()?.userConfig?.config?.room_notice
        } else {
            // Both visibilities are reset because a holder that last showed the prompt may be
            // reused for a message.
            holder.promptTv.visibility = View.GONE
            holder.messageLl.visibility = View.VISIBLE
            // AttentAnchor entries clear the message row's text and click handler, then return
            // with the row visible.
            if (TextUtils.equals(
                    infos[position].action,
                    "AttentAnchor"
                )
            ) {
                // Clearing the listener keeps a recycled holder from carrying a previous row's tap
                // callback.
                holder.messageTv.text = ""
                holder.itemView.setOnClickListener(null)
                return
            } else {
                // Branches on the signed-in viewer's role, not the sender's. The two branches
                // differ only in the body color for anchor or admin senders: color_EC5C69 here and
                // black in the other branch.
                if ("1" == MyUserInstance.getInstance()?.userinfo?.is_anchor
                    || "1" == MyUserInstance.getInstance()?.userinfo?.is_anchor_admin
                ) {
                    // Only these two actions build the name-prefixed chat line. Other actions fall
                    // through to the action checks after this if/else.
                    if (TextUtils.equals(infos[position].action, "RoomMessage")
                        ||
                        TextUtils.equals(infos[position].action, "EnterRoomMessage")
                    ) {
                        //发送信息的人的名字
                        var nickName = ""
                        // The sender's nick_name takes priority over the chat's own. If both are
                        // null, the prefix is just the colon.
                        val chat = infos[position].data.chat
                        if (chat.nick_name != null) {
                            nickName = chat.nick_name
                        }
                        if (chat.sender != null) {
                            if (chat.sender.nick_name != null) {
                                nickName = chat.sender.nick_name
                            }
                        }
                        //聊天信息
                        var message = chat.message
                        // The raw message passes through PQUtils.dealnMessage before it becomes
                        // the clickable body.
                        message = PQUtils.dealnMessage(message)
                        // The prefix is the name plus a full-width colon, so a span ending at
                        // nickName.length + 1 covers exactly both. For "Ann" the builder is four
                        // characters long and the span covers 0..4.
                        val sb = StringBuffer().append(nickName).append("：").toString()
                        val builder = SpannableStringBuilder(sb)
                        val sender = chat.sender
                        // A true result here proves sender is non-null, which is why this branch
                        // can read sender's fields without safe calls.
                        if ("1" == sender?.is_anchor || "1" == sender?.is_anchor_admin) {
                            val span = ForegroundColorSpan(
                                holder.messageTv.context.resources.getColor(
                                    R.color.color_EC5C69
                                )
                            )
                            builder.setSpan(
                                span,
                                0,
                                nickName.length + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // If building the clickable body throws, the exception is swallowed
                            // and the row shows only the name prefix and icons.
                            try {
                                builder.append(
                                    PQUtils.getClickableSpan(
                                        context, message,
                                        context.resources.getColor(R.color.color_EC5C69)))
                            } catch (e: Exception) {

                            }
                            // Each icon is a placeholder space inserted at index 0 and covered by
                            // an image span on 0..1. Each insert pushes earlier spans one
                            // character right, so the final order is level, admin, anchor, then
                            // name.
                            if ("1" == sender.is_anchor) {
                                builder.insert(0, " ") //主播图标
                                val d = context.resources.getDrawable(R.mipmap.iv_anchor)
                                d.setBounds(0, 0, DpUtil.dp2px(19), DpUtil.dp2px(18))
                                val span2 = MyImageSpan(d)
                                builder.setSpan(span2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            // Checked independently of is_anchor, so a sender flagged as both gets
                            // two role icons.
                            if ("1" == sender.is_anchor_admin) {
                                builder.insert(0, " ") //主播管理图标
                                val d = context.resources.getDrawable(R.mipmap.iv_anchor_admin)
                                d.setBounds(0, 0, DpUtil.dp2px(19), DpUtil.dp2px(18))
                                val span2 = MyImageSpan(d)
                                builder.setSpan(span2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            // A level of 0 means no level icon. getLevel receives the level as a
                            // string, and its result is used as a drawable resource id, falling
                            // back to 0 when MyUserInstance.getInstance() returns null.
                            if (sender.user_level != 0) {
                                builder.insert(0, " ") //用户等级
                                val d = context.resources.getDrawable(
                                    MyUserInstance.getInstance()?.getLevel(
                                        sender.user_level.toString() + ""
                                    ) ?: 0
                                )
                                // Level icons are 20x12 dp, wider and shorter than the 19x18 dp
                                // role icons.
                                d.setBounds(0, 0, DpUtil.dp2px(20), DpUtil.dp2px(12))
                                val span2 = MyImageSpan(d)
                                // This span uses SPAN_MARK_MARK, unlike the role icons, but no
                                // inserts follow it, so the flag does not change the result.
                                builder.setSpan(span2, 0, 1, Spanned.SPAN_MARK_MARK)
                            }
                        } else {
                            // Ordinary senders get the color_a2e0fe prefix and no role icons, only
                            // an optional level icon.
                            val span = ForegroundColorSpan(
                                holder.messageTv.context.resources.getColor(
                                    R.color.color_a2e0fe
                                )
                            )
                            builder.setSpan(
                                span,
                                0,
                                nickName.length + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            try {
                                builder.append(
                                    PQUtils.getClickableSpan(
                                        context, message,
                                        Color.BLACK
                                    )
                                )
                            } catch (e: Exception) {

                            }
                            // On this path sender may be null, so it is checked before user_level
                            // is read.
                            if (sender != null && sender.user_level != 0) {
                                builder.insert(0, " ") //用户等级
                                val d = context.resources.getDrawable(
                                    MyUserInstance.getInstance()?.getLevel(
                                        sender.user_level.toString() + ""
                                    ) ?: 0
                                )
                                d.setBounds(0, 0, DpUtil.dp2px(20), DpUtil.dp2px(12))
                                val span2 = MyImageSpan(d)
                                builder.setSpan(span2, 0, 1, Spanned.SPAN_MARK_MARK)
                            }
                        }
                        // The shared lp applies the 5dp side margins to this text view.
                        holder.messageTv.layoutParams = lp
                        // LinkMovementMethod lets the clickable spans in the body receive taps.
                        // Without it they would render but not respond.
                        holder.messageTv.text = builder
                        //点击弹出
                        holder.messageTv.movementMethod = LinkMovementMethod.getInstance()
                        // The lambda captures this bind's position and reads infos at tap time.
                        // The sender id is passed on only when chat, sender and id are all
                        // non-null and a listener is set.
                        holder.itemView.setOnClickListener {
                            if (infos[position].data.chat != null) {
                                if (infos[position].data.chat.sender != null) {
                                    if (infos[position].data.chat.sender.id != null) {
                                        if (onMyItemClickListener != null) {
                                            onMyItemClickListener?.Onclick(infos[position].data.chat.sender.id)
                                        }
                                    }
                                }
                            }

                        }
                    }
                } else {
                    //不是主播
                    if (TextUtils.equals(infos[position].action, "RoomMessage")
                        ||
                        TextUtils.equals(infos[position].action, "EnterRoomMessage")
                    ) {
                        //发送信息的人的名字
                        var nickName = ""
                        // Builds the same line as the anchor-viewer branch above; a change to the
                        // chat line's layout needs to be made in both places.
                        val chat = infos[position].data.chat
                        if (chat.nick_name != null) {
                            nickName = chat.nick_name
                        }
                        if (chat.sender != null) {
                            if (chat.sender.nick_name != null) {
                                nickName = chat.sender.nick_name
                            }
                        }
                        //聊天信息
                        var message = chat.message
                        message = PQUtils.dealnMessage(message)
                        val sb = StringBuffer().append(nickName).append("：").toString()
                        val builder = SpannableStringBuilder(sb)
                        val sender = chat.sender
                        if ("1" == sender?.is_anchor || "1" == sender?.is_anchor_admin) {
                            val span = ForegroundColorSpan(
                                holder.messageTv.context.resources.getColor(
                                    R.color.color_EC5C69
                                )
                            )
                            builder.setSpan(
                                span,
                                0,
                                nickName.length + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // Unlike the anchor-viewer branch, the body is black here even for
                            // anchor or admin senders.
                            try {
                                builder.append(
                                    PQUtils.getClickableSpan(
                                        context, message,
                                        Color.BLACK
                                    )
                                )
                            } catch (e: Exception) {

                            }
                            if ("1" == sender.is_anchor) {
                                builder.insert(0, " ") //主播图标
                                val d = context.resources.getDrawable(R.mipmap.iv_anchor)
                                d.setBounds(0, 0, DpUtil.dp2px(19), DpUtil.dp2px(18))
                                val span2 = MyImageSpan(d)
                                builder.setSpan(span2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            if ("1" == sender.is_anchor_admin) {
                                builder.insert(0, " ") //主播管理图标
                                val d = context.resources.getDrawable(R.mipmap.iv_anchor_admin)
                                d.setBounds(0, 0, DpUtil.dp2px(19), DpUtil.dp2px(18))
                                val span2 = MyImageSpan(d)
                                builder.setSpan(span2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            if (sender.user_level != 0) {
                                builder.insert(0, " ") //用户等级
                                val d = context.resources.getDrawable(
                                    MyUserInstance.getInstance()?.getLevel(
                                        sender.user_level.toString() + ""
                                    ) ?: 0
                                )
                                d.setBounds(0, 0, DpUtil.dp2px(20), DpUtil.dp2px(12))
                                val span2 = MyImageSpan(d)
                                builder.setSpan(span2, 0, 1, Spanned.SPAN_MARK_MARK)
                            }

                        } else {
                            val span = ForegroundColorSpan(
                                holder.messageTv.context.resources.getColor(
                                    R.color.color_a2e0fe
                                )
                            )
                            builder.setSpan(
                                span,
                                0,
                                nickName.length + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            try {
                                builder.append(
                                    PQUtils.getClickableSpan(
                                        context, message,
                                        Color.BLACK
                                    )
                                )
                            } catch (e: Exception) {

                            }
                            // sender may be null here too, so the level icon needs both checks.
                            if (sender != null && sender.user_level != 0) {
                                builder.insert(0, " ") //用户等级
                                val d = context.resources.getDrawable(
                                    MyUserInstance.getInstance()?.getLevel(
                                        sender.user_level.toString() + ""
                                    ) ?: 0
                                )
                                d.setBounds(0, 0, DpUtil.dp2px(20), DpUtil.dp2px(12))
                                val span2 = MyImageSpan(d)
                                builder.setSpan(span2, 0, 1, Spanned.SPAN_MARK_MARK)
                            }
                        }
                        // Same margins, text, link handling and tap callback as the anchor-viewer
                        // branch.
                        holder.messageTv.layoutParams = lp
                        holder.messageTv.text = builder
                        //点击弹出
                        holder.messageTv.movementMethod = LinkMovementMethod.getInstance()
                        holder.itemView.setOnClickListener {
                            if (infos[position].data.chat != null) {
                                if (infos[position].data.chat.sender != null) {
                                    if (infos[position].data.chat.sender.id != null) {
                                        if (onMyItemClickListener != null) {
                                            onMyItemClickListener?.Onclick(infos[position].data.chat.sender.id)
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                // These action checks run after the role branches for every row that is not
                // AttentAnchor. Each replaces messageTv's text with a single-color line, and
                // RoomMessage or EnterRoomMessage rows match none of them.
                if (TextUtils.equals(
                        infos[position].action,
                        "GiftAnimation"
                    )
                ) {
                    // Joins the sender name, a fixed phrase, the gift title, then "x" with the
                    // count. A title "Rose" with count 3 ends in "Rosex3".
                    val sb = StringBuffer().append(infos[position].data.gift.sender.nick_name)
                        .append(" \u9001\u7ed9\u4e86\u4e3b\u64ad ").append(
                        infos[position].data.gift.title
                    )
                        .append(
                            "x" + infos[position].data.gift.count
                        )
                    val builder = SpannableStringBuilder(sb)
                    val span = ForegroundColorSpan(
                        holder.messageTv.context.resources.getColor(
                            R.color
                                .color_319CFC
                        )
                    )
                    // The color covers the whole string, from 0 to sb.length.
                    builder.setSpan(span, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.messageTv.text = builder
                }
                if (TextUtils.equals(
                        infos[position].action,
                        "RoomNotification"
                    )
                ) {
                    // Only the set-manager and cancel-manager types produce text. Any other notify
                    // type leaves messageTv as it was.
                    if (TextUtils.equals(
                            infos[position].data.notify.type,
                            "RoomNotifyTypeSetManager"
                        )
                    ) {
                        // Uses notify.user's name rather than a chat sender, followed by a fixed
                        // phrase.
                        val sb =
                            StringBuffer().append(
                                infos[position].data.notify.user.nick_name
                            ).append(" \u88ab\u4e3b\u64ad\u8bbe\u7f6e\u4e3a\u623f\u7ba1")
                        val builder = SpannableStringBuilder(sb)
                        val span = ForegroundColorSpan(
                            holder.messageTv.context.resources.getColor(
                                R.color
                                    .color_319CFC
                            )
                        )
                        builder.setSpan(span, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.messageTv.text = builder
                    } else if (TextUtils.equals(
                            infos[position].data.notify.type,
                            "RoomNotifyTypeCancelManager"
                        )
                    ) {
                        // Same shape as the set-manager case, with a different fixed phrase after
                        // the name.
                        val sb =
                            StringBuffer().append(
                                infos[position].data.notify.user.nick_name
                            ).append(" \u623f\u7ba1\u6743\u9650\u5df2\u88ab\u53d6\u6d88")
                        val builder = SpannableStringBuilder(sb)
                        val span = ForegroundColorSpan(
                            holder.messageTv.context.resources.getColor(
                                R.color
                                    .color_319CFC
                            )
                        )
                        builder.setSpan(span, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.messageTv.text = builder
                    }
                }
                // The text comes straight from the nested data.data.msg field.
                if (TextUtils.equals(
                        infos[position].action,
                        "OtherRoomPackageNotify"
                    )
                ) {
                    val sb = StringBuffer().append(
                        infos[position].data.data.msg
                    )
                    val builder = SpannableStringBuilder(sb)
                    val span = ForegroundColorSpan(
                        holder.messageTv.context.resources.getColor(
                            R.color
                                .color_EF1712
                        )
                    )
                    // Colored color_EF1712 across its full length, unlike the color_319CFC used
                    // for gift and manager lines.
                    builder.setSpan(span, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.messageTv.text = builder
                }
            }
        }
    }

    /**
     * Counts every entry, including the last one, which is shown as the prompt. An empty list
     * binds no rows.
     */
    override fun getItemCount(): Int {
        return infos.size
    }

    /**
     * Receives the id of the tapped chat line's sender.
     */
    interface OnItemClickListener {
        fun Onclick(id: String)
    }

    /**
     * Looks up the three child views once per holder, so binds do not repeat findViewById. The
     * casts throw at creation if the layout's views have other types.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var promptTv: TextView = view.findViewById<View>(R.id.prompt_tv) as TextView
        var messageTv: TextView = view.findViewById<View>(R.id.message_tv) as TextView
        var messageLl: LinearLayout = view.findViewById<View>(R.id.message_ll) as LinearLayout

    }
}

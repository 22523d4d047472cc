/*
 * Renders a live-room chat feed into RecyclerView rows. The last list entry is always shown as the
 * room notice taken from the KQMyUserInstance config, and every other entry is drawn according to
 * its action string. For chat and enter messages, onBindViewHolder builds a SpannableStringBuilder
 * with a colored nickname prefix, the message body from PQUtils and badge images inserted at the
 * front. Gift, manager-change and package notifications each become one single-colored line. The
 * current user's anchor or anchor-admin flag picks between two chat branches that differ only in
 * the color passed for messages from anchor-side senders, and taps on chat rows hand the sender id
 * to the listener registered through setOnMyClickListener.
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
import com.common.ekq.utils.PQUtils
import com.welvarix.live.R
import com.welvarix.live.bean.KQMessage
import com.welvarix.live.util.KQDpUtil
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.widget.KQMyImageSpan

/**
 * infos is kept as given and indexed directly on every bind, so getItemCount and each row always
 * read the current contents of that list.
 */
class KQChatListAdapter(private val infos: List<KQMessage>,private val context: Context): RecyclerView.Adapter<KQChatListAdapter.MyViewHolder>() {
    /**
     * Read when a row is tapped, not when it is bound, so a listener set or cleared after binding
     * still takes effect.
     */
    private var onMyItemClickListener: OnItemClickListener?=null
    fun setOnMyClickListener(onItemClickListener: OnItemClickListener?){
        this.onMyItemClickListener=onItemClickListener
    }
    /**
     * promptTv is used only by the last (notice) row; messageLl and messageTv are used by every
     * other row, and each bind toggles their visibility because holders are recycled between both
     * kinds.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var promptTv: TextView = view.findViewById(R.id.prompt_tv)
        var messageTv: TextView = view.findViewById(R.id.message_tv)
        var messageLl: LinearLayout = view.findViewById(R.id.message_ll)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_list_item, parent, false))
    }

    /**
     * One LayoutParams instance is shared by every messageTv this adapter binds, so changing it
     * affects all chat rows at once.
     */
    var lp =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    init {
        // Runs after lp is created because property initializers and init blocks execute in
        // declaration order; it gives each chat text 5dp of horizontal margin and no vertical
        // margin.
        lp.setMargins(KQDpUtil.dp2px(5), 0, KQDpUtil.dp2px(5), 0);
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The final position is reserved for the room notice whatever that entry holds, so a list
        // of n items shows n-1 feed rows plus the notice.
        if (position == infos.size - 1) {
            holder.promptTv.visibility = View.VISIBLE
            holder.messageLl.visibility = View.GONE
            // A null or empty room_notice returns before any text is set.
            if(KQMyUserInstance.getInstance()?.userConfig?.config?.room_notice==null){
                return
            }
            if(TextUtils.equals(KQMyUserInstance.getInstance()?.userConfig?.config?.room_notice,"")){
                return
            }
            holder.promptTv.text = KQMyUserInstance.getInstance()?.userConfig?.config?.room_notice

        } else {
            // Both views are reset here because a recycled holder may come from the notice row or
            // from an AttentAnchor row that hid messageLl.
            holder.promptTv.visibility = View.GONE
            holder.messageLl.visibility = View.VISIBLE
            // AttentAnchor rows hide the message layout and drop any click handler a recycled
            // holder still carries.
            if (TextUtils.equals(infos.get(position).action, "AttentAnchor")) {
                holder.messageLl.visibility = View.GONE
                holder.itemView.setOnClickListener(null)
                return
            }
            // The viewer's own role is checked, not the sender's; for anchors and anchor admins, a
            // message from an anchor-side sender is built with R.color.color_EC5C69 instead of
            // Color.BLACK.
            if ("1" == KQMyUserInstance.getInstance()?.userinfo?.is_anchor || "1" == KQMyUserInstance.getInstance()?.userinfo?.is_anchor_admin) {
                if (TextUtils.equals(infos.get(position).action, "RoomMessage") ||
                    TextUtils.equals(infos.get(position).action, "EnterRoomMessage")
                ) {
                    // The sender's nick_name, when present, overrides chat.nick_name; if both are
                    // null the prefix is just the colon.
                    var nickName = ""
                    if (infos.get(position).data.chat.nick_name != null) {
                        nickName = infos.get(position).data.chat.nick_name
                    }
                    if (infos.get(position).data.chat.sender != null) {
                        if (infos.get(position).data.chat.sender.nick_name != null) {
                            nickName = infos.get(position).data.chat.sender.nick_name
                        }
                    }
                    var message = PQUtils.dealnMessage(infos.get(position).data.chat.message)
                    // The prefix ends in a full-width colon, so for nickName "Amy" the text is
                    // "Amy：" with length 4.
                    val buffer = StringBuffer().append(nickName).append("：")
                    var span = SpannableStringBuilder(buffer.toString())

                    // Further down, chat.sender may be null, as the nickname lookup above also
                    // allows.
                    if ("1" == infos.get(position).data.chat.sender?.is_anchor || "1" == infos.get(position).data.chat.sender?.is_anchor_admin) {
                        // The range 0 to nickName.length + 1 covers the nickname and its colon;
                        // for "Amy" that is 0..4, and the body appended later stays outside it.
                        span.setSpan(
                            ForegroundColorSpan(holder.messageTv.context.resources.getColor(R.color.color_EC5C69)),
                            0,
                            nickName.length + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // If getClickableSpan throws, the exception is swallowed and the row shows
                        // only the nickname prefix and any badges.
                        try {
                            span.append(PQUtils.getClickableSpan(context, message, R.color.color_EC5C69))
                        } catch (e: Exception) {
                        }

                        // Each badge is made by inserting a space at index 0 and putting an image
                        // span over it. The admin check runs second, so a sender with both flags
                        // ends up with the admin badge leftmost and the anchor badge pushed to
                        // index 1..2.
                        if ("1" == infos.get(position).data.chat.sender.is_anchor) {
                            span.insert(0, " ")
                            var d = context.getResources().getDrawable(R.mipmap.kq_iv_anchor)
                            d.setBounds(0, 0, KQDpUtil.dp2px(36), KQDpUtil.dp2px(18))//设置边界
                            span.setSpan(KQMyImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if ("1" == infos.get(position).data.chat.sender.is_anchor_admin) {
                            span.insert(0, " ")
                            var d = context.getResources().getDrawable(R.mipmap.kq_iv_anchor_admin)
                            d.setBounds(0, 0, KQDpUtil.dp2px(36), KQDpUtil.dp2px(18))//设置边界
                            span.setSpan(KQMyImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        // Non-anchor senders get the R.color.color_a2e0fe nickname color over the
                        // same 0 to nickName.length + 1 range.
                        span.setSpan(
                            ForegroundColorSpan(holder.messageTv.context.resources.getColor(R.color.color_a2e0fe)),
                            0,
                            nickName.length + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        try {
                            span.append(PQUtils.getClickableSpan(context, message, Color.BLACK))
                        } catch (e: Exception) {
                        }
                        // A level badge is added only when a sender exists and user_level is
                        // nonzero. getLevel receives the level as a string and its result is used
                        // as the drawable resource id, with 0 used when no KQMyUserInstance
                        // exists.
                        if (infos.get(position).data.chat.sender != null && infos.get(position).data.chat.sender.user_level != 0) {
                            span.insert(0, " ")
                            var resources = context.resources
                            var d = resources.getDrawable(
                                KQMyUserInstance.getInstance()
                                    ?.getLevel("" + infos.get(position).data.chat.sender.user_level) ?: 0
                            )
                            d.setBounds(0, 0, KQDpUtil.dp2px(36), KQDpUtil.dp2px(18))//设置边界
                            span.setSpan(KQMyImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        }
                    }

                    // Applied only on chat rows, so the shared 5dp margins apply to this text.
                    holder.messageTv.layoutParams = lp;
                    holder.messageTv.text = span
                    // LinkMovementMethod is what lets clickable spans inside the text react to
                    // touches; without it the body would show but not respond.
                    holder.messageTv.movementMethod = LinkMovementMethod.getInstance()
                    // The lambda captures the bound position and looks the message up again at tap
                    // time. It fires Onclick only when chat, sender and sender id are all non-null
                    // and a listener is set.
                    holder.itemView.setOnClickListener {
                        if (infos.get(position).data.chat != null) {
                            if (infos.get(position).data.chat.sender != null
                                && infos.get(position).data.chat.sender.id != null
                            ) {
                                if (onMyItemClickListener != null) {
                                    onMyItemClickListener!!.Onclick(infos.get(position).data.chat.sender.id)
                                }
                            }
                        }
                    }
                }


            } else {
                // Viewer branch for users who are neither anchor nor anchor admin; apart from the
                // body color for anchor-side senders it follows the same steps as the branch
                // above.
                if (TextUtils.equals(infos.get(position).action, "RoomMessage") ||
                    TextUtils.equals(infos.get(position).action, "EnterRoomMessage")
                ) {
                    var nickName = ""
                    if (infos.get(position).data.chat.nick_name != null) {
                        nickName = infos.get(position).data.chat.nick_name
                    }
                    if (infos.get(position).data.chat.sender != null) {
                        if (infos.get(position).data.chat.sender.nick_name != null) {
                            nickName = infos.get(position).data.chat.sender.nick_name
                        }
                    }
                    var message = PQUtils.dealnMessage(infos.get(position).data.chat.message)
                    val buffer = StringBuffer().append(nickName).append("：")
                    var span = SpannableStringBuilder(buffer.toString())

                    // Same sender-role split as above, but here the body is appended with
                    // Color.BLACK for every sender.
                    if ("1" == infos.get(position).data.chat.sender?.is_anchor || "1" == infos.get(position).data.chat.sender?.is_anchor_admin) {
                        span.setSpan(
                            ForegroundColorSpan(holder.messageTv.context.resources.getColor(R.color.color_EC5C69)),
                            0,
                            nickName.length + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.itemView.context.resources.getColor(R.color.color_EC5C69)
                        try {
                            span.append(PQUtils.getClickableSpan(context, message, Color.BLACK))
                        } catch (e: Exception) {
                        }

                        // Same badge order as above: anchor badge first, then the admin badge in
                        // front of it.
                        if ("1" == infos.get(position).data.chat.sender.is_anchor) {
                            span.insert(0, " ")
                            var d = context.getResources().getDrawable(R.mipmap.kq_iv_anchor)
                            d.setBounds(0, 0, KQDpUtil.dp2px(36), KQDpUtil.dp2px(18))//设置边界
                            span.setSpan(KQMyImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if ("1" == infos.get(position).data.chat.sender.is_anchor_admin) {
                            span.insert(0, " ")
                            var d = context.getResources().getDrawable(R.mipmap.kq_iv_anchor_admin)
                            d.setBounds(0, 0, KQDpUtil.dp2px(36), KQDpUtil.dp2px(18))//设置边界
                            span.setSpan(KQMyImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        span.setSpan(
                            ForegroundColorSpan(holder.messageTv.context.resources.getColor(R.color.color_a2e0fe)),
                            0,
                            nickName.length + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        try {
                            span.append(PQUtils.getClickableSpan(context, message, Color.BLACK))
                        } catch (e: Exception) {
                        }

                        // Same level-badge rule as above: sender present and user_level nonzero.
                        if (infos.get(position).data.chat.sender != null && infos.get(position).data.chat.sender.user_level != 0) {
                            span.insert(0, " ")
                            var resources = context.resources
                            var d = resources.getDrawable(
                                KQMyUserInstance.getInstance()
                                    ?.getLevel("" + infos.get(position).data.chat.sender.user_level) ?: 0
                            )
                            d.setBounds(0, 0, KQDpUtil.dp2px(36), KQDpUtil.dp2px(18))//设置边界
                            span.setSpan(KQMyImageSpan(d), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        }

                    }
                    holder.messageTv.layoutParams = lp;
                    holder.messageTv.text = span
                    holder.messageTv.movementMethod = LinkMovementMethod.getInstance()
                    // Same tap handling as above: sender id is passed on only if chat, sender, id
                    // and the listener all exist.
                    holder.itemView.setOnClickListener {
                        if (infos.get(position).data.chat != null) {
                            if (infos.get(position).data.chat.sender != null
                                && infos.get(position).data.chat.sender.id != null
                            ) {
                                if (onMyItemClickListener != null) {
                                    onMyItemClickListener!!.Onclick(infos.get(position).data.chat.sender.id)
                                }
                            }
                        }
                    }
                }
            }


            // Builds "nickname, fixed text, gift title, x, count" in one string. A count of 3 ends
            // the line with "x3", and the whole line is colored R.color.color_319CFC.
            if (TextUtils.equals(infos.get(position).action, "GiftAnimation")) {
                val buffer = StringBuffer()
                buffer.append(infos.get(position).data.gift.sender.nick_name)
                buffer.append(" 送给了主播 ")
                buffer.append(infos.get(position).data.gift.title)
                buffer.append("x" + infos.get(position).data.gift.count)
                var span = SpannableStringBuilder(buffer)
                span.setSpan(
                    ForegroundColorSpan(holder.messageTv.context.resources.getColor(R.color.color_319CFC)),
                    0,
                    buffer.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                holder.messageTv.text = span
            }
            // Only the two manager notify types write text; any other notify type leaves messageTv
            // with whatever the holder last showed.
            if (TextUtils.equals(infos.get(position).action, "RoomNotification")) {
                if (TextUtils.equals(infos.get(position).data.notify.type, "RoomNotifyTypeSetManager")) {
                    val buffer = StringBuffer()
                    buffer.append(infos.get(position).data.notify.user.nick_name)
                    buffer.append(" 被主播设置为房管")
                    var span = SpannableStringBuilder(buffer)
                    span.setSpan(
                        ForegroundColorSpan(holder.messageTv.context.resources.getColor(R.color.color_319CFC)),
                        0,
                        buffer.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.messageTv.text = span
                } else if (TextUtils.equals(
                        infos.get(position).data.notify.type,
                        "RoomNotifyTypeCancelManager"
                    )
                ) {
                    val buffer = StringBuffer()
                    buffer.append(infos.get(position).data.notify.user.nick_name)
                    buffer.append(" 房管权限已被取消")
                    var span = SpannableStringBuilder(buffer)
                    span.setSpan(
                        ForegroundColorSpan(holder.messageTv.context.resources.getColor(R.color.color_319CFC)),
                        0,
                        buffer.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.messageTv.text = span
                }


            }
            // The text comes from the nested data.data.msg field and is colored
            // R.color.color_EF1712 in full.
            if (TextUtils.equals(infos.get(position).action, "OtherRoomPackageNotify")) {
                val buffer = StringBuffer()
                buffer.append(infos.get(position).data.data.msg)
                var span = SpannableStringBuilder(buffer)
                span.setSpan(
                    ForegroundColorSpan(holder.messageTv.context.resources.getColor(R.color.color_EF1712)),
                    0,
                    buffer.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.messageTv.text = span
            }
        }


    }

    /**
     * Counts the notice row too, since it occupies the last index of infos.
     */
    override fun getItemCount(): Int {
        return infos.size
    }
    /**
     * Receives the sender id of a tapped chat row; it is called only with a non-null id.
     */
    interface OnItemClickListener{
        fun Onclick(id:String)
    }
}

/*
 * Each row is bound from its KQRoomManager's user: the avatar with a placeholder, a level badge
 * resolved through the shared user instance, the nickname and a cancel icon. Every row hides the
 * VIP badge and shows the manager badge, whatever the user is. A tap on the cancel icon passes the
 * row's user, which may be null, to the CancelListener set most recently. With no listener set,
 * the tap is ignored.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRoomManager
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.util.KQMyUserInstance
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Lists the room managers of the current anchor; the cancel icon of a row hands that manager's user to
 * the cancel listener (which revokes the role).
 */
class KQRoomManagerAdapter(private val list: ArrayList<KQRoomManager>, var context: Context) :
    RecyclerView.Adapter<KQRoomManagerAdapter.ViewHolder>() {

    /**
     * Stays null until setCancelListener is called, and it may be set back to null. Taps read it
     * at tap time, so a listener set after the rows are bound still receives them.
     */
    private var cancelListener: CancelListener? = null

    fun setCancelListener(listener: CancelListener?) {
        cancelListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.room_manager_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = list[position].user
        holder.ivVip.visibility = View.GONE
        holder.ivManager.visibility = View.VISIBLE
        Glide.with(context).setDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.kq_moren))
            .load(user?.avatar).into(holder.civAvatar)
        // The level image comes from the shared user instance's getLevel for user_level, not from
        // anything this adapter holds.
        Glide.with(context).load(KQMyUserInstance.instance?.getLevel(user?.user_level)).into(holder.ivUserLevel)
        holder.tvName.text = user?.nick_name
        Glide.with(context).load(R.mipmap.kq_cancel_can_talk).into(holder.ivCancel)
        // The user is captured at bind time, so the listener gets the user of the row as it was
        // last bound.
        holder.ivCancel.setOnClickListener { cancelListener?.Cancel(user) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tv_name)
        var ivUserLevel: ImageView = view.findViewById(R.id.iv_user_level)
        var civAvatar: CircleImageView = view.findViewById(R.id.civ_avatar)
        var ivCancel: ImageView = view.findViewById(R.id.iv_cancel)
        var ivManager: ImageView = view.findViewById(R.id.iv_manager)
        var ivVip: ImageView = view.findViewById(R.id.iv_vip)
    }

    interface CancelListener {
        /**
         * Receives null when the row's KQRoomManager has no user.
         */
        fun Cancel(userRegist: KQUserRegist?)
    }
}

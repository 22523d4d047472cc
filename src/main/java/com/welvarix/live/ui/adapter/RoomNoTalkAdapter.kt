/*
 * Shows a list of UserRegist entries as room_manager_item rows, each with avatar, level icon,
 * nickname and a cancel icon whose tap is handed to an optional CancelListener. The adapter keeps
 * the list and Context given to the constructor and reads that list on every bind, so the caller
 * must notify the adapter after changing it. Glide loads every image with the stored Context
 * rather than the row's parent.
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
import com.welvarix.live.model.entity.UserRegist
import com.welvarix.live.util.MyUserInstance

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat
import java.util.ArrayList

class RoomNoTalkAdapter :RecyclerView.Adapter<RoomNoTalkAdapter.ViewHolder>{

    var context: Context
    private val list: ArrayList<UserRegist>
    constructor(list: ArrayList<UserRegist>, context: Context){
        this.list = list
        this.context = context
    }

    /**
     * When this is null, a tap on the cancel icon does nothing.
     */
    var cancelListener: CancelListener?=null

    interface CancelListener{
        fun Cancel(regist : UserRegist)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.room_manager_item, parent, false);
        return ViewHolder(view);
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val reson: UserRegist = list.get(position)
        // Every row hides the VIP badge and shows the manager badge, whatever the user's data
        // holds.
        holder.ivVip.visibility = View.GONE

        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
            .load(reson.avatar)
            .into(holder.civAvatar)

        // The level image comes from getLevel on the shared user instance, and the ?. call passes
        // null to load when getInstance returns null.
        Glide.with(context).load(MyUserInstance.getInstance()
                ?.getLevel(reson.user_level)).into(holder.ivUserLevel)
        holder.tvName.text = reson.nick_name
        Glide.with(context).load(R.mipmap.cancel_can_talk).into(holder.ivCancel)
        holder.ivManager.visibility = View.VISIBLE

        // The listener receives the UserRegist bound to this row at bind time.
        holder.ivCancel.setOnClickListener(View.OnClickListener {
            //取消禁言
            cancelListener?.Cancel(reson)
        })
    }

    private fun getintimacy(
        roomNoTalkRes: Float
    ): String {
        val df = DecimalFormat(".0")
        return df.format(roomNoTalkRes)
    }

    override fun getItemCount(): Int {

        return list.size
    }

    class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Each cast needs the inflated layout to contain this id, because a missing view makes the
         * cast of null throw when the holder is created.
         */
        var tvName = view.findViewById(R.id.tv_name) as TextView
        var ivUserLevel = view.findViewById(R.id.iv_user_level) as ImageView
        var civAvatar = view.findViewById(R.id.civ_avatar) as CircleImageView
        var ivCancel = view.findViewById(R.id.iv_cancel) as ImageView
        var ivManager = view.findViewById(R.id.iv_manager) as ImageView
        var ivVip = view.findViewById(R.id.iv_vip) as ImageView
    }
}

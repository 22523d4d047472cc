/*
 * Shows a list of users, each row carrying an avatar, a level badge, a name and a cancel icon,
 * inflated from room_manager_item. A tap on the cancel icon goes to the caller through
 * CancelListener with that row's user. The adapter keeps the caller's list by reference, and
 * getItemCount reads its current size. After changing that list, the caller must notify the
 * adapter itself.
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
import com.welvarix.live.model.entity.KQUserRegist
import com.welvarix.live.util.KQMyUserInstance

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat

class KQRoomNoTalkAdapter(private val list: ArrayList<KQUserRegist>,var context: Context) :RecyclerView.Adapter<KQRoomNoTalkAdapter.ViewHolder>() {

    /**
     * While this is null, taps on the cancel icon do nothing, so it has to be set before rows are
     * tapped.
     */
    var cancelListener:CancelListener?=null



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.room_manager_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]

        // The VIP badge is hidden and the manager badge shown on every bind, so recycled rows
        // never carry other settings.
        holder.ivVip.visibility=View.GONE
        // The placeholder image shows while the avatar loads.
        Glide.with(context).setDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.
            kq_moren)).load(data.avatar).into(holder.civAvatar)
        // The level badge image comes from KQMyUserInstance.getLevel for the user's level value.
        Glide.with(context).load(KQMyUserInstance.instance?.getLevel(data.user_level)).into (holder.ivUserLevel)

        holder.tvName.setText(data.nick_name)

        Glide.with(context).load(R.
        mipmap.kq_cancel_can_talk).into(holder.ivCancel)

        holder.ivManager.visibility=View.VISIBLE

        // The listener is replaced on each bind, so a recycled row reports the user it currently
        // shows, not an earlier one.
        holder.ivCancel.setOnClickListener {
            if (cancelListener!=null&&cancelListener!=null){
                cancelListener!!.Cancel(data)
            }
        }


    }

    /**
     * Looks up each child view once per inflated row, so binding doesn't search the view tree
     * again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var tvName: TextView = view.findViewById(R.id.tv_name)
        var ivUserLevel: ImageView = view.findViewById(R.id.iv_user_level)
        var civAvatar: CircleImageView = view.findViewById(R.id.civ_avatar)
        var ivCancel: ImageView = view.findViewById(R.id.iv_cancel)
        var ivManager: ImageView = view.findViewById(R.id.iv_manager)
        var ivVip: ImageView = view.findViewById(R.id.iv_vip)
    }

    private  fun getintimacy(f:Float):String{
        val format = DecimalFormat(".0")
        return format.format(f)
    }

    /**
     * Gets the user whose cancel icon was tapped.
     */
    interface CancelListener{
        fun Cancel(userRegist: KQUserRegist)
    }

    /**
     * Reads the shared list's current size, so it is only correct once the adapter has been told
     * about changes.
     */
    override fun getItemCount(): Int {
    return  list.size
    }
}

/*
 * Shows friend entries as RecyclerView rows, each with an avatar loaded through Glide and a
 * nickname, optionally with the search keyword highlighted. setData swaps in a new list, strips
 * entries lacking a profile or nickname, then redraws every row; a list given to a constructor is
 * used unfiltered. Each bound row forwards taps to onClickListen with that row's friend entry.
 */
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
import com.welvarix.live.R
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.qcloud.tim.uikit.utils.PQUtils
import de.hdodenhof.circleimageview.CircleImageView

class ContactItemAdapter(private var v2TIMFriendInfos: MutableList<V2TIMFriendInfo>?, var context: Context) :
    RecyclerView.Adapter<ContactItemAdapter.ViewHolder>() {
    /**
     * Search-result variant: a non-empty keyword here makes onBindViewHolder highlight matching
     * text in each nickname.
     */
    constructor(v2TIMFriendInfos: MutableList<V2TIMFriendInfo>?, context: Context, keyword: String?) : this(
        v2TIMFriendInfos,
        context
    ) {
        this.keyword = keyword
    }

    var onClickListen: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClick(comment: V2TIMFriendInfo?)
    }

    private var keyword: String? = null
    /**
     * Adopts the given list object itself and removes entries from it in place, so the caller's
     * list shrinks too; for example, three friends where one has a blank nickname leave two rows.
     */
    fun setData(v2TIMConversations: MutableList<V2TIMFriendInfo>?) {
        v2TIMFriendInfos = v2TIMConversations
        // Null or empty input still triggers a redraw so stale rows disappear, since getItemCount
        // then reports 0.
        if (v2TIMConversations == null || v2TIMConversations?.isEmpty() == true) {
            notifyDataSetChanged()
            return
        }
        val iterator = v2TIMFriendInfos?.iterator()
        if (iterator == null) {
            return
        }
        // Drop friends that have no profile or no nickname
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (info.userProfile != null && !TextUtils.isEmpty(info.userProfile.nickName)) {
                continue
            }
            iterator.remove()
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding relies on setData having dropped entries without a profile; a list passed only
        // through the constructor is not filtered, so userProfile may be null here and is read
        // null-safely.
        val v2TIMFriendInfo = v2TIMFriendInfos?.get(position) ?: return
        // The error drawable is what the avatar shows when the load fails, including when
        // userProfile is missing.
        Glide.with(context).applyDefaultRequestOptions(RequestOptions().error(R.drawable.ic_avatar))
            .load(v2TIMFriendInfo.userProfile?.faceUrl).into(holder.civAvatar)
        // keyword is only set by the secondary constructor, so adapters built with the primary one
        // always show plain nicknames.
        if (!TextUtils.isEmpty(keyword))
            holder.tvNickName.text = PQUtils.matcherSearchText(
                R.color.colorPrimary,
                v2TIMFriendInfo.userProfile?.nickName ?: "",
                keyword
            )
        else
            holder.tvNickName.text = v2TIMFriendInfo.userProfile?.nickName
        // A fresh listener per bind captures this position's entry, so a recycled holder reports
        // the entry it currently shows.
        holder.vItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (onClickListen != null && onClickListen != null) {
                    onClickListen?.onClick(v2TIMFriendInfo)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return v2TIMFriendInfos?.size ?: 0
    }

    /**
     * Looks up the row views once per inflated view, not on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var vItem: View
        var civAvatar: CircleImageView
        var tvNickName: TextView

        init {
            vItem = itemView.findViewById(R.id.v_item)
            civAvatar = itemView.findViewById(R.id.iv_avatar)
            tvNickName = itemView.findViewById(R.id.tv_nickname)
        }
    }
}

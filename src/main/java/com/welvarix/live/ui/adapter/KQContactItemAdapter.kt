/*
 * Shows a list of Tencent IM friends with avatar and nickname and reports row taps through
 * OnItemClickListener. When a non-empty keyword is given to the three-argument constructor, each
 * nickname goes through PQUtils.matcherSearchText with that keyword before display. setData
 * replaces the list, drops friends without a profile or nickname, and refreshes the whole list.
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
import com.common.ekq.utils.PQUtils
import com.welvarix.live.R
import com.tencent.imsdk.v2.V2TIMFriendInfo
import de.hdodenhof.circleimageview.CircleImageView

class KQContactItemAdapter : RecyclerView.Adapter<KQContactItemAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero and onBindViewHolder draws nothing.
     */
    private var v2TIMFriendInfos: MutableList<V2TIMFriendInfo>? = null
    var onClickListen: OnItemClickListener? = null
    var context: Context
    /**
     * Set only by the three-argument constructor; null or empty means nicknames are shown as plain
     * text.
     */
    private var keyword: String? = null


    constructor(
        v2TIMFriendInfos: MutableList<V2TIMFriendInfo>?,
        context: Context
    ) {
        this.v2TIMFriendInfos = v2TIMFriendInfos
        this.context = context
    }

    /**
     * 带关键字的搜索
     */
    constructor(
        v2TIMFriendInfos: MutableList<V2TIMFriendInfo>?,
        context: Context,
        keyword: String?
    ) {
        this.v2TIMFriendInfos = v2TIMFriendInfos
        this.context = context
        this.keyword = keyword
    }

    fun setData(v2TIMConversations: MutableList<V2TIMFriendInfo>?) {
        v2TIMFriendInfos = v2TIMConversations
        if (v2TIMFriendInfos != null && !v2TIMFriendInfos!!.isEmpty()) {

            // Removes entries in place through the iterator, so the list passed in loses them too;
            // removing through the iterator avoids the ConcurrentModificationException that
            // calling remove on the list inside this loop would raise.
            val iter = v2TIMFriendInfos!!.iterator()//使用迭代器遍历
            while (iter.hasNext()) {
                val com = iter.next()
                if (com.userProfile == null || TextUtils.isEmpty(com.userProfile.nickName)) {
                    iter.remove() //如果当前元素是我们想要移除的，那么我们使用iter的remove方法
                }

            }


        }
        // Runs even when the list is null or empty, so the view is cleared in that case.
        this.notifyDataSetChanged()
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var vItem: View = view.findViewById(R.id.v_item)
        var civAvatar: CircleImageView = view.findViewById(R.id.iv_avatar)
        var tvNickName: TextView = view.findViewById(R.id.tv_nickname)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): KQContactItemAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contact_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: KQContactItemAdapter.ViewHolder,
        position: Int
    ) {
        v2TIMFriendInfos?.let {
            // position is bounded by getItemCount, which reads this same list, so it stays in
            // range as long as the list is only changed through setData.
            val info = it[position]
            info?.let {
                // The placeholder avatar is used when the face URL fails to load or the friend has no profile.
                Glide.with(context).applyDefaultRequestOptions(
                    RequestOptions().error(R.mipmap.kq_ic_avatar_holder)
                ).load(info.userProfile?.faceUrl).into(holder.civAvatar)
                if (!TextUtils.isEmpty(keyword)) {
                    holder.tvNickName.text = PQUtils.matcherSearchText(
                        R.color.colorPrimary,
                        info.userProfile?.nickName ?: "",
                        keyword
                    )
                } else {
                    holder.tvNickName.text = info.userProfile?.nickName
                }
                // The listener is read at click time, so assigning onClickListen after binding
                // still takes effect.
                holder.vItem.setOnClickListener {
                    if (onClickListen != null) {
                        onClickListen!!.onClick(info)
                    }
                }
            }

        }

    }

    override fun getItemCount(): Int {
        return v2TIMFriendInfos?.size ?: 0
    }


    interface OnItemClickListener {
        fun onClick(comment: V2TIMFriendInfo?)
    }
}

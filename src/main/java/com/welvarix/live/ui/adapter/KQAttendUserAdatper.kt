/*
 * Shows followed users with nickname, signature, avatar, level icon and a follow toggle. Binding
 * reads each entry by position and writes the follow flag back into that entry, so the flag is the
 * row's state for later binds and clicks. A tap on the follow icon flips the flag and sends the
 * new state through the shared HTTP helper. The response status then decides whether the icon is
 * redrawn or the flag is set back. A tap on the avatar opens the user's page with the id in both
 * extras.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQAttentUser
import com.welvarix.live.ui.act.KQAnchorCenterFollowActivity
import com.welvarix.live.util.KQHttpUtils
import com.welvarix.live.util.KQMyUserInstance
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Binds followed users to rows and toggles follow state per row. The list is read by position and
 * never copied, so changes to it need a notify call from the caller.
 */
class KQAttendUserAdatper(private val attentAnchors: List<KQAttentUser>,var context: Context): RecyclerView.Adapter<KQAttendUserAdatper.ViewHolder>() {

    /**
     * A fresh instance replaces this value each time a holder is created, and every later bind
     * reads it.
     */
    var options:RequestOptions? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.user_info_item, parent, false)
        val holder = ViewHolder(inflate)
        // Options are created on the first holder inflation. Binding skips the avatar, click
        // handlers and level icon while they are still null.
        options = RequestOptions().placeholder(R.mipmap.moren).centerCrop()
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attentAnchor = attentAnchors[position]
        holder.tvNickname.text = attentAnchor.nick_name
        // A null or empty signature both fall back to the same placeholder text.
        if(attentAnchor.profile.signature == null){
            holder.tvSign.text = "当前用户暂无签名"
        }else{
            if(TextUtils.equals(attentAnchor.profile.signature,"")){
                holder.tvSign.text = "当前用户暂无签名"
            }else{
                holder.tvSign.text = attentAnchor.profile.signature
            }
        }
        // It is copied into a local because a mutable property cannot be smart-cast after the null
        // check.
        val options = this.options
        if (options != null) {
            Glide.with(context)
                .applyDefaultRequestOptions(options)
                .load(attentAnchor.avatar)
                .into(holder.civAvatar)
            // The listener captures this row's entry and is replaced on each bind, so a recycled
            // row never opens a previous user.
            holder.civAvatar.setOnClickListener {
                context.startActivity(Intent(context,KQAnchorCenterFollowActivity::class.java).putExtra("data",attentAnchor.id).putExtra("id",attentAnchor.id))
            }
            // A missing follow flag is stored back as "0", so the click handler below treats the
            // user as not followed.
            if(attentAnchor.isattent == null){
                attentAnchor.isattent = "0"
            }
            if(TextUtils.equals(attentAnchor.isattent,"1")){
                // Only the value "1" draws the followed icon; "0" or any other value draws the
                // follow icon.
                holder.ivFollow.setImageDrawable(context.getDrawable(R.mipmap.youliao_yiguanzhu))
            }else{
                holder.ivFollow.setImageDrawable(context.getDrawable(R.mipmap.youliao_guanzhu))
            }
            // The flag is flipped locally before the request is sent. i is the new state sent to
            // the server: 1 to follow, 0 to unfollow.
            holder.ivFollow.setOnClickListener {
                val i:Int
                // Only "0" counts as not followed here; any other value is treated as followed, so
                // the request sends 0.
                if(TextUtils.equals(attentAnchor.isattent,"0")) {
                    i = 1
                    attentAnchor.isattent = "1"
                }else{
                    i = 0
                    attentAnchor.isattent = "0"
                }
                // The request uses the profile uid, not the id used to open the user page; both
                // values go as strings, for example "42" and "1".
                KQHttpUtils.getInstance().attentAnchor("${attentAnchor.profile.uid}","${i.toString()}",object :StringCallback(){
                    override fun onSuccess(response: Response<String>) {
                        // The status field of the returned object picks the branch: "0" keeps the
                        // new state and redraws the icon.
                        val data: JSONObject = KQHttpUtils.getInstance().check(response)
                        // On status "0" the icon is redrawn from the already-flipped flag. The
                        // reassignment below leaves the flag unchanged.
                        if (TextUtils.equals("0", data["status"].toString())) {
                            if (TextUtils.equals(attentAnchor.isattent,"0")) {
                                holder.ivFollow.setImageDrawable(context.getDrawable(R.mipmap.youliao_guanzhu))
                            }
                            if (TextUtils.equals(attentAnchor.isattent,"1")) {
                                holder.ivFollow.setImageDrawable(context.getDrawable(R.mipmap.youliao_yiguanzhu))
                            }
                            if (TextUtils.equals(attentAnchor.isattent, "0")) {
                                attentAnchor.isattent = "0"
                            } else {
                                attentAnchor.isattent = "1"
                            }
                        }else{
                            // request failed: undo the local toggle
                            if (TextUtils.equals(attentAnchor.isattent, "0")){
                                // Any other status flips the flag back, but the icon keeps showing
                                // the last drawn state.
                                attentAnchor.isattent = "1"
                            } else if (TextUtils.equals(attentAnchor.isattent, "1")){
                                attentAnchor.isattent = "0"
                            }
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        // On a transport error the flag is restored from i: a follow attempt sets
                        // it back to "0" and an unfollow sets it back to "1". The icon is not
                        // touched here, because it is only redrawn on success.
                        attentAnchor.isattent = if (i == 1) "0" else "1"
                    }
                })
            }

            // If no user instance exists, resource id 0 is used for the level image.
            holder.ivUserLevel.setImageResource(KQMyUserInstance.getInstance()?.getLevel(attentAnchor.user_level) ?: 0)
        }
    }

    override fun getItemCount(): Int {
        return attentAnchors.size
    }

    /**
     * Looks up each row view once per inflated holder, so binds only have to set content.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var tvNickname: TextView = view.findViewById(R.id.tv_nickname)
        var tvSign: TextView = view.findViewById(R.id.tv_sign)
        var civAvatar: CircleImageView = view.findViewById(R.id.civ_avatar)
        var ivFollow: ImageView =view.findViewById(R.id.iv_follow)
        var ivUserLevel: ImageView =view.findViewById(R.id.iv_user_level)
        var v1: View? =null
    }
}

/*
 * Binds registered users to rows, each with an avatar and a name. When the user has a live object,
 * the row shows its hot count and title; otherwise it shows the profile signature. Taps on the
 * avatar or on the whole row go to the optional OnItemClickListener. That listener is read at tap
 * time, so calling setOnItemClickListener after binding still affects rows already on screen.
 */
package com.welvarix.live.ui.adapter

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.KQUserRegist
import de.hdodenhof.circleimageview.CircleImageView

class MatchAnchorAdapter(data: MutableList<KQUserRegist>?, var matchList: KQMatchList) :
    BaseQuickAdapter<KQUserRegist, BaseViewHolder>(R.layout.match_anchor_item, data) {

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun convert(helper: BaseViewHolder, item: KQUserRegist) {
        Glide.with(helper.itemView)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.zhanwei))
            .load(item.avatar)
            .into(helper.getView<CircleImageView>(R.id.civ_avatar))
        helper.setText(R.id.tv_name, item.nick_name)
        helper.setText(R.id.tv_name, item.nick_name)
        if (item.live != null) {
            // In this BaseViewHolder, setGone with true makes the view visible and false sets it
            // to GONE. The live-only badge views therefore show only when live is non-null.
            helper.setGone(R.id.ll_hot,true)
            helper.setGone(R.id.iv_live,true)
            // A null hot counts as 0 here. Integer division truncates, so 25999 shows "2w", while
            // exactly 10000 falls through and shows "10000".
            if ((item.live?.hot?:0) > 10000) {
                helper.setText(
                    R.id.tv_hot,
                    ((item.live?.hot?:0) / 10000).toString() + "w"
                )
            } else {
                helper.setText(R.id.tv_hot, item.live?.hot.toString() + "")
            }
            helper.setText(R.id.tv_match, item.live?.title)
        } else {
            helper.setGone(R.id.ll_hot,false)
            helper.setGone(R.id.iv_live,false)
            // A null signature and an empty signature both show the placeholder 暂无签名.
            if (item.profile?.signature == null) helper.setText(R.id.tv_match, "暂无签名") else {
                if (TextUtils.equals(item.profile?.signature, ""))
                    helper.setText(R.id.tv_match, "暂无签名")
                else helper.setText(R.id.tv_match, item.profile?.signature)
            }

        }
        // Listeners are set again on every bind, so each closure captures the row's current item.
        // A recycled row never reports the user it showed before.
        helper.getView<View>(R.id.civ_avatar).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (onItemClickListener!=null){
                    onItemClickListener?.AvatarClick(item)
                }
            }
        })
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (onItemClickListener!=null){
                    onItemClickListener?.ViewClick(item)
                }
            }
        })
    }

    /**
     * AvatarClick fires for taps on the avatar, and ViewClick fires for taps anywhere else on the
     * row.
     */
    interface OnItemClickListener {
        fun AvatarClick(data: KQUserRegist)
        fun ViewClick(data: KQUserRegist)
    }
}

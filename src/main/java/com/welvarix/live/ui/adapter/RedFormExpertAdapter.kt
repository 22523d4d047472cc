/*
 * Binds each KQRedFormExpert to a row with a cropped avatar in a CircleImageView, the nick_name
 * and a win rate.
 */
package com.welvarix.live.ui.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQRedFormExpert

import de.hdodenhof.circleimageview.CircleImageView

class RedFormExpertAdapter(data: List<KQRedFormExpert>) : BaseQuickAdapter<KQRedFormExpert, BaseViewHolder>(
    R.layout.item_red_form_expert, data){

    override fun convert(helper: BaseViewHolder, item: KQRedFormExpert) {
        val options: RequestOptions =
            RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.moren)
        helper.run {
            Glide.with(this.itemView.context).applyDefaultRequestOptions(options).load(item.avatar).into(getView<CircleImageView>(R.id.civ_ava))
            setText(R.id.tv_name,item.nick_name)
            // win_rate is read as a fraction and shown as a whole percentage, truncated rather
            // than rounded; for example, 0.756 becomes 75.
            setText(R.id.tv_hot,""+(item.win_rate*100).toInt().toString())
        }
    }
}

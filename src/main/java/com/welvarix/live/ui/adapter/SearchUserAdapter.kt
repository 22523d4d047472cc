/*
 * Shows found users as item_search_user rows with avatar, nickname and a fans line built by
 * joining a fixed label with fans_count.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQAttentUser

class SearchUserAdapter(data: List<KQAttentUser>?) :
    BaseQuickAdapter<KQAttentUser, BaseViewHolder>(R.layout.item_search_user, data){

    override fun convert(helper: BaseViewHolder, item: KQAttentUser) {
        // The avatar is center-cropped, with a placeholder until Glide finishes, and the !!
        // requires iv_avatar in the layout.
        Glide.with(mContext).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren).centerCrop()).load(item.avatar).into(helper.getView<ImageView>(R.id.iv_avatar)!!)
        helper.setText(R.id.tv_nickname,item.nick_name)
        helper.setText(R.id.tv_fans,"粉丝："+item.fans_count)
    }
}

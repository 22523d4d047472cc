/*
 * Binds video entries into item_videotape_anthology rows for BaseQuickAdapter. For each row,
 * convert sets the title and uses Glide to load the thumbnail URL into the logo image,
 * center-cropped, with a placeholder shown until it arrives.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.VideoBean

class VideoTapeAnthologyListAdapter(data: List<VideoBean>?) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_videotape_anthology, data) {

    override fun convert(helper: BaseViewHolder, item: VideoBean) {
        helper.setText(R.id.tv_name, item.title)
        Glide.with(mContext)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.moren)
            )
            .load(item.thumb_url)
            .into(helper.getView<ImageView>(R.id.iv_logo))
    }

}

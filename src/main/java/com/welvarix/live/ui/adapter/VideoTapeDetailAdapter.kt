/*
 * Each VideoBean is bound into a home_item_short_video cell: its title into tv_name and its
 * thumb_url into iv_cover through Glide. Covers are center-cropped and show the moren placeholder
 * while loading. Glide is tied to the Context given at construction, not to the cell.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.VideoBean

/**
 * The videos of one collection in a grid: cover and title.
 */
class VideoTapeDetailAdapter(private val context: Context, data: List<VideoBean>?) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.home_item_short_video, data) {

    override fun convert(helper: BaseViewHolder, item: VideoBean) {
        helper.setText(R.id.tv_name, item.title)
        Glide.with(context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(R.mipmap.moren))
            .load(item.thumb_url)
            .into(helper.getView<ImageView>(R.id.iv_cover))
    }
}

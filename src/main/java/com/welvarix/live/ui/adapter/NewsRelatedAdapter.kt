/*
 * Binds each News item into a related-news row. Glide loads litpic into the image view, and the
 * title and a formatted publication time fill the two text views.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.News
import com.welvarix.live.util.DateUtil

/**
相关新闻
 */
class NewsRelatedAdapter(data: List<News>) : BaseQuickAdapter<News, BaseViewHolder>(
    R.layout.item_news_related, data){

    override fun convert(helper: BaseViewHolder, item: News) {
        Glide.with(mContext).load(item.litpic).into(helper.getView<ImageView>(R.id.iv_image))
        helper.setText(R.id.tv_title,item.title)
        // pubdate is multiplied by 1000, so it is read as seconds and passed on as milliseconds;
        // for example, 60 becomes 60000.
        helper.setText(R.id.tv_time,DateUtil.ms2Date(item.pubdate.toLong()*1000))
    }
}

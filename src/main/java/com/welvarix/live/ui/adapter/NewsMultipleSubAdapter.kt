/*
 * Draws one article card inside a section banner: thumbnail, title, writer and relative publish
 * time.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.News
import com.welvarix.live.util.CommonUtils

class NewsMultipleSubAdapter(data: List<News>?) : BaseQuickAdapter<News, BaseViewHolder>(R.layout.item_news_multiple_sub, data) {
    override fun convert(helper: BaseViewHolder, item: News) {
        Glide.with(mContext).load(item.litpic).into(helper.getView<ImageView>(R.id.iv_thumb))
        helper.setText(R.id.tv_content, item.title)
        helper.setText(R.id.tv_name, item.writer)
        // As in NewsAdapter, the seconds value in pubdate is scaled to milliseconds before
        // getFriendTime formats it.
        helper.setText(R.id.tv_time, CommonUtils.getFriendTime(item.pubdate.toLong() * 1000))
    }
}

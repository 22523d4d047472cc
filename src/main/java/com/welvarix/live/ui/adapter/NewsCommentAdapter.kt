/*
 * Connects NewsComment items to the item_news_comment layout. convert sets no views, so each row
 * shows the layout exactly as inflated.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.NewsComment

class NewsCommentAdapter(data: List<NewsComment>?) : BaseQuickAdapter<NewsComment, BaseViewHolder>(R.layout.item_news_comment, data) {
    override fun convert(helper: BaseViewHolder, item: NewsComment?) {

    }
}

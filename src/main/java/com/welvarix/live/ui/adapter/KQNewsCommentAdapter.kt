/*
 * A news comment list adapter on item_news_comment; convert binds nothing, so each row appears
 * exactly as its layout is inflated.
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQNewsComment

/**
 * 新闻评论适配器
 *
 */

class KQNewsCommentAdapter(data: List<KQNewsComment>?) : BaseQuickAdapter<KQNewsComment, BaseViewHolder>(R.layout.item_news_comment, data) {

    override fun convert(helper: BaseViewHolder, item: KQNewsComment?) {

    }
}

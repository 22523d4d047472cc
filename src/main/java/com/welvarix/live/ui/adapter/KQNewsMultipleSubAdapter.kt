/*
 * Binds one news item inside a section banner: the thumbnail goes into iv_thumb, the title into
 * tv_content, then the writer and a relative publish time.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQNews
import com.welvarix.live.util.KQCommonUtils

/**
 * 新闻复合型数据中二级内容数据适配器
 *
 */

class KQNewsMultipleSubAdapter(data: List<KQNews>?) : BaseQuickAdapter<KQNews, BaseViewHolder>(R.layout.item_news_multiple_sub, data) {

    override fun convert(helper: BaseViewHolder, item: KQNews) {
        //Photo
        Glide.with(mContext)
                .load(item.litpic)
                .into(helper.getView<View>(R.id.iv_thumb) as ImageView)

        helper.setText(R.id.tv_content, item.title)
        helper.setText(R.id.tv_name, item.writer)
        // pubdate is in seconds; multiplying by 1000 gives milliseconds, and a non-numeric string
        // makes toLong throw.
        helper.setText(R.id.tv_time, KQCommonUtils.getFriendTime(item.pubdate.toLong() * 1000))

    }
}

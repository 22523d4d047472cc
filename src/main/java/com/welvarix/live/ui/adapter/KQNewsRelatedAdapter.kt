/*
 * Binds related-news rows with an image, a title and an absolute publish date, formatted by
 * KQDateUtil.ms2Date instead of as a relative time.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQNews
import com.welvarix.live.util.KQDateUtil

/**
 * 新闻相关推荐列表适配器
 *
 */

class KQNewsRelatedAdapter(data: List<KQNews>?) : BaseQuickAdapter<KQNews, BaseViewHolder>(R.layout.item_news_related, data) {

    override fun convert(helper: BaseViewHolder, item: KQNews) {
        //Photo
        Glide.with(mContext)
                .load(item.litpic)
                .into(helper.getView<View>(R.id.iv_image) as ImageView)

        helper.setText(R.id.tv_title, item.title)

        // pubdate is in seconds; for example, "5" becomes 5000 ms before formatting.
        helper.setText(R.id.tv_time, KQDateUtil.ms2Date(item.pubdate.toLong() * 1000))
    }
}

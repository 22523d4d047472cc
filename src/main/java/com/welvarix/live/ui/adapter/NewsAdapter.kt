/*
 * Binds News items into item_news rows, showing title, thumbnail, description, writer, a relative
 * publish time and one shared background image. The background URL is fixed when the adapter is
 * built and loaded into every row.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.News
import com.welvarix.live.util.CommonUtils

class NewsAdapter(data: List<News>?, app_bg_img: String) : BaseQuickAdapter<News, BaseViewHolder>(R.layout.item_news, data) {

    private var appBgImg: String = ""

    init {
        appBgImg = app_bg_img
    }
    override fun convert(helper: BaseViewHolder, item: News) {
        helper.setText(R.id.tv_title, item.title)
        Glide.with(mContext).load(item.litpic).into(helper.getView<ImageView>(R.id.iv_thumb))
        helper.setText(R.id.tv_content, item.description)
        helper.setText(R.id.tv_name, item.writer)
        // pubdate is multiplied by 1000 before it is passed to getFriendTime, turning a seconds
        // value into milliseconds. For example, a pubdate of "1700000000" becomes 1700000000000.
        helper.setText(R.id.tv_time, CommonUtils.getFriendTime(item.pubdate.toLong() * 1000))
        // centerCrop fills the background view, and placeholder(null) leaves it empty while the
        // image loads.
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(null))
                .load(appBgImg)
                .into(helper.getView<ImageView>(R.id.iv_news_bg))
    }
}

/*
 * Binds news items into item_news rows: title, description, writer, a relative publish time and a
 * thumbnail. Every row also gets the same background image, taken from the URL passed to the
 * constructor.
 */
package com.welvarix.live.ui.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQNews
import com.welvarix.live.util.KQCommonUtils

/**
 * 新闻列表适配器
 *
 */

class KQNewsAdapter(data: List<KQNews>?,app_bg_img:String) : BaseQuickAdapter<KQNews, BaseViewHolder>(R.layout.item_news, data) {

    /**
     * Every row loads this same URL into its background.
     */
    private var appBgImg = app_bg_img

    override fun convert(helper: BaseViewHolder, item: KQNews) {
        helper.setText(R.id.tv_title, item.title)
        //Photo
        Glide.with(mContext)
                .load(item.litpic)
                .into(helper.getView<View>(R.id.iv_thumb) as ImageView)
        helper.setText(R.id.tv_content, item.description)
        helper.setText(R.id.tv_name, item.writer)
        // pubdate is a numeric string in seconds, for example "60", which becomes 60000 ms; a
        // non-numeric value makes toLong throw.
        helper.setText(R.id.tv_time, KQCommonUtils.getFriendTime(item.pubdate.toLong() * 1000))
        // The background is center-cropped with no placeholder and uses the row view's context.
        Glide.with(helper.itemView.context)
                .applyDefaultRequestOptions(
                        RequestOptions()
                                .centerCrop()
                                .placeholder(null)
                )
                .load(appBgImg)
                .into(helper.getView<View>(R.id.iv_news_bg) as ImageView)

    }
}

/*
 * Shows news grouped by section. Each row has a section name, a background image and a
 * BannerLayout of that section's articles, drawn by NewsMultipleSubAdapter. A tap on a banner
 * article opens NewsDetailActivity only for a logged-in visitor. startPlaying restarts autoplay on
 * the banners of the rows that are currently created.
 */
package com.welvarix.live.ui.adapter

import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.MultipleNews
import com.welvarix.live.model.entity.News
import com.welvarix.live.ui.act.NewsDetailActivity
import com.welvarix.live.util.MyUserInstance
import com.welvarix.live.widget.banner.BannerLayout

class NewsMultipleAdapter(data: List<MultipleNews>?) : BaseQuickAdapter<MultipleNews, BaseViewHolder>(R.layout.item_news_multiple, data) {
    override fun convert(helper: BaseViewHolder, item: MultipleNews) {
        helper.setText(R.id.tv_title, item.name)
        val bannerLayout: BannerLayout = helper.getView(R.id.banner_layout)
        val news = item.news
        setBanner(bannerLayout, news)
        // Sends taps on the arrow to the adapter's child-click listener, which the host sets.
        helper.addOnClickListener(R.id.tv_arrow)
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().placeholder(null))
                .load(item.app_bg_img)
                .into(helper.getView<ImageView>(R.id.iv_news_bg))

    }

    /**
     * Builds a new sub-adapter for each bind. The click lambda looks up the tapped article by
     * position in this section's own news list.
     */
    private fun setBanner(bannerLayout: BannerLayout, news: ArrayList<News>) {
        val adapter = NewsMultipleSubAdapter(news)
        adapter.setOnItemClickListener { _, _, position ->
            if (MyUserInstance.getInstance()?.visitorIsLogin() == true) {
                NewsDetailActivity.start(mContext, news[position])
            }
        }
        bannerLayout.setAdapter(adapter)
    }

    /**
     * Goes through the rows in order, starting each banner's autoplay and resetting any banner
     * already playing before it does so.
     */
    fun startPlaying() {
        val count = itemCount
        for (i in 0 until count) {
            // getViewByPosition returns null for a row with no view created. The loop then returns
            // at once, so rows after the first missing one are not started.
            val bannerLayout = getViewByPosition(i, R.id.banner_layout) as BannerLayout?
            if (bannerLayout == null) {
                Log.d("hjq", "findViewByPosition=$i")
                return
            }
            if (bannerLayout.isPlaying) {
                bannerLayout.reset()
            }
            bannerLayout.setAutoPlaying(true)
        }
    }
}

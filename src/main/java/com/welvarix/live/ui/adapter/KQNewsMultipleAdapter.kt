/*
 * Binds news sections: each row shows the section name, a banner paging through that section's
 * news list, an arrow registered as a child click, and the section's background image.
 * startPlaying restarts auto-play on the banners of rows whose views are available. Tapping a news
 * item in a banner opens its detail screen only for a logged-in visitor; otherwise a toast is
 * shown.
 */
package com.welvarix.live.ui.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMultipleNews
import com.welvarix.live.model.entity.KQNews
import com.welvarix.live.ui.act.KQNewsDetailActivity
import com.welvarix.live.util.KQMyUserInstance
import com.welvarix.live.util.KQToastUtils
import com.welvarix.live.widget.banner.KQBannerLayout

/**
 * 新闻复合型数据适配器
 *
 */

class KQNewsMultipleAdapter(data: List<KQMultipleNews>?) : BaseQuickAdapter<KQMultipleNews, BaseViewHolder>(R.layout.item_news_multiple, data) {

    override fun convert(helper: BaseViewHolder, item: KQMultipleNews) {

        helper.setText(R.id.tv_title, item.name)

        //Banner
        val banner = helper.getView<KQBannerLayout>(R.id.banner_layout)
        // A new sub-adapter is built on every bind, so the banner always reflects this item's news
        // list.
        setBanner(banner, item.news)

        //Arrow
        helper.addOnClickListener(R.id.tv_arrow)

        // The background is center-cropped with no placeholder and uses the row view's context.
        Glide.with(helper.itemView.context)
                .applyDefaultRequestOptions(
                        RequestOptions()
                                .centerCrop()
                                .placeholder(null)
                )
                .load(item.app_bg_img)
                .into(helper.getView<View>(R.id.iv_news_bg) as ImageView)

    }
    /**
     * Walks positions 0 to itemCount - 1 and stops at the first row with no banner view, so later
     * rows are not reached; a banner that is already playing is reset before auto-play is turned
     * on.
     */
    fun startPlaying(){
        val position = itemCount
        for (i in 0..position - 1){
            val view = getViewByPosition(i, R.id.banner_layout) as KQBannerLayout?
            if (view!=null){
                if (view.isPlaying) view.reset()
                view.isAutoPlaying = true
            } else{
                Log.d("hjq", "findViewByPosition=$i")
                return
            }
        }
    }
    private fun setBanner(banner: KQBannerLayout,news: ArrayList<KQNews>) {
        val adapter = KQNewsMultipleSubAdapter(news)

        // A missing user instance or a false login result both count as not logged in; i indexes
        // the same news list the sub-adapter shows.
        adapter.setOnItemClickListener({ adapter, view, i ->
            if (mContext == null || KQMyUserInstance.getInstance()?.visitorIsLogin() != true) {
                KQToastUtils.showKqTmsg(mContext.getString(R.string.no_login_tip))
                return@setOnItemClickListener
            }
            KQNewsDetailActivity.start(mContext, news[i])

        })
        banner.setAdapter(adapter)
    }
}

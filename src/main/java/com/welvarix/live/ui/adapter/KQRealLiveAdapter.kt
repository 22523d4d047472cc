/*
 * Binds each live-room entry to a home_item_2 row. Cover and badge images load through Glide, and
 * the title, heat count and anchor nickname fill text views. The badge block appears only when the
 * entry's badgeid resolves to a badge through KQMyUserInstance. convert runs for every bound row,
 * so each branch sets visibility both ways and overrides whatever a recycled row showed before.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.util.KQMyUserInstance

import java.text.DecimalFormat

class KQRealLiveAdapter(var context: Context, data: List<KQHotLive>) : BaseQuickAdapter<KQHotLive, BaseViewHolder>(R.layout.home_item_2, data) {
    override fun convert(helper: BaseViewHolder, item: KQHotLive) {
        Glide.with(context)
                .applyDefaultRequestOptions(RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.kq_zhanwei))
                .load(item.thumb)
                .into(helper.getView<ImageView>(R.id.iv_cover)!!)

        helper.getView<TextView>(R.id.tv_name).text = item.title
        // The title is the default text for tv_match_name; the badge branch below replaces it with
        // badge_text.
        helper.getView<TextView>(R.id.tv_match_name).text = item.title
        // Counts above 10000 are shown in units of 万 with one decimal, so 25000 becomes 2.5 and
        // then "2.5万". A count of exactly 10000 stays "10000".
        if (item.hot > 10000) {
            helper.getView<TextView>(R.id.tv_hot).text = (getintimacy(item.hot.toFloat() * 1.0f / 10000f) + "万")
        } else {
            helper.getView<TextView>(R.id.tv_hot).text = item.hot.toString()
        }
        helper.setText(R.id.tv_anchor_name, item.anchor.nick_name)

        // iv_going is shown only when livestream_source is nonzero and hidden otherwise.
        if (item.livestream_source != 0) {
            helper.setGone(R.id.iv_going, true)
        } else {
            helper.setGone(R.id.iv_going, false)
        }

        // The badge block stays hidden when badgeid is zero or negative, or when no badge bean is
        // found for that id.
        if (item.badgeid > 0) {
            val badgeBean = KQMyUserInstance.instance?.getBadgeBean(item.badgeid)
            if (badgeBean != null) {
                helper.setGone(R.id.fl_match, true)
                Glide.with(context)
                        .applyDefaultRequestOptions(RequestOptions().centerCrop())
                        .load(badgeBean.icon)
                        .into(helper.getView<ImageView>(R.id.iv_match)!!)
                helper.setText(R.id.tv_match_name, item.badge_text)

                setBackDrawableColor(helper.getView(R.id.tv_match_name), badgeBean.bgcolor)
            } else {
                helper.setGone(R.id.fl_match, false)
            }
        } else {
            helper.setGone(R.id.fl_match, false)
        }

    }

    /**
     * Wraps the view's current background, tints it with the given color and sets the wrapped
     * drawable back as the background. The view must already have a background, and color must be
     * a string that Color.parseColor accepts, such as "#RRGGBB".
     */
    private fun setBackDrawableColor(view: View, color: String?) {
        val drawable = DrawableCompat.wrap(view.background)
        DrawableCompat.setTint(drawable, Color.parseColor(color))
        view.background = drawable           //修改Background的属性
    }

    /**
     * DecimalFormat(".0") keeps exactly one fraction digit, so 1.2345 gives "1.2".
     */
    private fun getintimacy(f: Float): String {
        var decimalFormat = DecimalFormat(".0");
        return decimalFormat.format(f);//format 返回的是字符串
    }

}

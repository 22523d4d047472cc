/*
 * Binds each short video to a home_item_short_video cell: the cover via Glide, the title, and the
 * play and like counts. Each count is shortened through getintimacy once it exceeds 10000.
 * setBackDrawableColor is a public tint helper that callers can apply to any view with a
 * background.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.welvarix.live.model.entity.ShortVideo

import java.text.DecimalFormat

/**
 *
 * @Description:    短视频适配器
 */
class HomeShortVideoAdapter(var context:Context, data:List<ShortVideo>?): BaseQuickAdapter<ShortVideo, BaseViewHolder>(R.layout.home_item_short_video, data) {

    private var onItemClickListener: com.welvarix.live.ui.os.OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: com.welvarix.live.ui.os.OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun convert(helper: BaseViewHolder, item: ShortVideo) {


        Glide.with(context).applyDefaultRequestOptions(
            RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhanwei))
            .load(item.thumb_url)
            .into(helper.getView<ImageView>(R.id.iv_cover))
        helper.getView<TextView>(R.id.tv_name).setText(item.title)


        // play_count is a numeric string parsed with Integer.valueOf, which throws
        // NumberFormatException for anything else. For example, 34567 becomes 3.4567f and shows
        // "3.5" plus the suffix.
        if (Integer.valueOf(item.play_count) >10000){
            helper.getView<TextView>(R.id.tv_hot).setText(getintimacy(Integer.valueOf(item.play_count)*1.0f/10000)+"万")

        }else{

            helper.getView<TextView>(R.id.tv_hot).setText(""+item.play_count)
        }

        // Likes follow the same rule: 10000 itself prints unchanged, and 10001 shows "1.0" plus
        // the suffix.
        if (Integer.valueOf(item.like_count) >10000){
            helper.getView<TextView>(R.id.tv_heart_count).setText(getintimacy(Integer.valueOf(item.like_count)*1.0f/10000)+"万")

        }else{

            helper.getView<TextView>(R.id.tv_heart_count).setText(""+item.like_count)
        }

    }
    /**
     * Tints the existing background rather than replacing it. The view must have a background, and
     * color must be a string Color.parseColor accepts, such as #FF5500.
     */
    fun setBackDrawableColor(view: View, color: String?) {
        val backDrawable: Drawable? = view.background
        //再用DrawableCompat转换一下
        val wrappedDrawable: Drawable = DrawableCompat.wrap(backDrawable!!)
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(color))
        //最后将转好色的Drawable背景设置回去
        view.background = wrappedDrawable
    }
    /**
     * Uses pattern ".0", giving one fractional digit rounded half-even, with no integer digit
     * forced for values under 1.
     */
    private fun getintimacy(data: Float): String {
        val df = DecimalFormat(".0")
        var value = ""
        value = df.format(data).toString()
        return value
    }
}

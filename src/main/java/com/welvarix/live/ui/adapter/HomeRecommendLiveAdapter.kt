/*
 * Fills each home_item_2 cell from a hot-live record: cover, title, anchor name, a popularity
 * figure, a live-source marker and an optional badge. Large hot counts are shortened through
 * getintimacy. Badged items look their badge up in the shared KQMyUserInstance and tint the badge
 * label's background with setBackDrawableColor.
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
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.util.KQMyUserInstance

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat

class HomeRecommendLiveAdapter(var context: Context, data: List<KQHotLive>?) :
    BaseQuickAdapter<KQHotLive, BaseViewHolder>(R.layout.home_item_2, data) {

    private var onItemClickListener: com.welvarix.live.ui.os.OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: com.welvarix.live.ui.os.OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun convert(helper: BaseViewHolder, item: KQHotLive) {

        Glide.with(context).applyDefaultRequestOptions(
            RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhanwei))
            .load(item.thumb)
            .into(helper.getView<ImageView>(R.id.iv_cover))
        helper.getView<TextView>(R.id.tv_name).setText(item.title)

        // The title is written here first and is replaced by badge_text only when a badge bean is
        // found below.
        helper.getView<TextView>(R.id.tv_match_name).setText(item.title)

        // Counts above 10000 are shown in units of ten thousand with one decimal. For example, hot
        // 12345 becomes 1.2345f and prints "1.2" plus the suffix, while exactly 10000 still takes
        // the plain branch.
        if (item.hot >10000){
            helper.getView<TextView>(R.id.tv_hot).setText(getintimacy(item.hot*1.0f/10000)+"万")

        }else{

            helper.getView<TextView>(R.id.tv_hot).setText(""+item.hot.toString())
        }
        val anchor = item.anchor
        helper.setText(R.id.tv_anchor_name,anchor.nick_name)
        if (item.livestream_source!=0){
            helper.setGone(R.id.iv_going,true)
        }else{
            helper.setGone(R.id.iv_going,false)
        }
        // If the badge id has no bean, the elvis branch hides the badge frame. A null bgcolor
        // leaves let early, but let still yields Unit, so the frame stays shown without a tint.
        if (item.badgeid >0){
            val badgBean = KQMyUserInstance.getInstance()?.getBadgeBean(item.badgeid)
            badgBean?.let {

                helper.setGone(R.id.fl_match, true)
                Glide.with(context).applyDefaultRequestOptions(
                    RequestOptions().fitCenter())
                    .load(it.icon)
                    .into(helper.getView<CircleImageView>(R.id.iv_match))
                helper.setText(R.id.tv_match_name,item.badge_text)
                setBackDrawableColor(helper.getView<View>(R.id.tv_match_name),it.bgcolor ?: return@let)
            }?:(helper.setGone(R.id.fl_match, false))

        }else{

            helper.setGone(R.id.fl_match, false)
        }


    }
    /**
     * Needs a view that already has a background and a color string Color.parseColor accepts, such
     * as #RRGGBB. The wrapped drawable is tinted and set back, so the layout's shape is kept.
     */
    private fun setBackDrawableColor(view: View, color: String) {
        val backDrawable: Drawable? = view.background
        //再用DrawableCompat转换一下
        val wrappedDrawable: Drawable = DrawableCompat.wrap(backDrawable!!)
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(color))
        //最后将转好色的Drawable背景设置回去
        view.background = wrappedDrawable
    }



    private fun getintimacy(data: Float): String {
        val df = DecimalFormat(".0")
        var value = ""
        value = df.format(data).toString()
        return value
    }
}

/*
 * Binds HotLive items to home_item_2 cards. Each card shows a cropped, disk-cached cover, the
 * title, a compact hot count, the anchor name, a live marker and an optional badge block. The
 * badge block depends on MyUserInstance returning a badge bean for the item's badgeid; that bean's
 * icon and bgcolor style the match-name view. Both tv_name and tv_match_name get the title first,
 * and a found badge then replaces the match name with badge_text.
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
import com.welvarix.live.model.entity.HotLive
import com.welvarix.live.util.MyUserInstance

import java.text.DecimalFormat

class RealLiveAdapter(var context: Context, data: List<HotLive>)
    : BaseQuickAdapter<HotLive, BaseViewHolder>(R.layout.home_item_2, data){



    override fun convert(helper: BaseViewHolder, item: HotLive) {

        Glide.with(context)
            .applyDefaultRequestOptions(RequestOptions().centerCrop().diskCacheStrategy(
                DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanwei))
            .load(item.thumb).into(helper.getView<View>(R.id.iv_cover) as ImageView)
        (helper.getView<View>(R.id.tv_name) as TextView).text=item.title
        (helper.getView<View>(R.id.tv_match_name) as TextView).text=item.title


        // Counts above 10000 are shown in units of ten thousand with one decimal, so 25000 gives
        // 2.5 before the unit suffix. A count of exactly 10000 is printed as a plain number.
        if (item.hot> 10000){
            (helper.getView<View>(R.id.tv_hot) as TextView).text=getintimacy(item.hot*1f/10000)+"万"
        }else{
            (helper.getView<View>(R.id.tv_hot) as TextView).text=item.hot.toString()
        }


        val anchor=item.anchor

        helper.setText(R.id.tv_anchor_name,anchor.nick_name)

        // iv_going is shown for any non-zero livestream_source and hidden for zero.
        if (item.livestream_source!=0){
            helper.setGone(R.id.iv_going,true)
        }else{
            helper.setGone(R.id.iv_going,false)
        }
        val badgeid=item.badgeid
        // A badgeid of zero or below hides the badge block without looking it up.
        if (badgeid>0){

            var badgeBean= MyUserInstance.getInstance()?.getBadgeBean(badgeid)

            // An id with no matching badge bean also hides the block.
            if (badgeBean!=null){
                helper.setGone(R.id.fl_match,true)
                Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions().centerCrop())
                    .load(badgeBean.icon).into(helper.getView<View>(R.id.iv_match) as ImageView)
                helper.setText(R.id.tv_match_name,item.badge_text)
                val view: View = helper.getView(R.id.tv_match_name)
                // bgcolor must be a string that Color.parseColor accepts, such as #RRGGBB;
                // otherwise parsing throws during binding.
                view.setBackDrawableColor(badgeBean.bgcolor)

            }else{
                helper.setGone(R.id.fl_match,false)
            }

        }else{
            helper.setGone(R.id.fl_match,false)

        }

    }

    /**
     * Tints the view's existing background with the parsed color by wrapping the drawable and
     * setting the wrapped copy back as the background.
     */
    private fun View.setBackDrawableColor(color: String) {
        val drawable = this.background
        val wrapped = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(
            wrapped,
            Color.parseColor(color)
        )
        background = wrapped
    }
    /**
     * The .0 pattern keeps one decimal and no required integer digit, so 2.5 formats as 2.5 and
     * 0.5 would format as .5. The only caller passes values above 1.
     */
    private fun getintimacy(f: Float): String {
        val decimalFormat = DecimalFormat(".0") //保留一位小数
        return decimalFormat.format(f)

    }
}

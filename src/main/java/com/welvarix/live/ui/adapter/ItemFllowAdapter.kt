/*
 * Binds a followed user's live room to a list row. It loads the avatar and cover, shows the heat
 * count (shortened above 10000), and shows the anchor name and title. A match badge is shown only
 * when badgeid is positive and MyUserInstance returns a badge for it. The helper methods below
 * tint the badge label's background and format the shortened heat value.
 */
package com.welvarix.live.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.AttentUser
import com.welvarix.live.util.MyUserInstance
import java.text.DecimalFormat

class ItemFllowAdapter(datas: List<AttentUser>?) :
    BaseQuickAdapter<AttentUser, BaseViewHolder>(
        R.layout.item_fllow_living_adapter,
        datas
    ) {


    override fun convert(helper: BaseViewHolder, item: AttentUser) {


        Glide.with(helper.itemView.context).applyDefaultRequestOptions(
            RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.moren)
        ).load(item.avatar).into(helper.getView(R.id.frag_my_img_icon))
        // This reads item.live and its fields directly, so the binding expects every item to carry
        // a live room.
        Glide.with(helper.itemView.context).applyDefaultRequestOptions(
            RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhanwei)
        ).load(item.live.thumb).into(helper.getView(R.id.iv_cover))


        // Exactly 10000 is still printed in full. Only larger values are divided. For example,
        // 25000 becomes 2.5 and shows as "2.5万".
        if (item.live.hot > 10000) {
            helper.getView<TextView>(R.id.tv_hot).text =
                getintimacy((item.live.hot.toFloat() * 1f / 10000f)) + "万"
        } else {
            helper.getView<TextView>(R.id.tv_hot).text = "${item.live.hot}"
        }


       helper.getView<TextView>(R.id.tv_anchor_name).text=item.live.anchor.nick_name
        helper.getView<TextView>(R.id.tv_name).text=item.live.title

        // setGone is called with true only when a badge is found, and with false in both other
        // branches, so the badge frame is hidden whenever no badge applies.
        if (item.live.badgeid > 0) {
            val badgeBean = MyUserInstance.getInstance()?.getBadgeBean(
                item.live.badgeid
            )
            if (badgeBean != null) {
                helper.setGone(R.id.fl_match,true)

                Glide.with(helper.itemView.context).applyDefaultRequestOptions(
                    RequestOptions()
                        .centerCrop()
                ).load(badgeBean?.icon).into(helper.getView(R.id.iv_match))
                helper.setText(R.id.tv_match_name,item.live.badge_text)
                // The bgcolor string goes to Color.parseColor, which throws
                // IllegalArgumentException on a string it cannot parse.
                setBackDrawableColor(helper.getView(R.id.tv_match_name), badgeBean!!.bgcolor)
            }else{
                helper.setGone(R.id.fl_match,false)
            }
        } else {
            helper.setGone(R.id.fl_match,false)
        }
    }


    /**
     * Wraps the view's current background so it can be tinted through DrawableCompat, then sets
     * the wrapped drawable back on the view.
     */
    private fun setBackDrawableColor(view: View, color: String) {
        val backDrawable = DrawableCompat.wrap(view.background)
        DrawableCompat.setTint(
            backDrawable,
            Color.parseColor(color)
        )
        view.background = backDrawable
    }


    //格式化亲密度
    private fun getintimacy(intimacy: Float): String {
        // The ".0" pattern keeps one decimal place. For example, 12.3456 becomes "12.3", and
        // 1.0001 becomes "1.0".
        var df = DecimalFormat(".0")
        val format = df.format(intimacy)
        return format.toString()
    }

}

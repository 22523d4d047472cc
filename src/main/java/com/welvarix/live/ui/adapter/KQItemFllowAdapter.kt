/*
 * Binds a followed user's live room to a list row: avatar and cover images through Glide, a heat
 * figure, the anchor name, the room title and an optional event badge. The badge is looked up by
 * id through KQMyUserInstance. Its icon is loaded, and its bgcolor tints the badge text background
 * through setBackDrawableColor. Heat above 10000 is shown in units of 万 using getintimacy.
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
import com.welvarix.live.model.entity.KQAttentUser
import com.welvarix.live.util.KQMyUserInstance
import java.text.DecimalFormat

class KQItemFllowAdapter(data: List<KQAttentUser>) :
        BaseQuickAdapter<KQAttentUser, BaseViewHolder>(R.layout.item_fllow_living_adapter, data) {
    override fun convert(helper: BaseViewHolder, item: KQAttentUser) {
        Glide.with(helper.itemView.context).applyDefaultRequestOptions(
            RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.kq_moren)
        )
            .load(item.avatar).into(helper.getView(R.id.frag_my_img_icon))


        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(
                RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.kq_zhanwei)
            )
            .load(item.live.thumb)
            .into(helper.getView(R.id.iv_cover))

        // Only values strictly above 10000 switch to 万, so 25000 becomes 2.5 and shows as 2.5万,
        // while exactly 10000 shows as 10000.
        if (item.live.hot > 10000) {

            helper.getView<TextView>(R.id.tv_hot).text =
                getintimacy(item.live.hot * 1f / 10000) + "万"
        } else {
            helper.getView<TextView>(R.id.tv_hot).text =
                item.live.hot.toString()
        }

        helper.getView<TextView>(R.id.tv_anchor_name).text = item.live.anchor.nick_name
        helper.getView<TextView>(R.id.tv_name).text = item.live.title


        if (item.live.badgeid > 0) { //是否是赛事勋章 大于零是  小于 零不是   非赛事勋章
            var badgeBean =
                KQMyUserInstance.instance?.getBadgeBean(item.live.badgeid)
            if (badgeBean != null) {
                // fl_match gets true only when the id is positive and a badge bean exists; both
                // other branches pass false, so a recycled row drops the previous badge.
                helper.setGone(R.id.fl_match, true)

                Glide.with(helper.itemView.context).applyDefaultRequestOptions(
                    RequestOptions().centerCrop()
                    ).load(badgeBean!!.icon).into(helper.getView(R.id.iv_match))

                helper.setText(R.id.tv_match_name, item.live.badge_text)
                setBackDrawableColor(
                    helper.getView<TextView>(R.id.tv_match_name),
                    badgeBean!!.bgcolor
                )
            } else {
                helper.setGone(R.id.fl_match, false)
            }
        } else {
            helper.setGone(R.id.fl_match, false)
        }

    }


    /**
     * Tints the view's existing background drawable, so the layout must give tv_match_name a
     * background, and color must be a string Color.parseColor accepts, such as #RRGGBB.
     */
    private fun setBackDrawableColor(view: View, color: String?) {

        val drawable = view.background
        val mDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(mDrawable, Color.parseColor(color))
        view.background = mDrawable
    }

    /**
     * The .0 pattern keeps one decimal and forces no integer digit, so 1.2345 gives 1.2.
     */
    private fun getintimacy(profile: Float): String {
        return DecimalFormat(".0").format(profile)
    }
}

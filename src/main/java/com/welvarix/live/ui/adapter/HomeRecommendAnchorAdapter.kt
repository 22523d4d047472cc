/*
 * Binds each anchor record to a recommend_live_item row. Whether the record carries a live session
 * decides the avatar ring, the state badge's background and its text. The avatar is then loaded
 * through Glide into the circular head view, and the nick name is set.
 */
package com.welvarix.live.ui.adapter

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQUserRegist

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat

class HomeRecommendAnchorAdapter(var context: Context, data: MutableList<KQUserRegist>?) :
    BaseQuickAdapter<KQUserRegist, BaseViewHolder>(R.layout.recommend_live_item, data) {

    override fun convert(helper: BaseViewHolder, item: KQUserRegist) {


        // A non-null live field marks the anchor as streaming now; the badge then shows that
        // session's hot value, otherwise a fixed upcoming label.
        if (item.live != null){ //直播中
            helper.setBackgroundRes(R.id.head_iv, R.drawable.bg_oval_stroke_red)
            helper.setBackgroundRes(R.id.tv_state, R.mipmap.bg_anchor_state_going)
            helper.setText(R.id.tv_state,"${item.live?.hot.toString()}"+"")
        } else { //非直播中
            helper.setBackgroundRes(R.id.head_iv, R.color.white)
            helper.setBackgroundRes(R.id.tv_state, R.mipmap.bg_anchor_state_coming)
            helper.setText(R.id.tv_state,"即将直播")
        }




        Glide.with(context).applyDefaultRequestOptions(
            RequestOptions().centerCrop()
                .placeholder(R.mipmap.moren)
        )
            .load(item.avatar)
            .into(helper.getView<CircleImageView>(R.id.head_iv))
        helper.setText(R.id.tv_name,item.nick_name)

    }

    /**
     * Formats with one fractional digit and no forced integer digit, so 0.5f gives ".5" and 2.34f
     * gives "2.3".
     */
    private fun getintimacy(data: Float): String {
        val df = DecimalFormat(".0")
        var value = ""
        value = df.format(data).toString()
        return value
    }
}

/*
 * Binds video tape entries into ranked list rows. Each row gets a cover loaded by Glide and cached
 * on disk, plus a title, a description, a hot count and a rank number coloured by position. Counts
 * above 10000 are shown in units of 万 with one decimal through getintimacy. The rank comes from
 * the row's layout position, not from the entry itself.
 */
package com.welvarix.live.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchList
import com.welvarix.live.model.entity.VideoTapeBean

import java.text.DecimalFormat

class VideoTapeCategoryAdapter(data: List<VideoTapeBean>?) :
    BaseQuickAdapter<VideoTapeBean, BaseViewHolder>(R.layout.item_videotape_category, data) {

    override fun convert(helper: BaseViewHolder, item: VideoTapeBean) {
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zhanwei)
            )
            .load(item.thumb_url)
            .into(helper.getView<ImageView>(R.id.iv_cover))
        helper.getView<TextView>(R.id.tv_title).text = item.title
        helper.getView<TextView>(R.id.tv_desc).text = item.description
        // The hot value must parse as an integer, or Integer.valueOf throws. For example, "25300"
        // is above 10000, so 2.53 is formatted to "2.5" and shown as "2.5万", while exactly "10000"
        // goes to the else branch and is shown unchanged.
        if (Integer.valueOf(item.hot) > 10000) {
            helper.getView<TextView>(R.id.tv_hot).text = getintimacy(Integer.valueOf(item.hot) * 1.0f / 10000) + "万"
        } else {
            helper.getView<TextView>(R.id.tv_hot).text = "" + item.hot
        }
        // The first three positions each get their own colour and all later rows share one grey.
        // The label shows the position plus one, so row 0 reads "1".
        when (helper.layoutPosition) {
            0 -> helper.setTextColor(
                R.id.tv_top,
                helper.itemView.context.resources.getColor(R.color.color_FF5858)
            )
            1 -> helper.setTextColor(
                R.id.tv_top,
                helper.itemView.context.resources.getColor(R.color.color_58B9FF)
            )
            2 -> helper.setTextColor(
                R.id.tv_top,
                helper.itemView.context.resources.getColor(R.color.color_ECB832)
            )
            else ->
                helper.setTextColor(
                    R.id.tv_top,
                    helper.itemView.context.resources.getColor(R.color.color_D7D7D7)
                )

        }
        helper.setText(R.id.tv_top, (helper.layoutPosition + 1).toString())

    }
    /**
     * 保留1位小数
     */
    private fun getintimacy(value: Float): String {
        val f = DecimalFormat(".0")
        return f.format(value)
    }

    var onAttendClickListener: OnAttendClickListener? = null

    interface OnAttendClickListener {
        fun onAttendClick(item: KQMatchList)
    }

}

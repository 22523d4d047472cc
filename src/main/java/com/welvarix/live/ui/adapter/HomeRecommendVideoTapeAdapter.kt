/*
 * Binds each video-tape record to a home_item_videotape row with cover, title, description, badge
 * text, a rank label and a hot figure. Large hot values are shortened through getintimacy to one
 * decimal in units of ten thousand.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.VideoTapeBean

import java.text.DecimalFormat

class HomeRecommendVideoTapeAdapter(var context: Context, data: List<VideoTapeBean>?) :
    BaseQuickAdapter<VideoTapeBean, BaseViewHolder>(R.layout.home_item_videotape, data) {

    private var onItemClickListener: com.welvarix.live.ui.os.OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: com.welvarix.live.ui.os.OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun convert(helper: BaseViewHolder, item: VideoTapeBean) {


        Glide.with(context).applyDefaultRequestOptions(
            RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhanwei))
            .load(item.thumb_url)
            .into(helper.getView<ImageView>(R.id.iv_cover))
        helper.getView<TextView>(R.id.tv_name).setText(item.title)
        helper.getView<TextView>(R.id.tv_desc).setText(item.description)
        // The rank comes from the holder's layout position, so the first row reads TOP1 and the
        // fourth reads TOP4.
        helper.getView<TextView>(R.id.tv_ranking).setText(String.format("TOP%d",helper.layoutPosition+1))
        // hot is parsed each time with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException. 25000 shows as "2.5" plus the suffix, and 10000 or less prints as
        // given.
        if (Integer.valueOf(item.hot) >10000){
            helper.getView<TextView>(R.id.tv_hot).setText(getintimacy(Integer.valueOf(item.hot)*1.0f/10000)+"万")

        }else{

            helper.getView<TextView>(R.id.tv_hot).setText(""+item.hot.toString())
        }
        helper.setText(R.id.tv_badge_text,item.badge_text)

    }
    /**
     * Pattern ".0" gives one fractional digit using DecimalFormat's default half-even rounding.
     */
    private fun getintimacy(data: Float): String {
        val df = DecimalFormat(".0")
        var value = ""
        value = df.format(data).toString()
        return value
    }
}

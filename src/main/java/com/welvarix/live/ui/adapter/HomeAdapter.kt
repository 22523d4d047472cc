/*
 * Binds each KQHotLive to a row built from the resid layout passed in. The row shows the cover,
 * anchor nickname, room title, a heat count shortened above 10,000, a room-type badge and an
 * anchor-level icon. Every Glide load uses the context given to the constructor. Taps on the root
 * view hand the item to the listener set through setOnItemClickListener.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQHotLive
import com.welvarix.live.util.KQMyUserInstance
import java.text.DecimalFormat

class HomeAdapter(context: Context, resid: Int, data: List<KQHotLive>?) : BaseQuickAdapter<KQHotLive, BaseViewHolder>(resid, data) {
     /**
      * Kept separately from the base adapter's context and used for each Glide call in convert.
      */
     var context = context;
     /**
      * Null until set; until then, taps on the root view do nothing.
      */
     private var onItemClickListener: com.welvarix.live.ui.os.OnItemClickListener? = null;

    fun setOnItemClickListener(onItemClickListener: com.welvarix.live.ui.os.OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }


    private fun getintimacy(f: Float): String {
        val decimalFormat = DecimalFormat(".0") //保留一位小数
        return decimalFormat.format(f)
    }

    override fun convert(helper: BaseViewHolder, item: KQHotLive) {


        Glide.with(context)
                .applyDefaultRequestOptions(RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.zhanwei))
                .load(item.thumb)
                .into(helper.getView<View>(R.id.iv_cover) as ImageView)
        helper.getView<TextView>(R.id.tv_name).text = item.anchor.nick_name
        helper.getView<TextView>(R.id.tv_title).text = item.title

        // Same rule as a follower count: 25000 gives 2.5 with the ten-thousand suffix, while 10000
        // itself prints as is.
        if (item.hot>10000){
            helper.getView<TextView>(R.id.tv_hot).text = getintimacy(1.toFloat()*item.hot/10000)+"万"
        }else{
            helper.getView<TextView>(R.id.tv_hot).text = "" + item.hot
        }
        helper.getView<View>(R.id.root_view).setOnClickListener {
            onItemClickListener?.onItemClick(item)
        }
        // room_type is compared as text: 1 and 2 each pick their own badge, and any other value
        // gets the ordinary one. Every bind loads a badge, so recycled rows never keep an old one.
        when (item.room_type) {
            "1" ->   Glide.with(context).applyDefaultRequestOptions(RequestOptions()
                    .centerCrop()
                    .placeholder(null))
                    .load(R.mipmap.privateroom)
                    .into(helper.getView<View>(R.id.iv_room_type) as ImageView)
            "2" ->
                Glide.with(context).applyDefaultRequestOptions(RequestOptions()
                        .centerCrop()
                        .placeholder(null))
                        .load(R.mipmap.pay)
                        .into(helper.getView<View>(R.id.iv_room_type) as ImageView)
            else ->   Glide.with(context).applyDefaultRequestOptions(RequestOptions()
                    .centerCrop()
                    .placeholder(null))
                    .load(R.mipmap.ordinary)
                    .into(helper.getView<View>(R.id.iv_room_type) as ImageView)
        }

        // item.anchor is read without a null check, so every item needs an anchor; only its level
        // may be null, and then the icon is hidden and takes no space.
        if (item.anchor.anchor_level != null) {
            helper.getView<View>(R.id.iv_anchor_level).visibility = View.VISIBLE
            // When KQMyUserInstance has no instance, resource 0 is passed, which leaves the icon
            // empty.
            helper.setImageResource(R.id.iv_anchor_level, KQMyUserInstance.getInstance()?.getAnchorLevel(item.anchor.anchor_level) ?: 0)
        } else {
            helper.getView<View>(R.id.iv_anchor_level).visibility = View.GONE
        }
    }


}

/*
 * Shows a numbered list of shop items in a RecyclerView, each row with a rank, title, price and a
 * rounded thumbnail. onCreateViewHolder inflates a row whose ViewHolder caches its views once, and
 * onBindViewHolder fills them from shopItems at the bound position. It loads the first thumbnail
 * through Glide with the shared rounded-corner options. Tapping a row's iv_see image opens
 * KQWebShopActivity with a goods URL built from the item id and the current user's token and id.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.welvarix.live.R
import com.welvarix.live.model.entity.ShopItem
import com.welvarix.live.net.KQAPIService
import com.welvarix.live.ui.act.KQWebShopActivity
import com.welvarix.live.util.KQMyUserInstance

class ShopItemAdapter(var shopItems: List<ShopItem>, var context: Context) : RecyclerView.Adapter<ShopItemAdapter.ViewHolder>() {

    /**
     * A 10-pixel corner radius, shared by every row's thumbnail through options.
     */
    var roundedCorners = RoundedCorners(10)
    var options = RequestOptions.bitmapTransform(roundedCorners)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.shop_list_item, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shopItem = shopItems[position]
        // The rank is one-based: position 0 shows "1".
        holder.tvNo.text = (position + 1).toString() + ""
        holder.tvShopTitle.text = shopItem.title
        holder.tvShopPrice.text = "￥ " + shopItem.price
        // Takes the first of the comma-separated URLs after dropping trailing empty pieces:
        // "a.jpg,b.jpg," loads "a.jpg". An empty thumb_urls leaves an empty array, so firstOrNull
        // passes null to load.
        val arr = shopItem.thumb_urls.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        Glide.with(context)
                .applyDefaultRequestOptions(options)
                .asBitmap()
                .load(arr.firstOrNull())
                .into(object : BitmapImageViewTarget(holder.ivItemAcvatar) {
                    // The bitmap is set by hand on the holder; the target is bound to the row's view,
                    // so a new bind replaces the row's earlier request and clears its image.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        holder.ivItemAcvatar.setImageBitmap(resource)
                    }
                })
        // The listener is reset on each bind, so a recycled row opens the item it now shows.
        holder.ivSee.setOnClickListener {
            val intent = Intent(context,KQWebShopActivity::class.java)
            // If the user instance or its userinfo is null, string concatenation writes the text
            // null for token or uid.
            intent.putExtra("jump_url",KQAPIService.Goods+shopItem.id+"?token="+ KQMyUserInstance.getInstance()?.userinfo?.token+ "&uid=" + KQMyUserInstance.getInstance()?.userinfo?.id +"&platform=2")
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return shopItems.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivItemAcvatar: ImageView
        var ivSee: ImageView
        var tvNo: TextView
        var tvShopTitle: TextView
        var tvShopPrice: TextView

        init {
            ivItemAcvatar = itemView.findViewById(R.id.iv_item_acvatar)
            ivSee = itemView.findViewById(R.id.iv_see)
            tvNo = itemView.findViewById(R.id.tv_no)
            tvShopTitle = itemView.findViewById(R.id.tv_shop_title)
            tvShopPrice = itemView.findViewById(R.id.tv_shop_price)

        }
    }
}

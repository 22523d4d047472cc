/*
 * Feeds a grid of gift cells from a list given through setData, which replaces the list and asks
 * the grid to redraw. getView reuses each cell's tagged ViewHolder, highlights gifts whose tAG is
 * 1, and fills in the icon, title and price. Cells are looked up by position only; getItem and
 * getItemId return fixed values.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.sharelib.GiftData
import com.welvarix.live.R
import java.util.ArrayList

/**
 * Grid adapter for gifts. A new cell is inflated from item_chat_gift and tagged with its ViewHolder.
 */
class GiftGridViewAdapter (private val context: Context?) : BaseAdapter() {
    /**
     * Null until setData is called, and getCount reports 0 until then.
     */
    private var giftList: ArrayList<GiftData>? = null

    override fun getCount(): Int {
        return giftList?.size?:0
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * A null convertView, as the grid passes for a new cell, is inflated and tagged here; a
     * recycled one keeps its ViewHolder tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convertView = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_chat_gift, parent, false).apply {
            tag = ViewHolder().also { it.rootView = this; it.giftIv = findViewById(R.id.icon); it.nameTv = findViewById(R.id.name); it.price = findViewById(R.id.price) }
        }
        // Every cell carries a ViewHolder tag, because new cells get one at inflation and recycled
        // cells keep theirs.
        val holder = convertView.tag as ViewHolder
        val bean = giftList?.get(position)
        // Both branches set the background, so a recycled cell that was highlighted loses the
        // highlight when reused for an unmarked gift.
        if (null != bean && bean.tAG == 1) {
            holder.rootView?.setBackgroundResource(R.drawable.send_danmu_bg)
        } else {
            holder.rootView?.setBackgroundResource(R.color.transparent)
        }
        // The icon, title and price are bound only when the adapter was built with a non-null
        // context.
        if (null != context ) {
            Glide.with(context)
                    .load(giftList?.get(position)?.icon).into(holder.giftIv ?: return convertView)
            // This line is reached only when the icon view was found; otherwise getView has
            // already returned without setting the title or the price.
            holder.nameTv?.text = giftList?.get(position)?.title
            holder.price?.text = giftList?.get(position)?.price
        }
        return convertView
    }
    /**
     * Replaces the list and redraws the grid; passing null empties it.
     */
    fun setData(giftList: ArrayList<GiftData>?) {
        this.giftList = giftList
      notifyDataSetChanged()
    }
     /**
      * Holds the cell's views, looked up once at inflation so that later binds skip findViewById.
      */
     class ViewHolder {

        var rootView: View? = null
        var giftIv: ImageView? = null
        var nameTv: TextView? = null
        var price: TextView? = null
    }
}

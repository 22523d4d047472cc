/*
 * Feeds an AdapterView with gift cells from a list that setData replaces as a whole and then
 * redraws. Each cell shows the gift's icon through Glide, its title and its price. It gets a
 * highlighted background when the gift's TAG is 1. Cells are recycled through a ViewHolder kept in
 * the view's tag.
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
import com.common.ekq.base.KQGiftItem
import com.welvarix.live.R
import java.util.ArrayList

class KQGiftGridViewAdapter(private val context: Context?) : BaseAdapter() {
    /**
     * Stays null until setData is called, and getCount reports 0 until then.
     */
    private var giftList: ArrayList<KQGiftItem>? = null


    fun setData(giftList: ArrayList<KQGiftItem>?){
        this.giftList = giftList
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return if (giftList != null) {
            giftList!!.size
        } else 0
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers can't read gifts
     * back through the adapter.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * A null convertView, as the grid passes for a new cell, is inflated from item_chat_gift and
     * tagged with its ViewHolder; a recycled one keeps its tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convertView = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_chat_gift, parent, false).apply {
            tag = ViewHolder().also { it.rootView = this; it.giftIv = findViewById(R.id.icon); it.nameTv = findViewById(R.id.name); it.price = findViewById(R.id.price) }
        }
        val holder = convertView.tag as ViewHolder
        // The background is set in both branches so that a recycled cell doesn't keep another
        // gift's highlight.
        if (giftList?.get(position)?.TAG == 1) {
            holder.rootView?.setBackgroundResource(R.drawable.send_danmu_bg)
        } else {
            holder.rootView?.setBackgroundResource(R.color.transparent)
        }
        // With a null context, only the background is refreshed, and the icon and text keep
        // whatever the recycled cell last showed.
        if (context == null) {
            return convertView
        }
        // If the icon view is missing, the cell is returned before the title and price are set.
        Glide.with(context).load(giftList?.get(position)?.icon).into(holder.giftIv ?: return convertView)
        holder.nameTv?.text = (giftList?.get(position)?.title)
        holder.price?.text = (giftList?.get(position)?.price)
        return convertView
    }

    class ViewHolder {
        var nameTv: TextView? = null
        var price: TextView? = null
        var giftIv: ImageView? = null
        var rootView: View? = null
    }
}
